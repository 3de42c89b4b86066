package com.ibm.is.isf.j2ee.impl.common;

import com.ibm.is.isf.j2ee.J2EEClient;
import com.ibm.is.isf.j2ee.J2EEServer;
import com.ibm.is.isf.j2ee.config.J2EEConfigurator;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.resources.Strings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class manages the loading of isf.j2ee.properties, which are used to define the set of J2EE related classes 
 * that are to be used. There are a number of different files in which it attempts to load the properties:
 * <ul>
 *  <li>isf.j2ee.properties - contains all of the definitions within a given project.</li>
 *  <li>isf.j2ee.site.properties - contains overwrite properties for a given site (version of AppServer, etc.)</li>
 * </ul>
 * The strategy is to load all properties defined in the project, then the site-specific properties and
 * the explicit overwrites, and to find out which application server is active in this environment.
 * This allows developers to deal with different application servers. 
 */
public final class ISFJ2EEProperties
{
	protected static final String APPSERVER_RESOURCENAME = "isf.j2ee.properties"; //$NON-NLS-1$

	protected static final String APPSERVER_SITE_RESOURCENAME = "isf.j2ee.site.properties"; //$NON-NLS-1$

	protected static Properties PROPS_J2EE = new Properties();

	protected static final String SERVERDETECTIONCLASS = ".server.detection.class"; //$NON-NLS-1$

	protected static final String CLIENTDETECTIONCLASS = ".client.detection.class"; //$NON-NLS-1$

	protected static final String J2EESERVER = ".j2eeserver.impl"; //$NON-NLS-1$

	protected static final String J2EECLIENT = ".j2eeclient.impl"; //$NON-NLS-1$

	protected static final String J2EECONFIGURATOR = ".j2eeconfigurator.impl"; //$NON-NLS-1$
	
	protected static final String CUSTOM_AUTHENTICATION_PROVIDER = "custom.authentication.provider.impl"; //$NON-NLS-1$
	
	protected static final String CUSTOM_USER_REGISTRY_PROVIDER = "custom.user.registry.provider.impl"; //$NON-NLS-1$
	
	protected static final String APPSERVEROVERWRITE = "com.ibm.is.isf.j2ee.appserver"; //$NON-NLS-1$

	protected static List ALL_APPSERVER_NAMES = null;

	protected static HashMap ALL_SERVERS = null;

	protected static HashMap ALL_CLIENTS = null;

	protected static HashMap ALL_CONFIGURATORS = null;

	protected static HashMap ALL_SERVER_DETECTION_CLASSES = null;

	protected static HashMap ALL_CLIENT_DETECTION_CLASSES = null;

	protected static J2EEServer CURRENT_SERVER = null;

	protected static J2EEClient CURRENT_CLIENT = null;

	protected static J2EEConfigurator CURRENT_CONFIGURATOR = null;

	private static Logger logger = Logger.getLogger(Constants.FACTORY_LOG_CATEGORY);

	public static synchronized void initialize() {
		
		initialize(null);
	}

