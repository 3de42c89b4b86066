/*
 * Reads WebLogic server runtime and configuration attributes through JMX, using one shared
 * instance bound either to the in-server runtime MBean server found in JNDI or to a remote one
 * over a t3 JMX connection. Both constructors resolve the RuntimeService MBean name and cache the
 * ServerRuntime MBean name it reports. Each getter then reads attributes from that cached runtime
 * MBean, or walks from RuntimeService through DomainConfiguration, ServerConfiguration or
 * SecurityConfiguration. The two static factories share one field, so whichever succeeds first
 * fixes the connection for the life of the class.
 */
package com.ibm.is.isf.j2ee.impl.wls.util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;

import javax.management.AttributeChangeNotificationFilter;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * Utility class for retrieving WebLogic runtime properties via JMX
 * @see javax.management.MBeanServer
 */
public class WLSRuntimeProperties {
	/**
	 * Connection used by every attribute read and invoke; in the local case it is the MBeanServer
	 * object from JNDI, in the remote case the connection handed back by the JMX connector.
	 */
	private MBeanServerConnection server = null;
	/**
	 * ObjectName of this server's ServerRuntime MBean, read once at construction; runtime getters
	 * and the notification listener all target it.
	 */
	private ObjectName serverrt = null;
	/**
	 * RuntimeService MBean name, the root from which DomainConfiguration and ServerConfiguration
	 * are reached on every configuration lookup.
	 */
	ObjectName runtimeServer = null;
	
	/* Singleton reference */
	static WLSRuntimeProperties instance = null;

	private WLSRuntimeProperties() throws NamingException,
			MalformedObjectNameException, ReflectionException,
			InstanceNotFoundException, AttributeNotFoundException,
			MBeanException, IOException {
		
		InitialContext ctx = new InitialContext();
		// The component-environment name is tried first; NameNotFoundException is swallowed so the
		// global java:comp/jmx/runtime name can be tried, and if that lookup also fails the
		// NamingException leaves the constructor and no instance is stored.
		try {
			server = (MBeanServer) ctx.lookup("java:comp/env/jmx/runtime");
		} catch (NameNotFoundException e) {
			server = null;
		}
		if (server == null) {
			server = (MBeanServer) ctx.lookup("java:comp/jmx/runtime");
		}

		runtimeServer = new ObjectName(
				"com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");
		// The ServerRuntime attribute holds the ObjectName of the running server's runtime MBean,
		// cached so later getters need no extra lookup.
		serverrt = (ObjectName) server
				.getAttribute(runtimeServer, "ServerRuntime");
	}
	
	private WLSRuntimeProperties(String hostname, String portString, String username, String password)
			throws IOException,
			MalformedURLException, MalformedObjectNameException, MBeanException, ReflectionException,
			InstanceNotFoundException, AttributeNotFoundException {
		String protocol = "t3";
		// The port text is parsed with Integer.valueOf, so "7001" becomes 7001, while non-numeric
		// text throws an unchecked NumberFormatException.
		Integer portInteger = Integer.valueOf(portString);
		int port = portInteger.intValue();
		String jndiroot = "/jndi/";
		String mserver = "weblogic.management.mbeanservers.runtime";
		
		JMXServiceURL serviceURL = new JMXServiceURL(protocol, hostname, port, jndiroot + mserver);
		Hashtable h = new Hashtable();
		h.put(Context.SECURITY_PRINCIPAL, username);
		h.put(Context.SECURITY_CREDENTIALS, password);
		// The credentials travel as JNDI principal and credentials, and the provider package tells
		// JMXConnectorFactory where to load the t3 protocol client from.
		h.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
		JMXConnector connector = JMXConnectorFactory.connect(serviceURL, h);
		server = connector.getMBeanServerConnection();

		runtimeServer = new ObjectName("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");
		serverrt = (ObjectName) server.getAttribute(runtimeServer, "ServerRuntime");
	}

	/**
	 * Return the instance of this singleton class, creating it if needed
	 * @return A WLSRuntimeProperties instance
	 * @throws IOException 
	 * @throws MBeanException 
	 * @throws AttributeNotFoundException 
	 * @throws InstanceNotFoundException 
	 * @throws ReflectionException 
	 * @throws MalformedObjectNameException 
	 * @throws NamingException 
	 */
	public synchronized static WLSRuntimeProperties getInstance()
			throws NamingException, MalformedObjectNameException,
			ReflectionException, InstanceNotFoundException,
			AttributeNotFoundException, MBeanException, IOException {
		// Synchronized so that concurrent first callers create only one instance; after either
		// factory has set the field, this returns that same object regardless of how it was built.
		if (instance == null)
			instance = new WLSRuntimeProperties();
		return instance;
	}
	
