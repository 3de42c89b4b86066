/*
 * Gives access to WebSphere administration in one of two modes: inside a server process through
 * AdminServiceFactory, or remotely through an AdminClient whose server MBean names the cell, node
 * and process. Both modes set up a ConfigService and an AppManagement proxy, and every
 * configuration query then passes the one Session held by the object. Queries resolve containment
 * paths built from the node and server names and read values out of the returned attribute lists
 * with getAttribute. Most queries log a failure and return null or an empty result instead of
 * throwing. initializeDmgrConnection can be called later to move the services to the deployment
 * manager while keeping the local node and server names.
 */
package com.ibm.is.isf.j2ee.impl.was;

import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppManagementProxy;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.models.config.security.CustomUserRegistry;
import com.ibm.websphere.models.config.security.LDAPUserRegistry;
import com.ibm.websphere.models.config.security.LocalOSUserRegistry;
import com.ibm.websphere.models.config.security.Security;
import com.ibm.websphere.models.config.security.UserRegistry;
import com.ibm.websphere.models.config.security.WIMUserRegistry;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.ObjectName;
import javax.naming.Context;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

/**
 * The administration of a WebSphere server: inside the server through its AdminService,
 * or from outside through an AdminClient. It knows the cell, node and server, and hands
 * out the configuration service (with one session), the application management, the
 * cluster membership and the security configuration.
 */
public class WASJ2EEAdministrator {

	private static Logger logger = Logger.getLogger(Constants.CONFIG_LOG_CATEGORY);

	private AdminService adminService;
	private AdminClient adminClient;
	private ConfigService configService;
	private AppManagement appManagement;
	/**
	 * Every configService call passes this single session, so all queries made through one object
	 * share it.
	 */
	private Session session = new Session();
	/**
	 * In the in-process mode this stays empty, so getVhost, getAdminUserName and getAdminPassword
	 * return null there.
	 */
	private Properties configuration;
	private String cell;
	private String node;
	private String server;

	/**
	 * The administration of the server this code runs in.
	 */
	public WASJ2EEAdministrator() throws WASJ2EEAdministratorException {
		adminService = AdminServiceFactory.getAdminService();
		if (adminService == null) {
			throw new WASJ2EEAdministratorException("no WebSphere admin service: not running in a WebSphere server process");
		}
		configuration = new Properties();
		cell = adminService.getCellName();
		node = adminService.getNodeName();
		server = adminService.getProcessName();
		// In-process, the configuration service comes from the factory and application management
		// from the JMX proxy for this server.
		configService = ConfigServiceFactory.getConfigService();
		appManagement = AppManagementProxy.getJMXProxyForServer();
	}

	/**
	 * The administration of the server an admin client is connected to; the configuration
	 * holds was.admin.username, was.admin.password and was.vhost.
	 */
	public WASJ2EEAdministrator(AdminClient adminClient, Properties configuration) throws WASJ2EEAdministratorException {
		if (adminClient == null) {
			throw new WASJ2EEAdministratorException("no admin client");
		}
		// A null configuration becomes empty Properties, so the property getters return null
		// instead of throwing.
		this.configuration = configuration == null ? new Properties() : configuration;
		connect(adminClient);
	}

	private void connect(AdminClient client) {
		adminClient = client;
		ObjectName serverMBean = client.getServerMBean();
		// The names come from key properties of the server MBean's ObjectName; for example
		// cell=c1, node=n1 and process=server1 give those three values. adminService stays null in
		// this mode.
		cell = serverMBean.getKeyProperty("cell");
		node = serverMBean.getKeyProperty("node");
		server = serverMBean.getKeyProperty("process");
		configService = new ConfigServiceProxy(client);
		appManagement = AppManagementProxy.getJMXProxyForClient(client);
	}

