/*
 * Configures an application server profile through its admin client for the ASB services, covering
 * security, the user registry, JVM and ORB tuning, a shared library, a cache, data sources and
 * removal of installed applications. initialize must run first. It stores the property set, copies
 * the install roots into system properties, gathers the LDAP options, and wraps a new AdminClient
 * in a WASJ2EEAdministrator whose config service and single session every later method uses.
 * configure queues its changes in that session, commits them in several saves and discards
 * whatever is unsaved in a finally block. Along the way it calls configureUserRegistry in the same
 * change set and the private helpers that build JDBC providers, data sources, resource properties
 * and LTPA keys. Most steps delete an existing object with the same name, alias or JNDI name
 * before creating it, so a rerun leaves one copy rather than two.
 */
package com.ibm.is.isf.j2ee.impl.was.config;

import com.ascential.asb.util.common.RunCommand;
import com.ibm.is.isf.j2ee.config.J2EEConfigurator;
import com.ibm.is.isf.j2ee.config.J2EEConfiguratorException;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployerException;
import com.ibm.is.isf.j2ee.impl.common.resources.Strings;
import com.ibm.is.isf.j2ee.impl.was.WASJ2EEAdministrator;
import com.ibm.is.isf.j2ee.impl.was.WASJ2EEAdministratorException;
import com.ibm.is.isf.j2ee.impl.was.deployer.WASJ2EEDeployerImpl;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

/**
 * Holds the connection settings, registry choice and LDAP options captured by initialize and
 * applies them later. configure reads adminObj and configuration without checking them, so a
 * successful initialize is a precondition for it.
 */