	/**
	 * Return the instance of this singleton class based on remote JMX access.
	 * If an instance has already been created, this host/user is ignored.
	 * 
	 * @return A WLSRuntimeProperties instance
	 * @throws IOException 
	 * @throws MBeanException 
	 * @throws AttributeNotFoundException 
	 * @throws InstanceNotFoundException 
	 * @throws ReflectionException 
	 * @throws MalformedObjectNameException 
	 */
	public synchronized static WLSRuntimeProperties getInstanceRemote(String host, String port, String user, String password)
		throws MalformedObjectNameException,
			ReflectionException, InstanceNotFoundException,
			AttributeNotFoundException, MBeanException, IOException {
		// If the constructor throws, the field stays null, so a later call attempts the connection
		// again.
		if (instance == null)
			instance = new WLSRuntimeProperties(host, port, user, password);
		return instance;
	}

	public String getAdministrationURL() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		return (String) server.getAttribute(serverrt, "AdministrationURL");
	}

	public String getAdminServerHost() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		return (String) server.getAttribute(serverrt, "AdminServerHost");
	}

	public int getAdminServerListenPort() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		// The attribute is unboxed, so a null value would raise NullPointerException here.
		Integer adminServerListenPort = (Integer) server.getAttribute(serverrt,
				"AdminServerListenPort");
		return adminServerListenPort.intValue();
	}

	public boolean isAdminServerListenPortSecure()
			throws InstanceNotFoundException, ReflectionException,
			MBeanException, AttributeNotFoundException, IOException {
		Boolean adminServerListenPortSecure = (Boolean) server.getAttribute(
				serverrt, "AdminServerListenPortSecure");
		return adminServerListenPortSecure.booleanValue();
	}

	public String getDefaultURL() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		return (String) server.getAttribute(serverrt, "DefaultURL");
	}

	public boolean isSSLListenPortEnabled() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		Boolean sslListenPortEnabled = (Boolean) server.getAttribute(serverrt,
				"SSLListenPortEnabled");
		return sslListenPortEnabled.booleanValue();
	}

	/**
	 * Builds a fresh JNDI environment aimed at the admin server, using the WebLogic initial
	 * context factory and the AdministrationURL read anew on each call.
	 */
	public Hashtable getEnv() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY,
				"weblogic.jndi.WLInitialContextFactory");
		env.put(Context.PROVIDER_URL, getAdministrationURL());

		return env;
	}

	public String getDomainVersion() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		// The DomainConfiguration name is fetched from RuntimeService on each call rather than
		// cached.
		ObjectName domainCFG = (ObjectName) server.getAttribute(runtimeServer,
				"DomainConfiguration");
		return (String) server.getAttribute(domainCFG, "DomainVersion");
	}

	public String getServerName() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		ObjectName serverCFG = (ObjectName) server.getAttribute(runtimeServer,
				"ServerConfiguration");
		return (String) server.getAttribute(serverCFG, "Name");
	}

	public String getRootDirectory() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		// The root directory is the server runtime's CurrentDirectory attribute.
		return (String) server.getAttribute(serverrt, "CurrentDirectory");
	}

	public String getUploadDirectory() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		ObjectName serverCFG = (ObjectName) server.getAttribute(runtimeServer,
				"ServerConfiguration");
		return (String) server.getAttribute(serverCFG, "UploadDirectoryName");
	}

	/**
	 * Returns the current state of the server.
	 */
	public String getServerStatus() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		return (String) server.getAttribute(serverrt, "State");
	}

	/**
	 * Returns a UserID that has Admin Group membership
	 * 
	 */
	public String getAdminUserId() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		ObjectName groupReader = null;
		ObjectName userReader = null;
		// The same DefaultAuthenticator provider MBean serves as both the user lister and the
		// group membership checker.
		ObjectName defaultProvider = getDefaultAuthenticationProvider();
		groupReader = defaultProvider;
		userReader = groupReader;

		Boolean isMember = new Boolean(false);
		String userList = "";
		boolean bFound = false;
		String currentUser = "";

		// listUsers with pattern "*" returns a cursor string, which is then passed to haveCurrent,
		// getCurrentName, advance and close to step through the users one at a time.
		userList = (String) server.invoke(userReader, "listUsers",
				new Object[] { "*", new Integer(0) }, new String[] {
						"java.lang.String", "java.lang.Integer" });

		Boolean more = (Boolean) server.invoke(userReader, "haveCurrent",
				new Object[] { userList }, new String[] { "java.lang.String" });

		while (more.booleanValue()) {
			currentUser = (String) server.invoke(userReader, "getCurrentName",
					new Object[] { userList },
					new String[] { "java.lang.String" });

			// Tests direct membership in the Administrators group; the loop stops at the first
			// user who is a member.
			isMember = (Boolean) server.invoke(groupReader, "isMember",
					new Object[] { "Administrators", currentUser,
							new Boolean("false") }, new String[] {
							"java.lang.String", "java.lang.String",
							"java.lang.Boolean" });

			if (isMember.booleanValue()) {
				bFound = true;
				break;
			}

			server.invoke(userReader, "advance", new Object[] { userList },
					new String[] { "java.lang.String" });

			more = (Boolean) server.invoke(userReader, "haveCurrent",
					new Object[] { userList },
					new String[] { "java.lang.String" });
		}
		// The cursor is closed after the loop, whether it ended by break or by running out of
		// users.
		server.invoke(userReader, "close", new Object[] { userList },
				new String[] { "java.lang.String" });

		// Returns the first administrator in the provider's listing order, or an empty string when
		// no listed user is a member.
		if (bFound) {
			return currentUser;
		} else {
			return "";
		}
	}

	/**
	 * Follows DomainConfiguration, then SecurityConfiguration, then DefaultRealm, each step
	 * reading an ObjectName attribute of the previous MBean.
	 */
	public ObjectName getDefaultRealm() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {

		ObjectName domainMBean = (ObjectName) server.getAttribute(runtimeServer,
				"DomainConfiguration");

		ObjectName securityConfigMbean = (ObjectName) server.getAttribute(
				domainMBean, "SecurityConfiguration");

		return (ObjectName) server.getAttribute(securityConfigMbean,
				"DefaultRealm");
	}

	public String getDefaultRealmName() throws InstanceNotFoundException,
			ReflectionException, MBeanException, AttributeNotFoundException,
			IOException {
		ObjectName defaultRealm = getDefaultRealm();

		return (String) server.getAttribute(defaultRealm, "Name");
	}

	public ObjectName getDefaultAuthenticationProvider()
			throws InstanceNotFoundException, ReflectionException,
			MBeanException, AttributeNotFoundException, IOException {

		ObjectName domainMBean = (ObjectName) server.getAttribute(runtimeServer,
				"DomainConfiguration");

		ObjectName securityConfigMbean = (ObjectName) server.getAttribute(
				domainMBean, "SecurityConfiguration");

		ObjectName realmMbean = (ObjectName) server.getAttribute(
				securityConfigMbean, "DefaultRealm");

		ObjectName[] authProviders = (ObjectName[]) server.getAttribute(
				realmMbean, "AuthenticationProviders");

		ObjectName defaultAuthProvider = null;

		// Every provider is scanned without breaking, so if several are named DefaultAuthenticator
		// the last one wins, and null is returned when none matches; a provider whose Name is null
		// would throw NullPointerException at equals.
		for (int i = 0; i < authProviders.length; i++) {
			String name = (String) server.getAttribute(authProviders[i], "Name");

			if (name.equals("DefaultAuthenticator")) {
				defaultAuthProvider = authProviders[i];
			}
		}
		return defaultAuthProvider;
	}

	/**
	 * returns array of ObjectNames for each installed application.
	 */
	public ObjectName[] getApplicationDeployment()
			throws InstanceNotFoundException, ReflectionException,
			MBeanException, AttributeNotFoundException, IOException {
		ObjectName domainCFG = (ObjectName) server.getAttribute(runtimeServer,
				"DomainConfiguration");
		// One ObjectName per application deployment configured in the domain.
		ObjectName[] appDeployment = (ObjectName[]) server.getAttribute(
				domainCFG, "AppDeployments");
		return appDeployment;
	}

	/**
	 * returns the MBeanServer
	 */
	public MBeanServer getMBeanServer() {
		// For a locally built instance this is the MBeanServer from JNDI; for a remote instance
		// the cast holds only if the connector's connection class implements MBeanServer,
		// otherwise it throws ClassCastException.
		return (MBeanServer) server;
	}

	/**
	 * Attach a Notification Listener with the specified Notification
	 * Filter for the MBean referred to by serverrt
	 */
	public void addRuntimeNotificationListener(NotificationListener listener,
			AttributeChangeNotificationFilter filter)
			throws InstanceNotFoundException, IOException {
		// The handback is null, so the listener receives only the notifications that pass the
		// filter, such as attribute changes on the runtime MBean's State.
		server.addNotificationListener(serverrt, listener, filter, null);
	}

}