	/**
	 * Connects to the deployment manager of the cell (was.dmgr.host, was.dmgr.port), which
	 * administers the applications of a cluster.
	 */
	public void initializeDmgrConnection() throws WASJ2EEAdministratorException {
		Properties props = new Properties();
		// Without was.dmgr.host and was.dmgr.port the SOAP connection goes to localhost on port
		// 8879.
		props.setProperty(AdminClient.CONNECTOR_TYPE, "SOAP");
		props.setProperty(AdminClient.CONNECTOR_HOST, configuration.getProperty("was.dmgr.host", "localhost"));
		props.setProperty(AdminClient.CONNECTOR_PORT, configuration.getProperty("was.dmgr.port", "8879"));
		try {
			// connect replaces node and server with the deployment manager's own names; restoring
			// them keeps getServerConfig and getJNDIEnv resolving this server's paths, while the
			// cell and the services now come from the deployment manager. If createAdminClient
			// throws, connect is not reached and no field changes.
			String localNode = node, localServer = server;
			connect(AdminClientFactory.createAdminClient(props));
			node = localNode;
			server = localServer;
		} catch (Exception e) {
			throw new WASJ2EEAdministratorException(e.getMessage(), e);
		}
	}

	public AdminService getAdminService() {
		return adminService;
	}

	public AdminClient getAdminClient() {
		return adminClient;
	}

	public ConfigService getConfigService() {
		return configService;
	}

	public AppManagement getAppManagement() {
		return appManagement;
	}

	public Session getSession() {
		return session;
	}

	public String getCell() {
		return cell;
	}

	public String getNode() {
		return node;
	}

	public String getServer() {
		return server;
	}

	/**
	 * Returns the same value as getServer; after initializeDmgrConnection both still name the
	 * local server.
	 */
	public String getLocalServerName() {
		return server;
	}

	public String getVhost() {
		return configuration.getProperty("was.vhost");
	}

	public String getAdminUserName() {
		return configuration.getProperty("was.admin.username");
	}

	public String getAdminPassword() {
		return configuration.getProperty("was.admin.password");
	}

	/**
	 * @return the value of the attribute name in an AttributeList as the configuration service gives it.
	 */
	public static Object getAttribute(Object attributeList, String name) {
		// The list is scanned in order and the first attribute with the name wins; null is
		// returned both for a missing attribute and for one whose value is null.
		for (Iterator iter = ((List) attributeList).iterator(); iter.hasNext();) {
			Attribute attr = (Attribute) iter.next();
			if (attr.getName().equals(name)) {
				return attr.getValue();
			}
		}
		return null;
	}

	private ObjectName getServerConfig() throws Exception {
		// Resolves a path such as Node=n1:Server=server1 and uses the first match.
		ObjectName[] names = configService.resolve(session, "Node=" + node + ":Server=" + server);
		if (names.length == 0) {
			throw new WASJ2EEAdministratorException("no configuration for server " + node + "/" + server);
		}
		return names[0];
	}

	/**
	 * @return the name of the cluster the server is a member of, or null.
	 */
	public String getClusterName() {
		try {
			// Any failure, including a missing server configuration, gives null, which isClustered
			// then reports as not clustered.
			return (String) configService.getAttribute(session, getServerConfig(), "clusterName");
		} catch (Exception e) {
			logger.throwing(getClass().getName(), "getClusterName", e);
			return null;
		}
	}

	public boolean isClustered() {
		return getClusterName() != null;
	}