	public static synchronized void initialize(Properties overwrites) {

		if (IS_INITIALIZED) {
			return;
		}
		loadProperties(overwrites);

		ALL_SERVER_DETECTION_CLASSES = getAppServerPropertySet(SERVERDETECTIONCLASS);
		ALL_CLIENT_DETECTION_CLASSES = getAppServerPropertySet(CLIENTDETECTIONCLASS);
		ALL_SERVERS = getAppServerPropertySet(J2EESERVER);
		ALL_CLIENTS = getAppServerPropertySet(J2EECLIENT);
		ALL_CONFIGURATORS = getAppServerPropertySet(J2EECONFIGURATOR);

		String appServerName = detectCurrentAppServer();
		if (appServerName == null) {
			throw new AssertionError(Strings.E_CANT_DETECT_APPSERVER.getText());
		}

		// now extract all of the relevant information from the configuration
		if (ALL_SERVERS.get(appServerName) == null
				|| ((String) ALL_SERVERS.get(appServerName)).length() <= 0) {
			throw new AssertionError(Strings.E_CANT_FIND_PROPERTY.getText(new Object[] { appServerName + J2EESERVER }));
		}
		if (ALL_CLIENTS.get(appServerName) == null
				|| ((String) ALL_CLIENTS.get(appServerName)).length() <= 0) {
			throw new AssertionError(Strings.E_CANT_FIND_PROPERTY.getText(new Object[] { appServerName + J2EECLIENT }));
		}
		if (ALL_CONFIGURATORS.get(appServerName) == null
				|| ((String) ALL_CONFIGURATORS.get(appServerName)).length() <= 0) {
			throw new AssertionError(Strings.E_CANT_FIND_PROPERTY.getText(new Object[] { appServerName + J2EECONFIGURATOR }));
		}
		// instantiate the implementation classes
		try {
			CURRENT_SERVER = (J2EEServer) Class.forName((String) ALL_SERVERS.get(appServerName)).newInstance();
			CURRENT_CLIENT = (J2EEClient) Class.forName((String) ALL_CLIENTS.get(appServerName)).newInstance();
			CURRENT_CONFIGURATOR = (J2EEConfigurator) Class
					.forName((String) ALL_CONFIGURATORS.get(appServerName))
					.newInstance();
		} catch (IllegalAccessException iae) {
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(ISFJ2EEProperties.class.getName(), iae.getLocalizedMessage());
			}
			throw new RuntimeException(iae.getLocalizedMessage(), iae);
		} catch (InstantiationException ie) {
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(ISFJ2EEProperties.class.getName(), ie.getLocalizedMessage());
			}
			throw new RuntimeException(ie.getLocalizedMessage(), ie);
		} catch (ClassNotFoundException cnfe) {
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(ISFJ2EEProperties.class.getName(), cnfe.getLocalizedMessage());
			}
			throw new RuntimeException(cnfe.getLocalizedMessage(), cnfe);
		}

		logger.finer(Strings.I_FACTORY_CURRENT_SERVER.getText(new Object[] { CURRENT_SERVER
				.getClass().getName() }));
		logger.finer(Strings.I_FACTORY_CURRENT_CLIENT.getText(new Object[] { CURRENT_CLIENT
				.getClass().getName() }));
		logger.finer(Strings.I_FACTORY_CURRENT_CONFIGURATOR.getText(new Object[] { CURRENT_CONFIGURATOR
				.getClass().getName() }));

		IS_INITIALIZED = true;
	}

	public static synchronized void initialize(J2EEServer currentServer, J2EEClient currentClient,
			J2EEConfigurator currentConfigurator) {

		CURRENT_SERVER = currentServer;
		CURRENT_CLIENT = currentClient;
		CURRENT_CONFIGURATOR = currentConfigurator;

		IS_INITIALIZED = true;
	}

	private static boolean IS_INITIALIZED = false;

	private ISFJ2EEProperties() { /* no instances */
	}

	public static J2EEServer getCurrentServer() {

		initialize(null);

		return CURRENT_SERVER;
	}

	public static J2EEClient getCurrentClient() {

		initialize(null);

		return CURRENT_CLIENT;
	}

	public static J2EEConfigurator getCurrentConfigurator() {

		initialize(null);

		return CURRENT_CONFIGURATOR;
	}

	public static String getProperty(String key) {

		initialize(null);

		return PROPS_J2EE.getProperty(key);
	}

	public static String getProperty(String key, String defaultValue) {

		initialize(null);

		return PROPS_J2EE.getProperty(key, defaultValue);
	}

	/**
	 * @return the custom authentication provider class name.
	 */
	public static String getCustomAuthenticationProviderClassName() {

		initialize(null);
		return getProperty(CUSTOM_AUTHENTICATION_PROVIDER);
	}

	/**
	 * @return the custom user registry provider class name.
	 */
	public static String getCustomUserRegistryProviderClassName() {

		initialize(null);
		return getProperty(CUSTOM_USER_REGISTRY_PROVIDER);
	}

	private static void loadProperties(Properties overwrites) {

		PROPS_J2EE.clear();

		// first load the project settings
		InputStream propsStream = ISFJ2EEProperties.class.getClassLoader().getResourceAsStream(
				APPSERVER_RESOURCENAME);
		if (propsStream == null) {
			propsStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
					APPSERVER_RESOURCENAME);
		}
		if (propsStream != null) {
			try {
				PROPS_J2EE.load(propsStream);
			} catch (Exception e) {
				logger.throwing(ISFJ2EEProperties.class.getName(), "loadProperties", e); //$NON-NLS-1$
				PROPS_J2EE.clear();
			} finally {
				try {
					propsStream.close();
				} catch (Exception e) {
					/* ok to ignore */
				}
			}
		}

		// now apply the site properties
		InputStream siteStream = ISFJ2EEProperties.class.getClassLoader().getResourceAsStream(
				APPSERVER_SITE_RESOURCENAME);
		if (siteStream == null) {
			siteStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
					APPSERVER_SITE_RESOURCENAME);
		}
		if (siteStream != null) {
			try {
				PROPS_J2EE.load(siteStream);
			} catch (Exception e) {
				logger.throwing(ISFJ2EEProperties.class.getName(), "loadProperties", e); //$NON-NLS-1$
			} finally {
				try {
					siteStream.close();
				} catch (Exception e) {
					/* ok to ignore */
				}
			}
		}

		// hard set the appserver name from the system property, if given
		if ((System.getProperty(APPSERVEROVERWRITE) != null)
				&& (System.getProperty(APPSERVEROVERWRITE).length() > 0)) {
			PROPS_J2EE.put(APPSERVEROVERWRITE, System.getProperty(APPSERVEROVERWRITE));
		}

		// now apply the explicit overwrites
		if (overwrites != null) {
			PROPS_J2EE.putAll(overwrites);
		}

		// find out the set of all defined appservers within the theoretical
		// properties by checking out all different properties
		// for the required entries
		HashMap appServerNames = new HashMap();
		Enumeration names = PROPS_J2EE.propertyNames();
		while (names.hasMoreElements()) {
			String propName = (String) names.nextElement();

			int idx = propName.indexOf(SERVERDETECTIONCLASS);
			if (idx > 0) {
				appServerNames.put(propName.substring(0, idx), null);
			}
			idx = propName.indexOf(CLIENTDETECTIONCLASS);
			if (idx > 0) {
				appServerNames.put(propName.substring(0, idx), null);
			}
			idx = propName.indexOf(J2EESERVER);
			if (idx > 0) {
				appServerNames.put(propName.substring(0, idx), null);
			}
			idx = propName.indexOf(J2EECLIENT);
			if (idx > 0) {
				appServerNames.put(propName.substring(0, idx), null);
			}
			idx = propName.indexOf(J2EECONFIGURATOR);
			if (idx > 0) {
				appServerNames.put(propName.substring(0, idx), null);
			}
		}
		ALL_APPSERVER_NAMES = new ArrayList(appServerNames.keySet());
	}

	private static HashMap getAppServerPropertySet(String propertySuffix) {

		HashMap propSet = new HashMap();
		// create all of the main properties
		for (int i = 0; i < ALL_APPSERVER_NAMES.size(); i++) {
			String key = ALL_APPSERVER_NAMES.get(i) + propertySuffix;
			propSet.put(ALL_APPSERVER_NAMES.get(i), PROPS_J2EE.getProperty(key));
		}

		return propSet;
	}

	private static String detectCurrentAppServer() {

		// we first check out a property to sort out whether we should have
		// autodetection or not
		String appServerName = PROPS_J2EE.getProperty(APPSERVEROVERWRITE);
		if (appServerName == null) {
			// now look through the servers that are defined during runtime to
			// detect the name of the app server
			Iterator serverIt = ALL_SERVER_DETECTION_CLASSES.keySet().iterator();
			while (serverIt.hasNext()) {
				String asName = (String) serverIt.next();
				String asDCName = (String) ALL_SERVER_DETECTION_CLASSES.get(asName);
				if (asDCName == null) {
					continue;
				}
				try {
					Class clazz = Class.forName(asDCName);
					if (clazz != null) {
						return asName;
					}
				} catch (ClassNotFoundException cnfe) {
					continue;
				}
			}
			Iterator clientIt = ALL_CLIENT_DETECTION_CLASSES.keySet().iterator();
			while (clientIt.hasNext()) {
				String asName = (String) clientIt.next();
				String asDCName = (String) ALL_CLIENT_DETECTION_CLASSES.get(asName);
				if (asDCName == null) {
					continue;
				}
				try {
					Class clazz = Class.forName(asDCName);
					if (clazz != null) {
						return asName;
					}
				} catch (ClassNotFoundException cnfe) {
					continue;
				}
			}
		}

		return appServerName;
	}
}
