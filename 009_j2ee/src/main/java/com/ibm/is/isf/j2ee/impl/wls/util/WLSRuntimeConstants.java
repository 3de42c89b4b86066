/*
 * Holds the string keys for finding and querying WebLogic's runtime MBean server: JNDI names of
 * the server, the RuntimeService MBean object name, and MBean attribute names. Nothing here is
 * computed, so each value must match the name WebLogic uses exactly.
 */
package com.ibm.is.isf.j2ee.impl.wls.util;

/**
 * Contains the constants used by the WLS runtime parameter discovery
 */
public class WLSRuntimeConstants {

	/**
	 * The two JNDI names differ only in that the second omits the env segment.
	 */
	public static final String SERVER_JNDI_NAME = "java:comp/env/jmx/runtime";
    public static final String SERVER_JNDI_NO_ENV_NAME = "java:comp/jmx/runtime";
    /**
     * JMX ObjectName string with domain com.bea and the keys Name and Type; it must stay parseable
     * as an ObjectName.
     */
    public static final String MBEAN_OBJECT_NAME = "com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean";
    /**
     * From here on the values are JMX attribute names, which are case-sensitive, so spelling and
     * case must be kept exactly.
     */
    public static final String SERVER_RUNTIME = "ServerRuntime";
    public static final String ADMINISTRATION_URL = "AdministrationURL";
    public static final String ADMIN_SERVER_HOST = "AdminServerHost";
    public static final String ADMIN_SERVER_LISTEN_PORT = "AdminServerListenPort";
    public static final String ADMIN_SERVER_LISTEN_PORT_SECURE = "AdminServerListenPortSecure";
    public static final String DEFAULT_URL = "DefaultURL";
    public static final String SSL_LISTEN_PORT_ENABLED = "SSLListenPortEnabled";
    public static final String DOMAIN_CONFIGURATION = "DomainConfiguration";
    public static final String DOMAIN_VERSION = "DomainVersion";
    /**
     * Class name of WebLogic's JNDI initial context factory, in the form expected by the
     * InitialContext factory property.
     */
    public static final String INITIAL_CONTEXT_FACTORY = "weblogic.jndi.WLInitialContextFactory";
    public static final String SERVER_CONFIGURATION = "ServerConfiguration";
    public static final String NAME = "Name";
    public static final String CURRENT_DIRECTORY = "CurrentDirectory";
    public static final String UPLOAD_DIRECTORY = "UploadDirectoryName";
    public static final String SERVER_STATE = "State";
    public static final String SECURITY_CONFIGURATION = "SecurityConfiguration";
    public static final String DEFAULT_REALM = "DefaultRealm";
    public static final String AUTHENTICATION_PROVIDERS = "AuthenticationProviders";
    public static final String DEFAULT_AUTHENTICATOR = "DefaultAuthenticator";
    public static final String SERVER_START = "ServerStart";
    public static final String ADMIN_USER_NAME= "Username";
    public static final String APPLICATION_DEPLOYMENTS = "AppDeployments";

}