	/**
	 * @return the servers of the cluster by node name (node name to list of server names).
	 */
	public Hashtable<String, ArrayList<String>> getClusterMembers() {
		Hashtable<String, ArrayList<String>> members = new Hashtable<String, ArrayList<String>>();
		try {
			ObjectName[] clusters = configService.resolve(session, "ServerCluster=" + getClusterName());
			for (int i = 0; i < clusters.length; i++) {
				List list = (List) configService.getAttribute(session, clusters[i], "members", true);
				// Each member adds its memberName under its nodeName; for example members (n1,
				// s1), (n1, s2) and (n2, s3) give n1=[s1, s2] and n2=[s3].
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					Object member = iter.next();
					String memberNode = (String) getAttribute(member, "nodeName");
					if (!members.containsKey(memberNode)) {
						members.put(memberNode, new ArrayList<String>());
					}
					members.get(memberNode).add((String) getAttribute(member, "memberName"));
				}
			}
		} catch (Exception e) {
			// On failure the members gathered so far are still returned.
			logger.throwing(getClass().getName(), "getClusterMembers", e);
		}
		return members;
	}

	/**
	 * @return the JNDI environment to reach the server's name space: the WebSphere initial context
	 * factory and the server's bootstrap address.
	 */
	public Hashtable getJNDIEnv() {
		Hashtable env = new Hashtable();
		// The factory is always set, so when the endpoint lookup fails or finds nothing the
		// environment holds no PROVIDER_URL.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
		try {
			ObjectName[] entries = configService.resolve(session, "Node=" + node + ":ServerEntry=" + server);
			// With no server entry the list is empty and the loop adds nothing.
			List endPoints = entries.length == 0 ? new ArrayList() : (List) configService.getAttribute(session, entries[0], "specialEndpoints", true);
			for (Iterator iter = endPoints.iterator(); iter.hasNext();) {
				Object endPoint = iter.next();
				if ("BOOTSTRAP_ADDRESS".equals(getAttribute(endPoint, "endPointName"))) {
					Object address = getAttribute(endPoint, "endPoint");
					// A host h1 and port 2809 give corbaloc:iiop:h1:2809; if several
					// BOOTSTRAP_ADDRESS endpoints appear, the last one wins.
					env.put(Context.PROVIDER_URL, "corbaloc:iiop:" + getAttribute(address, "host") + ":" + getAttribute(address, "port"));
				}
			}
		} catch (Exception e) {
			logger.throwing(getClass().getName(), "getJNDIEnv", e);
		}
		return env;
	}

	/**
	 * @return the signer certificates of the node's default trust store, by alias.
	 */
	public Hashtable getSignersInfo() {
		Hashtable signers = new Hashtable();
		try {
			// Only the first resolved store is read; its location, password and type come from the
			// configuration.
			ObjectName[] stores = configService.resolve(session, "KeyStore=NodeDefaultTrustStore");
			if (stores.length > 0) {
				String location = (String) configService.getAttribute(session, stores[0], "location");
				String password = (String) configService.getAttribute(session, stores[0], "password");
				KeyStore keyStore = KeyStore.getInstance((String) configService.getAttribute(session, stores[0], "type"));
				// The try-with-resources block closes the file even when loading fails; a null
				// password loads the store without an integrity check.
				try (FileInputStream in = new FileInputStream(location)) {
					keyStore.load(in, password == null ? null : password.toCharArray());
				}
				for (Enumeration aliases = keyStore.aliases(); aliases.hasMoreElements();) {
					String alias = (String) aliases.nextElement();
					// Only trusted certificate entries are kept, so key entries are skipped.
					if (keyStore.isCertificateEntry(alias)) {
						signers.put(alias, keyStore.getCertificate(alias));
					}
				}
			}
		} catch (Exception e) {
			logger.throwing(getClass().getName(), "getSignersInfo", e);
		}
		return signers;
	}

	/**
	 * @return a document of the configuration repository as a model; security.xml holds the
	 * Security object with its active user registry.
	 */
	public Resource getWASRepositoryResource(int scope, String document) throws Exception {
		// Only security.xml is built; any other document name is rejected.
		if (!"security.xml".equals(document)) {
			throw new WASJ2EEAdministratorException("unsupported configuration document " + document);
		}
		// If no Security object resolves, indexing the empty array throws, and the exception
		// reaches the caller.
		ObjectName securityName = configService.resolve(session, "Security")[0];
		Security security = new Security();
		ObjectName registryName = (ObjectName) configService.getAttribute(session, securityName, "activeUserRegistry");
		if (registryName != null) {
			String type = registryName.getKeyProperty(ConfigService.TYPE);
			// The registry class follows the type key of the registry's ObjectName; an unknown
			// type falls back to the base UserRegistry. Only primaryAdminId is copied, plus the
			// class name for a custom registry.
			UserRegistry registry = "LocalOSUserRegistry".equals(type) ? new LocalOSUserRegistry()
					: "LDAPUserRegistry".equals(type) ? new LDAPUserRegistry()
					: "WIMUserRegistry".equals(type) ? new WIMUserRegistry()
					: "CustomUserRegistry".equals(type) ? new CustomUserRegistry() : new UserRegistry();
			registry.setPrimaryAdminId((String) configService.getAttribute(session, registryName, "primaryAdminId"));
			if (registry instanceof CustomUserRegistry) {
				((CustomUserRegistry) registry).setCustomRegistryClassName((String) configService.getAttribute(session, registryName, "customRegistryClassName"));
			}
			security.setActiveUserRegistry(registry);
		}
		// The resource is built in memory under cells/<cell>/security.xml and holds only the
		// Security object assembled above.
		Resource resource = new ResourceImpl(URI.createURI("cells/" + cell + "/" + document));
		resource.getContents().add(security);
		return resource;
	}
}