public class WASJ2EEConfigurator
        implements J2EEConfigurator {

	/**
	 * Set from was.registry.type in createAdminClient and passed by configure to
	 * configureUserRegistry, where a null value selects the custom ISF registry.
	 */
	private String registryType;
	/**
	 * Keyed by the bare WAS_LDAP names, for example "host" rather than "was.ldap.host", and
	 * holding only non-empty values. It is filled in createAdminClient and read only by the LDAP
	 * branch of configureUserRegistry.
	 */
	private Properties ldapProperties;
	
	/**
	 * Set only after both the admin client and the administrator were built, so a failed
	 * initialize leaves it false and a later call runs the whole setup again.
	 */
	protected boolean isInitialized;
	/**
	 * The property object passed to initialize, assigned directly. It is read later for
	 * install.home, db.type, db.host, db.port, db.database, db.user and db.password.
	 */
	protected Properties configuration;
    /**
     * Null until initialize succeeds; getJNDIEnv and getDeployer test for that and return null. It
     * supplies the config service, the shared session, node, server, cell and admin credentials.
     */
    protected WASJ2EEAdministrator adminObj;

    /**
     * Keys looked up in the initialize properties. WAS_HOME and WAS_ROOT are also copied into
     * system properties under the same names, and configure reads them back from there.
     */
    public static final String WAS_HOME                  = "was.install.root";
    public static final String WAS_ROOT                  = "user.install.root";
    public static final String WAS_ADMIN_HOST            = "was.admin.host";
    public static final String WAS_ADMIN_PORT            = "was.admin.port";
    public static final String WAS_ADMIN_PROTOCOL        = "was.admin.protocol";
    public static final String WAS_ADMIN_SECURE          = "was.admin.secure";
    public static final String WAS_REGISTRY_TYPE         = "was.registry.type";

    /**
     * Class names written into the server security config. configure compares them against
     * existing entries so that each one is present only once after a run.
     */
    public static final String IDENTITY_LOGIN_MODULE_CLASS          = "com.ibm.is.isf.j2ee.impl.was.security.WASCustomLoginModule";
    public static final String TAI_CLASS                            = "com.ibm.is.isf.j2ee.impl.was.security.WASTrustAssociationInterceptor";

    /**
     * Names of security custom properties that configure creates only when no property with that
     * name exists yet.
     */
    public static final String PROPAGATE_EXCEPTION_NAME            = "com.ibm.websphere.security.registry.propagateExceptionsToClient";
    public static final String USE_FIPS_NAME                       = "com.ibm.security.useFIPS";
    public static final String ASB_SHARED_LIBRARY_NAME             = "ASB Shared Library";
    public static final String ASB_DB_USER_ALIAS                   = "ASB DB user";
    public static final String ISF_USER_REGISTRY_CLASS             = "com.ibm.is.isf.j2ee.impl.was.security.WASCustomUserRegistry"; 	
    
    /**
     * Each of these fourteen option names is read from the initialize properties with
     * WAS_LDAP_PREFIX in front and stored under the bare name in ldapProperties.
     */
    public static final String [] WAS_LDAP = new String [] { "baseDN", 
    														 "bindDN", "bindPassword", "searchTimeout", "ignoreCase",
    														 "userFilter", "groupFilter", "userIdMap", "groupIdMap", "groupMemberIdMap",
    														 "certificateMapMode", "certificateFilter",
    														 "host", "port"  };
    
    public static final String WAS_LDAP_PREFIX = "was.ldap.";

    /**
     * The OS constants are matched by prefix against os.name and os.arch of the server's JVM after
     * upper-casing, so "Linux" becomes "LINUX" and matches OS_NAME_LINUX.
     */
    private static final String OS_NAME_PROPERTY = "os.name";
    private static final String OS_ARCH_PROPERTY = "os.arch";
    private static final String OS_NAME_WINDOWS = "WINDOWS";
    private static final String OS_NAME_HPUX = "HP-UX";
    private static final String OS_NAME_AIX = "AIX";
    private static final String OS_NAME_LINUX = "LINUX";
    private static final String OS_ARCH_X64 = "AMD64";

    private static Logger logger = Logger.getLogger(Constants.CONFIG_LOG_CATEGORY);

    /**
     * Synchronized like initialize, so a caller sees the flag written by another thread's
     * completed initialize.
     */
    public synchronized boolean isInitialized()
    {
        return isInitialized;
    }

    /**
     * Only the first successful call has an effect; once initialized, later calls return at once
     * and ignore the new props. Errors from building the client are wrapped with a message from
     * Strings, and administrator errors are wrapped directly.
     */
    public synchronized void initialize(Properties props) throws J2EEConfiguratorException
    {
        if ( !isInitialized ) {
            AdminClient adminClient;

            // Stored before the client is built because the administrator reads it as well. After
            // a failure it keeps these props even though isInitialized stays false.
            configuration = props;

            try {
                adminClient = createAdminClient(configuration);
            } catch (Exception e) {
                throw new J2EEConfiguratorException(Strings.E_CREATE_ADMIN_CLIENT.getText(e.getMessage()), e);
            }
            
            try {
                adminObj = new WASJ2EEAdministrator(adminClient, configuration);
            } catch (WASJ2EEAdministratorException e) {
                throw new J2EEConfiguratorException(e);
            }

            isInitialized = true;
        }
    }

    /**
     * Builds the connector settings from the initialize properties and returns a new admin client.
     * It also fills registryType and ldapProperties and sets the WAS_HOME and WAS_ROOT system
     * properties, which the Windows service step of configure reads again.
     */
    private AdminClient createAdminClient(Properties properties) throws ConnectorException
    {
        // A missing value leaves any existing system property as it was.
        String wasHome = properties.getProperty(WAS_HOME);
        if (wasHome != null)
            System.setProperty(WAS_HOME, wasHome);

        String wasRoot = properties.getProperty(WAS_ROOT);
        if ( wasRoot != null )
        	System.setProperty(WAS_ROOT, wasRoot);
 
        // Defaults apply when a key is unset: the SOAP protocol, host localhost, port 8880 and
        // security enabled "true".
        String adminProtocol = properties.getProperty(WAS_ADMIN_PROTOCOL, "SOAP");
        String adminHost = properties.getProperty(WAS_ADMIN_HOST, "localhost");
        String adminPort = properties.getProperty(WAS_ADMIN_PORT, "8880");
        String adminSecure = properties.getProperty(WAS_ADMIN_SECURE, "true");
        String adminUsr = properties.getProperty("was.admin.username");
        String adminPasswd = properties.getProperty("was.admin.password");

        // the registry type - not used here but we store it for later use
        registryType = properties.getProperty(WAS_REGISTRY_TYPE);
        
        // the (optional) LDAP properties used to configure the LDAP registry
        ldapProperties = new Properties();
        
        // For example, "was.ldap.port" = "389" is stored as "port" = "389". A key that is missing
        // or empty is not stored, and the LDAP registry code later reads it back as null.
        for (int i = 0; i < WAS_LDAP.length; i++) {
        	String prop = properties.getProperty(WAS_LDAP_PREFIX + WAS_LDAP[i]);
        	
        	if ( prop != null && prop.length() > 0 )
        		ldapProperties.put(WAS_LDAP[i], prop); 
        }
        
        Properties connectProps = new Properties();
        connectProps.setProperty(AdminClient.CONNECTOR_TYPE, adminProtocol);
        connectProps.setProperty(AdminClient.CONNECTOR_HOST, adminHost);
        connectProps.setProperty(AdminClient.CONNECTOR_PORT, adminPort);
        connectProps.setProperty(AdminClient.CONNECTOR_SECURITY_ENABLED, adminSecure);
        // The key and trust store files sit under the profile root's etc directory. If
        // user.install.root is unset, File with a null parent gives the relative path
        // etc/DummyClientTrustFile.jks. The store passwords are fixed constants and do not come
        // from the properties.
        connectProps.setProperty("javax.net.ssl.trustStore", new File(wasRoot, "etc/DummyClientTrustFile.jks").getPath());
        connectProps.setProperty("javax.net.ssl.keyStore", new File(wasRoot, "etc/DummyClientKeyFile.jks").getPath());
        connectProps.setProperty("javax.net.ssl.trustStorePassword", "WebAS");
        connectProps.setProperty("javax.net.ssl.keyStorePassword", "WebAS");

        // User name and password are added only when given; otherwise the connector properties
        // carry neither.
        if (adminUsr != null)
            connectProps.setProperty(AdminClient.USERNAME, adminUsr);
        if (adminPasswd != null)
            connectProps.setProperty(AdminClient.PASSWORD, adminPasswd);

        // A connection failure surfaces as ConnectorException, which initialize wraps with the
        // E_CREATE_ADMIN_CLIENT message.
        return AdminClientFactory.createAdminClient(connectProps);
    }

    /**
     * Every change goes through the administrator's single session. A first save commits LTPA
     * through security enablement, a second commits PMI through the JDBC resources, and a third
     * rewrites the database credentials. On an exception the finally block discards the unsaved
     * change set, and the error is logged and rethrown wrapped, so parts saved before the failure
     * stay in effect.
     */
    public void configure() throws J2EEConfiguratorException {
        ConfigService configService = adminObj.getConfigService();
        Session session = adminObj.getSession();

        try {
            try {
                // With all configuration actions of this method queued up in a single transaction,
                // discard any previous changes.
                configService.discard(session);

                // One attribute list is reused by every step and cleared first, except for the JVM
                // settings, where it accumulates on purpose.
                AttributeList attrs = new AttributeList();

                String installHome = configuration.getProperty("install.home");

                // The first match for this node and server becomes the parent for the PMI, ORB,
                // stream, cache, JVM, transaction, library, classloader and JDBC lookups further
                // down.
                ObjectName[] names = configService.resolve(session, "Node=" + adminObj.getNode()
                                                                    + ":Server=" + adminObj.getServer());

                ObjectName serverMBean = names[0];

                // LTPA configuration
                names = configService.resolve(session, "Security");
                // The first Security object found; LTPA, trust association, login configs, custom
                // properties and auth data are all resolved under it.
                ObjectName security = names[0];

                names = configService.resolve(session, security, "LTPA");
                ObjectName ltpa = names[0];

                // Determine whether the server uses V6.1 global security model
                // then set LTPA key if it has not been set.
                String password = (String)configService.getAttribute(session, ltpa, "password");
                // A null LTPA password counts as the V6.1 security model. This flag picks which
                // admin role gets the special subjects and whether the pre-V6.1 JVM options are
                // added.
                boolean isV61 = (password == null);
                // This block runs only for a pre-V6.1 server whose LTPA password is empty. Keys
                // are generated by the first SecurityAdmin MBean found, using the admin password.
                // The same password is stored on LTPA, and the shared, public and private keys are
                // added as Key children. An empty MBean set makes next() throw, and configure
                // fails through its outer catch.
                if (!isV61 && password.length() == 0) {
                    ObjectName secMBean = new ObjectName("WebSphere:*,type=SecurityAdmin");

                    Set mbeans = adminObj.getAdminClient().queryNames(secMBean, null);
                    secMBean = (ObjectName)mbeans.iterator().next();
                    Properties keys = (Properties)adminObj.getAdminClient().invoke(secMBean,
                                                                                   "genKeys",
                                                                                   new Object[] { adminObj.getAdminPassword() },
                                                                                   new String[] { String.class.getName() });
                    attrs.clear();
                    attrs.add(new Attribute("password", adminObj.getAdminPassword()));
                    configService.setAttributes(session, ltpa, attrs);
                    addKey(ltpa, "shared", keys.getProperty("com.ibm.websphere.ltpa.3DESKey"));
                    addKey(ltpa, "public", keys.getProperty("com.ibm.websphere.ltpa.PublicKey"));
                    addKey(ltpa, "private", keys.getProperty("com.ibm.websphere.ltpa.PrivateKey"));
                }

                // Add Everyone and AllAuthenticatedUsers to admin-authz.xml. If the server uses
                // the V6.1 global security model, change the administrator role instead of monitor.
                String configureRoleName = isV61 ? "administrator" : "monitor";
                // Only authorizations whose role name equals configureRoleName are changed. A
                // subject type already present is not added again, so reruns create no duplicates.
                names = configService.resolve(session, "AuthorizationTableExt=admin-authz.xml");
                ObjectName adminAuth = names[0];

                ArrayList authorizations = (ArrayList)configService.getAttribute(session, adminAuth, "authorizations", false);

                Iterator iter = authorizations.iterator();

                while (iter.hasNext()) {
                    ObjectName auth = (ObjectName)iter.next();
                    // Fetched with expansion so that role and specialSubjects can be read straight
                    // from the returned structure through WASJ2EEAdministrator.getAttribute.
                    Object authAttrs = configService.getAttributes(session, auth, null, true);
                    ObjectName role = (ObjectName)WASJ2EEAdministrator.getAttribute(authAttrs, "role");
                    String roleName = (String)configService.getAttribute(session, role, "roleName", false);

                    if (configureRoleName.equals(roleName)) {
                        boolean hasEveryone = false;
                        boolean hasAllAuth = false;

                        ArrayList subjects = (ArrayList)WASJ2EEAdministrator.getAttribute(authAttrs, "specialSubjects");

                        Iterator it = subjects.iterator();

                        while (it.hasNext()) {
                            // The kind of subject is taken from its config data type, for example
                            // "EveryoneExt", not from any name attribute.
                            Object type = WASJ2EEAdministrator.getAttribute(it.next(), "_Websphere_Config_Data_Type");
                            if ("EveryoneExt".equals(type))
                                hasEveryone = true;
                            if ("AllAuthenticatedUsersExt".equals(type))
                                hasAllAuth = true;
                        }

                        if (!hasEveryone) {
                            attrs.clear();
                            configService.createConfigData(session, auth, "specialSubjects", "EveryoneExt", attrs);
                        }

                        if (!hasAllAuth) {
                            attrs.clear();
                            configService.createConfigData(session, auth, "specialSubjects", "AllAuthenticatedUsersExt", attrs);
                        }
                    }
                }

                // Add AllAuthenticatedUsers to naming-authz.xml to enable all authenticated users
                // to lookup objects in the name server.
                names = configService.resolve(session, "AuthorizationTableExt=naming-authz.xml");
                ObjectName namingAuth = names[0];
                authorizations = (ArrayList)configService.getAttribute(session, namingAuth, "authorizations", false);

                iter = authorizations.iterator();

                while (iter.hasNext()) {
                    ObjectName auth = (ObjectName)iter.next();
                    Object authAttrs = configService.getAttributes(session, auth, null, true);
                    ObjectName role = (ObjectName)WASJ2EEAdministrator.getAttribute(authAttrs, "role");
                    String roleName = (String)configService.getAttribute(session, role, "roleName", false);

                    // Every role whose name starts with CosNaming gets AllAuthenticatedUsers once;
                    // a null role name is skipped.
                    if (roleName != null && roleName.startsWith("CosNaming")) {
                        boolean hasUsers = false;
                        ArrayList subjects = (ArrayList)WASJ2EEAdministrator.getAttribute(authAttrs, "specialSubjects");

                        Iterator it = subjects.iterator();

                        while (it.hasNext()) {
                            if ("AllAuthenticatedUsersExt".equals(WASJ2EEAdministrator.getAttribute(it.next(), "_Websphere_Config_Data_Type")))
                                hasUsers = true;
                        }

                        if (!hasUsers) {
                            attrs.clear();
                            configService.createConfigData(session, auth, "specialSubjects", "AllAuthenticatedUsersExt", attrs);
                        }
                    }
                }

                // Remove the identity login module from every system login entry, then add it
                // as the first, required module of the DEFAULT, RMI_INBOUND and WEB_INBOUND entries.
                ObjectName systemLogin = (ObjectName)configService.getAttribute(session, security, "systemLoginConfig", false);

                // Removing the module before inserting it at index 0 means a rerun leaves it at
                // the front instead of adding a second copy. Entries with other aliases only lose
                // the module.
                ArrayList entries = (ArrayList)configService.getAttribute(session, systemLogin, "entries", false);

                iter = entries.iterator();

                while (iter.hasNext()) {
                    ObjectName entry = (ObjectName)iter.next();
                    ObjectName identityModule = null;

                    ArrayList modules = (ArrayList)configService.getAttribute(session, entry, "loginModules", false);

                    Iterator modIter = modules.iterator();

                    while (modIter.hasNext()) {
                        ObjectName m = (ObjectName)modIter.next();
                        String moduleClassName = (String)configService.getAttribute(session, m, "moduleClassName");
                        if (IDENTITY_LOGIN_MODULE_CLASS.equals(moduleClassName))
                            identityModule = m;
                    }

                    if (identityModule != null)
                        configService.removeElement(session, entry, "loginModules", identityModule);

                    // Add the login module for the DEFAULT and RMI_INBOUND and WEB_INBOUND aliases
                    String alias = (String)configService.getAttribute(session, entry, "alias");
                    if ("DEFAULT".equals(alias) || "RMI_INBOUND".equals(alias) || "WEB_INBOUND".equals(alias)) {
	                    attrs.clear();
	                    attrs.add(new Attribute("moduleClassName", IDENTITY_LOGIN_MODULE_CLASS));
	                    attrs.add(new Attribute("authenticationStrategy", "REQUIRED"));
	                    // Index 0 places the identity module ahead of the entry's existing login
	                    // modules.
	                    configService.addElement(session, entry, "loginModules", attrs, 0);
                    }
                }

                // Create the asb-client-was entry in the application login configuration,
                // replacing any existing one.
                ObjectName appLogin = (ObjectName)configService.getAttribute(session, security, "applicationLoginConfig", false);
                // Only the first entry with alias asb-client-was is deleted before the new one is
                // created.
                entries = (ArrayList)configService.getAttribute(session, appLogin, "entries", false);
                for (Object o : entries) {
                	ObjectName entry = (ObjectName) o;
                	if ("asb-client-was".equals(configService.getAttribute(session, entry, "alias"))) {
                		configService.deleteConfigData(session, entry);
                		break;
                	}
                }
                
            	// create entry and attach loginmodule
            	attrs.clear();
            	attrs.add(new Attribute("alias", "asb-client-was"));
            	// The new entry starts with no modules, so after addElement its loginModules list
            	// holds only the proxy module, and get(0) below returns that module.
            	ObjectName entry = configService.createConfigData(session, appLogin, "entries", "JAASLoginModule", attrs);
	            attrs.clear();
	            attrs.add(new Attribute("moduleClassName", "com.ibm.ws.security.common.auth.module.proxy.WSLoginModuleProxy"));
	            attrs.add(new Attribute("authenticationStrategy", "REQUIRED"));
	            configService.addElement(session, entry, "loginModules", attrs, 0);
	            
	            // retrieve the inner loginmodule and add the "delegate" option
	            ArrayList modules = (ArrayList)configService.getAttribute(session, entry, "loginModules", false);
	            attrs.clear();
	            attrs.add(new Attribute("name", "delegate"));
	            attrs.add(new Attribute("value", "com.ibm.ws.security.common.auth.module.WSLoginModuleImpl"));
	            // The delegate option is created as a Property under the proxy module's options.
	            configService.createConfigData(session, (ObjectName) modules.get(0), "options", "Property", attrs);

                // Turn on the JACC provider and configure the ASB authorization provider.
                ObjectName auth = (ObjectName)configService.getAttribute(session, security, "authConfig", false);

                // Enables the JACC provider flag, then overwrites the first authorization provider
                // in the list with the ASB policy classes. resetAttributes replaces that
                // provider's attributes rather than merging with them.
                attrs.clear();
                attrs.add(new Attribute("useJACCProvider", Boolean.TRUE));
                configService.setAttributes(session, auth, attrs);
                
                ArrayList authProviders = (ArrayList)configService.getAttribute(session, auth, "authorizationProviders", false);
                ObjectName authProvider = (ObjectName)authProviders.get(0);
                attrs.clear();
                attrs.add(new Attribute("name", "ASB Security Access Manager"));
                attrs.add(new Attribute("j2eePolicyImplClassName", "com.ibm.is.isf.j2ee.impl.was.security.jacc.ASBPolicy"));
                attrs.add(new Attribute("policyConfigurationFactoryImplClassName", "com.ibm.is.isf.j2ee.impl.was.security.jacc.ASBPolicyConfigFactory"));
                attrs.add(new Attribute("roleConfigurationFactoryImplClassName", "com.ibm.is.isf.j2ee.impl.was.security.jacc.ext.ASBRoleConfigurationFactory"));
                attrs.add(new Attribute("requiresEJBArgumentsPolicyContextHandler", Boolean.FALSE));
                attrs.add(new Attribute("supportsDynamicModuleUpdates", Boolean.TRUE));
                configService.resetAttributes(session, authProvider, attrs);

                // Set the LTPA token timeout to 760 minutes.
                attrs.clear();
                // The timeout is passed as a Long; 720 + 40 evaluates to 760.
                attrs.add(new Attribute("timeout", new Long(720 + 40))); 
                configService.setAttributes(session, ltpa, attrs);

                // Determine if a TAI is already defined
                boolean taiAlreadyDefined = false;

                // Add the ASB trust association interceptor unless it is already defined.
                attrs.clear();
                // attrs holds only the interceptor class name and is used as-is when no match
                // turns up; the loop stops at the first interceptor with that class.
                attrs.add(new Attribute("interceptorClassName", TAI_CLASS));
                ObjectName ta = (ObjectName)configService.getAttribute(session, ltpa, "trustAssociation", false);
                ArrayList interceptors = (ArrayList)configService.getAttribute(session, ta, "interceptors", false);
                iter = interceptors.iterator();
                while (iter.hasNext()) {
                	ObjectName interceptor = (ObjectName)iter.next();
                	String cn = (String)configService.getAttribute(session, interceptor, "interceptorClassName");
                	if (cn.equals(TAI_CLASS)) {
                		taiAlreadyDefined = true;
                		break;
                	}
                }
                // When added, the interceptor goes to index 0, ahead of any existing interceptors.
                if (!taiAlreadyDefined)
                    configService.addElement(session, ta, "interceptors", attrs, 0);

                // Trust association is enabled whether or not the interceptor was just added.
                names = configService.resolve(session, security, "TrustAssociation");
                ObjectName trustAssociation = names[0];

                attrs.clear();
                attrs.add(new Attribute("enabled", new Boolean(true)));

                configService.setAttributes(session, trustAssociation, attrs);

                // Turn off FIPS and add Property (with key com.ibm.websphere.security.
                // registry.propagateExceptionsToClient set to "true") to the property set.
                ArrayList properties = (ArrayList)configService.getAttribute(session, security, "properties", false);
                // One scan looks for both property names. An existing property keeps its current
                // value, so FIPS is set to "false" only when no such property exists.
                iter = properties.iterator();

                boolean isUseFips = false;
                boolean propagateException = false;

                while (iter.hasNext()) {
                    Object propName = configService.getAttribute(session, (ObjectName)iter.next(), "name");
                    if (USE_FIPS_NAME.equals(propName))
                        isUseFips = true;
                    else if (PROPAGATE_EXCEPTION_NAME.equals(propName))
                        propagateException = true;
                }

                if (!isUseFips) {
                    attrs.clear();
                    attrs.add(new Attribute("name", USE_FIPS_NAME));
                    attrs.add(new Attribute("value", "false"));
                    configService.createConfigData(session, security, "properties", "Property", attrs);
                }

                if (!propagateException) {
                    attrs.clear();
                    attrs.add(new Attribute("name", PROPAGATE_EXCEPTION_NAME));
                    attrs.add(new Attribute("value", "true"));
                    configService.createConfigData(session, security, "properties", "Property", attrs);
                }

                // Add a JAAS Authentication Data Entry (ASB database user) to the security system,
                // replacing any existing one.
                names = configService.resolve(session, security, "JAASAuthData");
                // Every auth data entry with the ASB DB user alias is deleted, then one is created
                // from db.user and db.password. The data sources created later refer to it by that
                // alias.
                for (int i = 0; i < names.length; ++i) {
                    if (configService.getAttribute(session, names[i], "alias").equals(ASB_DB_USER_ALIAS))
                        configService.deleteConfigData(session, names[i]);
                }

                attrs.clear();
                attrs.add(new Attribute("alias", ASB_DB_USER_ALIAS));
                attrs.add(new Attribute("description", "User account to connect to the SQL database holding the ASB repository"));
                attrs.add(new Attribute("userId", configuration.getProperty("db.user")));
                attrs.add(new Attribute("password", configuration.getProperty("db.password")));
                configService.createConfigData(session, security, "authDataEntries", "JAASAuthData", attrs);

                // configure the user/group registry
                configureUserRegistry(registryType, false);

                // Turn on security for the server
                attrs.clear();
                // Runs after configureUserRegistry(registryType, false), which neither discards
                // nor saves, so the registry settings and this security flag are committed
                // together by the save below.
                attrs.add(new Attribute("enabled", Boolean.TRUE));
                configService.setAttributes(session, security, attrs);

                // Commits everything from the LTPA step through enabling security.
                configService.save(session, true);

                // Register the server as a Windows service if WASService.exe exists. Do not treat as an
                // error if an exception is thrown from this task - just log it.
                try {
                	
                	// These are the system properties createAdminClient copied from the initialize
                	// properties when they were present.
                	String wasHome = System.getProperty(WAS_HOME);
                	String wasRoot = System.getProperty(WAS_ROOT);
                	
                	File wasService = new File(wasHome, "bin/WASService.exe");
                	
                	// Nothing runs when bin/WASService.exe is absent under the install root.
                	if ( wasService.exists() ) {
                	
                		RunCommand cmd = new RunCommand().dir(wasHome).add(wasService.getPath());
                    
                    	cmd.add("-status").add(adminObj.getNode());
                    
                    	// The node name is passed to -status. Any exit code other than 3 leads to
                    	// an -add call that registers the node's server with its profile path, the
                    	// stop credentials and -encodeParams.
                    	int res = cmd.run();
                    
                    	if ( res != 3 ) {
                        
                    		cmd = new RunCommand().dir(wasHome).add(wasService.getPath());
                        
                    		cmd.add("-add").add(adminObj.getNode()).add("-serverName").add(adminObj.getServer()).add("-profilePath").add(wasRoot);
                    		// add the credentials - white space in the password is not escaped on the command line.
                    		cmd.add("-stopArgs").add("-user " + adminObj.getAdminUserName() + " -password " + adminObj.getAdminPassword());
                    
                    		cmd.add("-encodeParams");
                    	
                    		cmd.run();
                    	}
                	}
                     
                }
                catch(Exception e) {
                	// Any failure here, including a failed command, is only logged, and configure
                	// continues with the PMI step.
                	logger.throwing(getClass().getName(), "configure", e);
                	e = null;
                }
                
                // Disable PMI data collection for the server.
                names = configService.resolve(session, serverMBean, "PMIService");

                attrs.clear();
                attrs.add(new Attribute("enable", Boolean.FALSE));
                // Applied to the first PMIService found under the server.
                configService.setAttributes(session, names[0], attrs);

                // Set the ORB fragment size property, replacing any existing one.
                names = configService.resolve(session, serverMBean, "ObjectRequestBroker");
                // Every existing FragmentSize property on the first ORB is deleted, so after the
                // create exactly one remains, with value 128000.
                ObjectName[] orbProperties = configService.resolve( session, names[0], "Property=com.ibm.CORBA.FragmentSize");
                for (int i=0; i != orbProperties.length; i++)
                    configService.deleteConfigData(session, orbProperties[i]);
                attrs.clear();
                attrs.add(new Attribute( "name", "com.ibm.CORBA.FragmentSize"));
                attrs.add(new Attribute( "value", "128000"));
                configService.createConfigData(session, names[0], "properties", "Property", attrs);

                // Keep up to 20 backup files of the JVM output and error stream logs.
                attrs.clear();
                attrs.add(new Attribute("maxNumberOfBackupFiles", new Integer(20)));
                // The same attrs list sets the backup limit on both the output and the error
                // stream redirect objects.
                configService.setAttributes( session, (ObjectName)configService.getAttribute(session, serverMBean, "outputStreamRedirect", false), attrs);
                configService.setAttributes( session, (ObjectName)configService.getAttribute(session, serverMBean, "errorStreamRedirect", false), attrs);
                
                // Configure the dynamic cache for the server, without replication or disk offload.
                names = configService.resolve(session, serverMBean, "ApplicationServer");
                // DynamicCache is looked up under the first ApplicationServer of the server.
                names = configService.resolve(session, names[0], "DynamicCache");

                attrs.clear();
                attrs.add(new Attribute("defaultPriority", new Integer(1)));
                attrs.add(new Attribute("hashSize", new Integer(0)));
                attrs.add(new Attribute("cacheSize", new Integer(1000)));
                attrs.add(new Attribute("enableCacheReplication", Boolean.FALSE));
                attrs.add(new Attribute("replicationType", "NONE"));
                attrs.add(new Attribute("pushFrequency", new Integer(0)));
                attrs.add(new Attribute("enableDiskOffload", Boolean.FALSE));
                attrs.add(new Attribute("flushToDiskOnStop", Boolean.FALSE));

                // These values overwrite the current cache settings whatever they were, for
                // example cacheSize becomes 1000 in every case.
                configService.setAttributes(session, names[0], attrs);

                // Optimize the JVM heap size
                names = configService.resolve(session, serverMBean, "JavaProcessDef");
                names = configService.resolve(session, names[0], "JavaVirtualMachine");

                attrs.clear();
                // From here attrs collects verbose GC always, heap sizes only when raised and JVM
                // arguments only when changed. All of them are applied in the single setAttributes
                // call after the argument logic.
                attrs.add(new Attribute("verboseModeGarbageCollection", Boolean.TRUE));

                // Check heap size settings.
                Integer maxHeap = (Integer)configService.getAttribute(session, names[0], "maximumHeapSize");
                // The maximum heap is raised only when it is lower, so 512 becomes 1024 while 2048
                // stays as it is.
                if (maxHeap.intValue() < 1024) {
                    attrs.add(new Attribute("maximumHeapSize", new Integer(1024)));
                }

                Integer initHeap = (Integer)configService.getAttribute(session, names[0], "initialHeapSize");
                // A missing initial heap is treated like one below 300 and set to 300.
                if (initHeap == null || initHeap.intValue() < 300) {
                    attrs.add(new Attribute("initialHeapSize", new Integer(300)));
                }

                // Retrieve OS name and architecture
                ObjectName jvmMBean = new ObjectName("WebSphere:*,type=JVM,node=" + adminObj.getNode());

                Set <?> mbeans = adminObj.getAdminClient().queryNames(jvmMBean, null);
                // Takes the first JVM MBean of this node, so the OS name and architecture come
                // from the server's JVM and not from the JVM running this code.
                jvmMBean = (ObjectName)mbeans.iterator().next();

                String osName = (String)adminObj.getAdminClient().invoke( jvmMBean, "getProperty", new Object[] { OS_NAME_PROPERTY }, new String[] { String.class.getName() });

                String osArch = (String)adminObj.getAdminClient().invoke( jvmMBean, "getProperty", new Object[] { OS_ARCH_PROPERTY }, new String[] { String.class.getName() });
                
                // Upper-casing lets the prefix tests against the OS constants ignore case.
                osName = osName.toUpperCase();
                osArch = osArch.toUpperCase();
                
                String oldArgs = (String)configService.getAttribute(session, names[0], "genericJvmArguments");
                // args starts as the current arguments, possibly null. Each step below keeps it or
                // puts options in front, and the result is compared with oldArgs at the end.
                String args = oldArgs;
                    
                // set the headless property on all platforms except Windows
                if (!osName.startsWith(OS_NAME_WINDOWS)) {
    	            // On any OS whose name does not start with WINDOWS, "-Xmx512m" becomes
    	            // "-Djava.awt.headless=true -Xmx512m". An existing "-Djava.awt.headless=false"
    	            // is switched to true after trimming.
    	            if ( args == null ) {
    	                 args = "-Djava.awt.headless=true";
    	            } else if ( args.indexOf("-Djava.awt.headless") == -1 ) {
    	                 args = "-Djava.awt.headless=true " + args;
    	            } else {
    	            	 args = args.trim().replaceFirst("-Djava.awt.headless=false", "-Djava.awt.headless=true");
    	            }
    	            
    	        }
                // Skipped for V6.1 servers. On Linux whose upper-cased os.arch starts with AMD64,
                // the -Xp and -Xk options are not added, while other Linux architectures, AIX and
                // Windows get them.
                if (!isV61) {
                    // For pre-V6.1 servers add the -Xp18000 and -Xk28000 JVM options on AIX,
                    // Windows and non-x64 Linux.
                    if (osName.startsWith(OS_NAME_AIX) || osName.startsWith(OS_NAME_WINDOWS) || (osName.startsWith(OS_NAME_LINUX) && !osArch.startsWith(OS_ARCH_X64))) {
                        if (args == null) {
                            args = "-Xp18000,2000";
                        }
                        else if (args.indexOf("-Xp") == -1) {
                            args = "-Xp18000,2000 " + args;
                        }

                        // args is non-null here because the branch above set it. For example, null
                        // on AIX first becomes "-Xp18000,2000" and then "-Xk28000 -Xp18000,2000".
                        if (args.indexOf("-Xk") == -1) {
                            args = "-Xk28000 " + args;
                        }
                    }

                    // On all platforms, set the Xss and Xoss JVM options to extend the thread stack size
                    if (args == null) {
                        // When args is still null, both options are set at once. Otherwise each
                        // missing one is prepended, so "-Xmx512m" becomes "-Xss1M -Xmx512m" and
                        // then "-Xoss1M -Xss1M -Xmx512m".
                        args = "-Xoss1M -Xss1M";
                    }
                    else {
                        if (args.indexOf("-Xss") == -1) {
                            args = "-Xss1M " + args;
                        }

                        if (args.indexOf("-Xoss") == -1) {
                            args = "-Xoss1M " + args;
                        }
                    }
                }

                // HP-UX sets maxpermsize
                if (osName.startsWith(OS_NAME_HPUX)) {
                    // Added on HP-UX for either security model, and only when no MaxPermSize
                    // option is present.
                    if (args == null) {
                        args = "-XX:MaxPermSize=256m";
                    }
                    else if (args.indexOf("-XX:MaxPermSize=") == -1) {
                        args = "-XX:MaxPermSize=256m " + args;
                    }
                }

                // Set the generic JVM argument(s) if they changed, and turn off debug mode.
                if (args != null && !args.equals(oldArgs)) {
                    // Only a changed string is written, and debugMode is turned off only in that
                    // case; unchanged arguments leave debugMode as it is.
                    attrs.add(new Attribute("genericJvmArguments", args));
                    attrs.add(new Attribute("debugMode", Boolean.FALSE));
                }

                // Runs even when verboseModeGarbageCollection is the only attribute in the list.
                configService.setAttributes(session, names[0], attrs);

                // Optimize Transaction lifetime and inactivity timeout
                names = configService.resolve(session, serverMBean, "ApplicationServer");
                names = configService.resolve(session, names[0], "TransactionService");

                // Each transaction timeout is raised to its floor, 7200 or 3600, only when it is
                // lower; larger values are kept.
                Integer timeout = (Integer)configService.getAttribute(session, names[0], "totalTranLifetimeTimeout");
                if (timeout.intValue() < 7200) {
                    attrs.clear();
                    attrs.add(new Attribute("totalTranLifetimeTimeout", new Integer(7200)));
                    configService.setAttributes(session, names[0], attrs);
                }

                timeout = (Integer)configService.getAttribute(session, names[0], "clientInactivityTimeout");
                if (timeout.intValue() < 3600) {
                    attrs.clear();
                    attrs.add(new Attribute("clientInactivityTimeout", new Integer(3600)));
                    configService.setAttributes(session, names[0], attrs);
                }

                // ORB ThreadPool maximum size.
                names = configService.resolve(session, serverMBean, "ObjectRequestBroker");

                // Sets the thread pool of the first ORB to a maximum size of 250, whatever it was.
                ObjectName pool = (ObjectName)configService.getAttribute(session, names[0], "threadPool", false);

                attrs.clear();
                attrs.add(new Attribute("maximumSize", new Integer(250)));
                configService.setAttributes(session, pool, attrs);

                // Add the ASB shared library pointing to the apps/lib directory, replacing any existing one.
                File sharedLib = new File(installHome, "apps/lib");
                // sharedLib is install.home plus apps/lib, for example "/opt/is" gives
                // "/opt/is/apps/lib", or the relative "apps/lib" when install.home is unset. Every
                // library with this name under the server is deleted first, so the classloader
                // reference below matches exactly one library.
                names = configService.resolve(session, serverMBean, "Library=" + ASB_SHARED_LIBRARY_NAME);

                for (int i=0; i < names.length; ++i) {
                    configService.deleteConfigData(session, names[i]);
                }

                attrs.clear();
                attrs.add(new Attribute("name", ASB_SHARED_LIBRARY_NAME));
                ArrayList <String> classpath = new ArrayList<String>();
                classpath.add(sharedLib.getPath());
                attrs.add(new Attribute("classPath", classpath));
                configService.createConfigData(session, serverMBean, "Library", "Library", attrs);

                // Use parent-first class loading for the application server and add a parent-first
                // classloader referencing the shared library, replacing any existing one.
                names = configService.resolve(session, serverMBean, "ApplicationServer");
                ObjectName as = names[0];
                attrs.clear();
                attrs.add(new Attribute("applicationClassLoadingMode", "PARENT_FIRST"));
                configService.setAttributes(session, as, attrs);
                ArrayList <?> classloaders = (ArrayList<?>)configService.getAttribute(session, as, "classloaders", false);
                iter = classloaders.iterator();
                while (iter.hasNext()) {
                    ObjectName cl = (ObjectName)iter.next();
                    ArrayList <?> libs = (ArrayList<?>)configService.getAttribute(session, cl, "libraries", true);
                    // A classloader counts as the earlier ASB one only when the ASB shared library
                    // is its sole library, and only the first such classloader is deleted; others
                    // are untouched.
                    if ( libs.size() == 1 && ASB_SHARED_LIBRARY_NAME.equals(WASJ2EEAdministrator.getAttribute(libs.get(0), "libraryName"))) {
                        configService.deleteConfigData(session, cl);
                        break;
                    }
                }

                attrs.clear();
                attrs.add(new Attribute("mode", "PARENT_FIRST"));
                // The new parent-first classloader refers to the library by name through a
                // LibraryRef, so the library created above must exist under
                // ASB_SHARED_LIBRARY_NAME.
                ObjectName cl = configService.createConfigData(session, as, "classloaders", "Classloader", attrs);
                attrs.clear();
                attrs.add(new Attribute("libraryName", ASB_SHARED_LIBRARY_NAME));
                configService.createConfigData(session, cl, "libraries", "LibraryRef", attrs);

                // Add an "asb/cache/Local" object cache instance, replacing any existing one.
                names = configService.resolve(session, "J2EEResourceFactory");
                // Searches every resource factory in the configuration, not only this server's,
                // and deletes each one bound to asb/cache/Local.
                for (int i = 0; i < names.length; ++i) {
                    if ("asb/cache/Local".equals(configService.getAttribute(session, names[i], "jndiName")))
                        configService.deleteConfigData(session, names[i]);
               }

                // The new object cache instance is created under the first CacheProvider of the
                // server.
                names = configService.resolve(session, serverMBean, "CacheProvider");
                ObjectName cp = names[0];
                attrs.clear();
                attrs.add(new Attribute("name", "ASB cache"));
                attrs.add(new Attribute("description", "Cache instance for ASB"));
                attrs.add(new Attribute("jndiName", "asb/cache/Local"));
                attrs.add(new Attribute("cacheSize", new Integer(20000)));
                configService.createConfigData(session, cp, "ObjectCacheInstance", "ObjectCacheInstance", attrs);

                // Bind the genecorejars string name space binding to the shared library path,
                // replacing any existing one.
                names = configService.resolve(session, "StringNameSpaceBinding=genecorejars");
                // Every binding named genecorejars is deleted before the new one is created.
                for (int i = 0; i < names.length; ++i)
                    configService.deleteConfigData(session, names[i]);

                attrs.clear();
                attrs.add(new Attribute("name", "genecorejars"));
                attrs.add(new Attribute("nameInNameSpace", "GEN_ECORE_JAR_JNDI"));

                // Binds the same shared library path used for the Library object as a string under
                // GEN_ECORE_JAR_JNDI.
                attrs.add(new Attribute("stringToBind", sharedLib.getPath()));
                configService.createConfigData(session, serverMBean, "StringNameSpaceBinding", "StringNameSpaceBinding", attrs);

                // Remove the ASB agent resource adapter if it is installed.
                names = configService.resolve(session, "J2CResourceAdapter=ASB_agent_adapter.rar");
                for (int i = 0; i < names.length; ++i)
                    configService.deleteConfigData(session, names[i]);

                // Create the JDBC providers and data sources for the ASB repository.
                String dbType = configuration.getProperty("db.type");
                // One non-XA provider gets two data sources and a separate XA provider gets one.
                // Each helper first deletes objects with the same provider name or JNDI name.
                ObjectName jdbcProvider = createJDBCProvider( serverMBean, "ASB JDBC Provider", dbType, false);
                createDataSource( jdbcProvider, dbType, "ASB JDBC DataSource", "jdbc/ASBDataSource", false);
                createDataSource( jdbcProvider, dbType, "JReport JDBC DataSource", "jdbc/JReportDataSource", false);
                
                jdbcProvider = createJDBCProvider( serverMBean, "ASB XA JDBC Provider", dbType, true);
                createDataSource( jdbcProvider, dbType, "ASB JDBC XA DataSource", "jdbc/ASBDataSourceXA", true);

                // Save the changes
                configService.save(session, true);
                
                // Set the ASB DB user auth data (username and password) again in a new change set.
                names = configService.resolve(session, security, "JAASAuthData");
                // Runs after the second save has committed PMI through the JDBC resources. It
                // finds the auth data entry saved earlier and, after a discard, writes db.user and
                // db.password onto it and saves again; only the first matching entry is updated.
                for (int i = 0; i < names.length; ++i) {
                    Object name = configService.getAttribute(session, names[i], "alias");
                    if (name.equals(ASB_DB_USER_ALIAS)) {
                        configService.discard(session);
                        ObjectName authData = names[i];
                        attrs.clear();
                        attrs.add(new Attribute("userId", configuration.getProperty("db.user")));
                        attrs.add(new Attribute("password", configuration.getProperty("db.password")));
                        configService.setAttributes(session, authData, attrs);
                        configService.save(session, true);
                        break;
                    }
                }

                // Undeploy all applications except ivtApp and query.
                Hashtable <String, Object> props = new Hashtable<String, Object>();
                props.put("app.client.locale", Locale.getDefault());
                props.put("cell.name", adminObj.getCell());
                // session.toString() serves as the workspace id. Each listed application other
                // than ivtApp and query is undeployed through a new deployer from getDeployer.
                Vector<?> list = adminObj.getAppManagement().listApplications(props, session.toString());
                iter = list.iterator();
                while (iter.hasNext()) {
                    String app = iter.next().toString();
                    if (!"ivtApp".equals(app) && !"query".equals(app))
                        getDeployer().undeploy(app);
                }
            } finally {
                // Runs on success and on failure. After the saves it drops nothing that was
                // committed; on an exception it drops the unsaved part of the current change set.
                configService.discard(session);
            }
        } catch (Exception e) {
            // Any failure, including a failed undeploy, is logged through logger.throwing and
            // reaches the caller as J2EEConfiguratorException.
            logger.throwing(getClass().getName(), "configure", e);
            throw new J2EEConfiguratorException(e);
        }
    }

    /**
     * Runs the registry setup as its own change set: pending changes in the shared session are
     * discarded first, and the result is saved.
     */
    public void configureUserRegistry(String regType) throws J2EEConfiguratorException {
    	configureUserRegistry(regType, true);
    }

    /**
     * Sets the server identity and the primary admin ID from the administrator's credentials on
     * the registry chosen by regType. "local" picks the OS registry, "ldap" the LDAP registry, and
     * null or "isf" the custom registry. It then makes LTPA the active auth mechanism and that
     * registry the active one. Any other regType matches no branch, so ureg stays null and null is
     * written as activeUserRegistry. With separateSession false it neither discards nor saves, and
     * the caller's save commits the changes.
     */
    private void configureUserRegistry(String regType, boolean separateSession) throws J2EEConfiguratorException {
        ConfigService configService = adminObj.getConfigService();
        Session session = adminObj.getSession();

        try {
        	if (separateSession)
        		configService.discard(session);
        	
            try {
                ObjectName ureg = null;
                AttributeList attrs = new AttributeList();

                // LTPA and Registry configuration
                ObjectName security = configService.resolve(session, "Security")[0];
                ObjectName ltpa = configService.resolve(session, security, "LTPA")[0];

                // Update GR properties
                attrs.clear();

                // These four attributes go onto whichever registry object is chosen below,
                // together with that registry's realm.
                attrs.add(new Attribute("useRegistryServerId", "true"));
                attrs.add(new Attribute("serverId", adminObj.getAdminUserName()));
                attrs.add(new Attribute("primaryAdminId", adminObj.getAdminUserName()));
                attrs.add(new Attribute("serverPassword", adminObj.getAdminPassword()));

                //create user registry (local, LDAP or ISF custom)
                if (regType != null && regType.equals("local")) {
                    ureg = configService.resolve(session, security, "LocalOSUserRegistry")[0];

                    attrs.add(new Attribute("realm", "ASBRealm"));
                    configService.setAttributes(session, ureg, attrs);
                }
                else if (regType != null && regType.equals("ldap")) {
                    ureg = configService.resolve(session, security, "LDAPUserRegistry")[0];
                    ObjectName filter = configService.resolve(session, ureg, "LDAPSearchFilter")[0];
                    ObjectName hosts = configService.resolve(session, ureg, "EndPoint")[0];

                    // Values come from ldapProperties. A missing searchTimeout or port makes
                    // Long.valueOf or Integer.valueOf throw NumberFormatException, which reaches
                    // the caller wrapped; a missing ignoreCase reads as false.
                    attrs.add(new Attribute("baseDN", ldapProperties.getProperty("baseDN")));
                    attrs.add(new Attribute("bindDN", ldapProperties.getProperty("bindDN")));
                    attrs.add(new Attribute("bindPassword", ldapProperties.getProperty("bindPassword")));
                    attrs.add(new Attribute("searchTimeout", Long.valueOf(ldapProperties.getProperty("searchTimeout"))));
                    attrs.add(new Attribute("ignoreCase", Boolean.valueOf(ldapProperties.getProperty("ignoreCase"))));
                    // The realm joins host and port with a colon, so host "dirhost" and port "389"
                    // give "dirhost:389".
                    attrs.add(new Attribute("realm", ldapProperties.getProperty("host") + ":" + ldapProperties.getProperty("port")));
                    configService.setAttributes(session, ureg, attrs);

                    // Filters and ID maps go to the first LDAPSearchFilter under the registry, and
                    // host and port to its first EndPoint.
                    attrs.clear();
                    attrs.add(new Attribute("userFilter", ldapProperties.getProperty("userFilter")));
                    attrs.add(new Attribute("groupFilter", ldapProperties.getProperty("groupFilter")));
                    attrs.add(new Attribute("userIdMap", ldapProperties.getProperty("userIdMap")));
                    attrs.add(new Attribute("groupIdMap", ldapProperties.getProperty("groupIdMap")));
                    attrs.add(new Attribute("groupMemberIdMap", ldapProperties.getProperty("groupMemberIdMap")));
                    attrs.add(new Attribute("certificateMapMode", ldapProperties.getProperty("certificateMapMode")));
                    attrs.add(new Attribute("certificateFilter", ldapProperties.getProperty("certificateFilter")));
                    configService.setAttributes(session, filter, attrs);

                    attrs.clear();
                    attrs.add(new Attribute("host", ldapProperties.getProperty("host")));
                    attrs.add(new Attribute("port", Integer.valueOf(ldapProperties.getProperty("port"))));
                    configService.setAttributes(session, hosts, attrs);
                }
                else if (regType == null || regType.equals("isf")) {
                    ureg = configService.resolve(session, security, "CustomUserRegistry")[0];
                    attrs.add(new Attribute("realm", "ASBRealm"));
                    attrs.add(new Attribute("customRegistryClassName", ISF_USER_REGISTRY_CLASS));
                    configService.setAttributes(session, ureg, attrs);
                }

                // activate the new configuration
                attrs.clear();
                attrs.add(new Attribute("activeAuthMechanism", ltpa));
                attrs.add(new Attribute("activeUserRegistry", ureg));
                configService.setAttributes(session, security, attrs);

                // Saved only in separate mode. The finally block then discards, which on failure
                // drops the partial registry changes.
                if (separateSession)
                	configService.save(session, true);
            }
            finally {
            	if (separateSession)
            		configService.discard(session);
            }
        } catch (Exception e) {
            throw new J2EEConfiguratorException(e);
        }
    }

    /**
     * Lists the applications and exports each one whose name ends in .ear, ignoring case, to
     * exportDir under the same name. It returns the exported names in listing order, or an empty
     * array when none match. A failure stops the loop and is wrapped, so files already written
     * stay but no names are returned.
     */
    public String[] exportApplications(String exportDir) throws J2EEConfiguratorException {
        try {
            ArrayList <String> exportedApps = new ArrayList<String>();

            Hashtable <String, Object> options = new Hashtable<String, Object>();
            options.put("app.client.locale", Locale.getDefault());
            Vector <?> apps = adminObj.getAppManagement().listApplications(options, adminObj.getSession().toString());
            Iterator <?> iter = apps.iterator();

            while (iter.hasNext()) {
                String name = (String)iter.next();
                if (name.toLowerCase().endsWith(".ear")) {
                    adminObj.getAppManagement().exportApplication(name, new File(exportDir, name).getPath(), options, adminObj.getSession().toString());
                    exportedApps.add(name);
                }
            }

            return exportedApps.toArray(new String [exportedApps.size() ]);
         } catch (Exception e) {
            throw new J2EEConfiguratorException(e);
        }
    }

    /**
     * Deletes every JDBC provider with this name anywhere in the configuration, then creates one
     * under the server. mysql, sqlserver and oracle each map to one implementation class, and a
     * type starting with db2 picks an XA or pooled class by xa. Any other type gets no
     * implementationClassName.
     */
    private ObjectName createJDBCProvider(ObjectName serverMBean, String name, String dbType, boolean xa) throws ConfigServiceException, ConnectorException {
        // Remove the JDBC provider entry if it exists.
        ObjectName[] names = adminObj.getConfigService().resolve(adminObj.getSession(), "JDBCProvider=" + name);
        for (int i = 0; i < names.length; ++i)
            adminObj.getConfigService().deleteConfigData(adminObj.getSession(), names[i]);

        AttributeList attrs = new AttributeList();
        attrs.add(new Attribute("name", name));
        //Create using an appropriate pool data source interface based on the
        //type of database we are using.
        if ("mysql".equals(dbType)) {
            attrs.add(new Attribute("implementationClassName", "com.mysql.jdbc.jdbc2.optional.MysqlConnectionPoolDataSource"));
        }
        else if ("sqlserver".equals(dbType)) {
            attrs.add(new Attribute("implementationClassName", "com.ibm.isf.jdbcx.sqlserver.SQLServerDataSource"));
        }
        else if (dbType.startsWith("db2")) {
            if (xa) {
                attrs.add(new Attribute("implementationClassName", "com.ibm.db2.jcc.DB2XADataSource"));
            }
            else {
                attrs.add(new Attribute("implementationClassName", "com.ibm.db2.jcc.DB2ConnectionPoolDataSource"));
            }
        }
        else if ("oracle".equals(dbType)) {
            attrs.add(new Attribute("implementationClassName", "com.ibm.isf.jdbcx.oracle.OracleDataSource"));
        }

        // The xa flag is stored on the provider for every database type.
        attrs.add(new Attribute("xa", Boolean.valueOf(xa)));
        return adminObj.getConfigService().createConfigData(adminObj.getSession(), serverMBean, "JDBCProvider", "JDBCProvider", attrs);
    }

    /**
     * Replaces the data source bound to jndi: every resource factory with that JNDI name is
     * deleted, then a new one is created under jdbcProvider. It uses the ASB DB user alias for
     * authentication and, when xa is true, for XA recovery too. Its property set receives host,
     * port, database, isolation level, the two-phase flag, database-specific extras and a pre-test
     * SQL string, and its connection pool is tuned.
     */
    private void createDataSource(ObjectName jdbcProvider, String dbType, String name, String jndi, boolean xa) throws ConfigServiceException, ConnectorException {
        ConfigService configService = adminObj.getConfigService();
        Session session = adminObj.getSession();

        // Remove the data source entry if it already exists.
        ObjectName[] names = configService.resolve(session, "J2EEResourceFactory");
        for (int i = 0; i < names.length; ++i) {
            String jndiName = (String)configService.getAttribute(session, names[i], "jndiName");
            if (jndi.equals(jndiName))
                configService.deleteConfigData(session, names[i]);
        }
        AttributeList attrs = new AttributeList();
        attrs.add(new Attribute("name", name));
        attrs.add(new Attribute("jndiName", jndi));
        attrs.add(new Attribute("authDataAlias", ASB_DB_USER_ALIAS));

        // Recovery authentication alias for XA resources.
        if (xa) {
            attrs.add(new Attribute("xaRecoveryAuthAlias", ASB_DB_USER_ALIAS));
        }

        // Datasource helper class, chosen by database type.
        if ("sqlserver".equals(dbType)) {
            // mysql and any other type not listed here fall through to the generic helper.
            attrs.add(new Attribute("datasourceHelperClassname", "com.ibm.is.isf.j2ee.impl.was.ISFSQLServerReadCommittedDataStoreHelper"));
        }
        else if (dbType.startsWith("db2")) {
            attrs.add(new Attribute("datasourceHelperClassname", "com.ibm.websphere.rsadapter.DB2UniversalDataStoreHelper"));
        }
        else if ("oracle".equals(dbType)) {
            attrs.add(new Attribute("datasourceHelperClassname", "com.ibm.is.isf.j2ee.impl.was.ISFOracleDataStoreHelper"));
        }
        else {
            attrs.add(new Attribute("datasourceHelperClassname", "com.ibm.websphere.rsadapter.GenericDataStoreHelper"));
        }

        ObjectName ds = configService.createConfigData(session, jdbcProvider, "DataSource", "DataSource", attrs);

        attrs.clear();
        ObjectName propSet = configService.createConfigData(session, ds, "propertySet", "J2EEResourcePropertySet", attrs);
        //add properties specific to the type of database we are using
        addJ2eeProperty(propSet, "serverName", "java.lang.String", configuration.getProperty("db.host"));
        addJ2eeProperty(propSet, "portNumber", "java.lang.Integer", configuration.getProperty("db.port"));
        String dbName = configuration.getProperty("db.database");
        addJ2eeProperty(propSet, "databaseName", "java.lang.String", dbName);
        // the value 2 is Connection.TRANSACTION_READ_COMMITTED
        addJ2eeProperty(propSet, "webSphereDefaultIsolationLevel", "java.lang.String", "2");
        // "true" only for the XA data source, following xa.
        addJ2eeProperty(propSet, "enable2Phase", "java.lang.Boolean", xa ? "true" : "false");
        //For Oracle also set 'SID' to the database name
        if ("oracle".equals(dbType)) {
            // Oracle gets SID equal to the database name, and types starting with db2 get
            // driverType 4.
            addJ2eeProperty(propSet, "SID", "java.lang.String", dbName);
        }
        else if (dbType.startsWith("db2")) {
            addJ2eeProperty(propSet, "driverType", "java.lang.Integer", "4");
        }

        // Connection pool settings.
        ObjectName pool = (ObjectName)configService.getAttribute(session, ds, "connectionPool", false);

        // Connections are tested, aged out at 7200, capped at 100, and the purge policy is
        // FailingConnectionOnly.
        attrs.clear();
        attrs.add(new Attribute("testConnection", Boolean.TRUE));
        attrs.add(new Attribute("agedTimeout", new Long(7200)));
        attrs.add(new Attribute("maxConnections", new Integer(100)));
        attrs.add(new Attribute("purgePolicy", "FailingConnectionOnly"));

        configService.setAttributes(session, pool, attrs);

        // Configure the connection test string that will be used to test for stale connections by the pooling framework
        String testConnectionString = "SELECT 1";
        // For example, db2 gives "VALUES(1)", oracle gives "SELECT 1 FROM DUAL", and mysql or
        // sqlserver keep "SELECT 1".
        if (dbType.startsWith("db2")) {
            testConnectionString = "VALUES(1)";//no "FROM" clause needed in DB2
        }
        else if ("oracle".equals(dbType)) {
        	testConnectionString = "SELECT 1 FROM DUAL";//Need a "FROM" clause in Oracle
        }

        addJ2eeProperty(propSet, "preTestSQLString", "java.lang.String", testConnectionString);
    }

    /**
     * Creates one J2EEResourceProperty under the property set's resourceProperties.
     */
    private ObjectName create(ObjectName propSet, AttributeList attrs) throws ConfigServiceException, ConnectorException {
        return adminObj.getConfigService().createConfigData(adminObj.getSession(), propSet, "resourceProperties", "J2EEResourceProperty", attrs);
    }

    /**
     * Every property is created as not required, with its value as a string. Each call adds a new
     * property, so two calls with the same name create two entries.
     */
    private ObjectName addJ2eeProperty(ObjectName propSet, String name, String type, String value) throws ConfigServiceException, ConnectorException {
        AttributeList attrs = new AttributeList();
        attrs.add(new Attribute("name", name));
        attrs.add(new Attribute("type", type));
        attrs.add(new Attribute("required", Boolean.FALSE));
        attrs.add(new Attribute("value", value));
        return create(propSet, attrs);
    }

    /**
     * Creates a Key object under the LTPA attribute given by name (shared, public or private),
     * with the genKeys value stored as its byteArray.
     */
    private ObjectName addKey(ObjectName ltpa, String name, String value) throws ConfigServiceException, ConnectorException {
        AttributeList attrs = new AttributeList();
        attrs.add(new Attribute("byteArray", value));
        return adminObj.getConfigService().createConfigData(adminObj.getSession(), ltpa, name, "Key", attrs);
    }

    /**
     * Returns null until initialize has succeeded; otherwise the administrator supplies the
     * environment.
     */
    public Hashtable getJNDIEnv() throws J2EEConfiguratorException {
        if (this.adminObj == null)
            return null;
        return this.adminObj.getJNDIEnv();
    }

    /**
     * Returns null until initialize has succeeded. Each call builds a new deployer on the shared
     * administrator, so configure creates one per undeployed application, and deployer errors are
     * wrapped.
     */
    public J2EEDeployer getDeployer() throws J2EEConfiguratorException {
        if (this.adminObj == null)
            return null;

        try {
            return new WASJ2EEDeployerImpl(this.adminObj);
        } catch (J2EEDeployerException e) {
            throw new J2EEConfiguratorException(e);
        }
    }
}
