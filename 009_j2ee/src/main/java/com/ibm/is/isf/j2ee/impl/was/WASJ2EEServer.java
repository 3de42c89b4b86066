/*
 * Adapts the generic J2EE server contract to a running WebSphere server. Most queries either call
 * WebSphere runtime APIs directly or go through one lazily built WASJ2EEAdministrator kept in
 * adminObj. Each method that needs that helper creates it on first use and wraps a creation
 * failure in J2EEServerException; because the field stays null after a failure, the next call
 * tries again. The user registry type and admin id come from the first element of the security.xml
 * resource tree. Status listeners live in one static list shared by all instances, and JMX
 * notification listeners are attached when that list gains its first entry, then fan events out to
 * a copy of the list.
 */
package com.ibm.is.isf.j2ee.impl.was;

import com.ibm.is.isf.j2ee.J2EEServer;
import com.ibm.is.isf.j2ee.J2EEServerException;
import com.ibm.is.isf.j2ee.J2EEServerStatusListener;
import com.ibm.is.isf.j2ee.ServerStatus;
import com.ibm.is.isf.j2ee.ServerType;
import com.ibm.is.isf.j2ee.UserRegistryType;
import com.ibm.is.isf.j2ee.cache.J2EECacheManager;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployerException;
import com.ibm.is.isf.j2ee.generator.J2EEGenerator;
import com.ibm.is.isf.j2ee.impl.common.security.J2EEPrincipalImpl;
import com.ibm.is.isf.j2ee.impl.was.cache.WASCacheManagerImpl;
import com.ibm.is.isf.j2ee.impl.was.deployer.WASJ2EEDeployerImpl;
import com.ibm.is.isf.j2ee.impl.was.generator.WASJ2EEGeneratorImpl;
import com.ibm.is.isf.j2ee.impl.was.registry.WASMBeanObjectRegistry;
import com.ibm.is.isf.j2ee.impl.was.resources.Strings;
import com.ibm.is.isf.j2ee.impl.was.security.WASJ2EEDirectoryImpl;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.security.CustomUserRegistry;
import com.ibm.websphere.models.config.security.LDAPUserRegistry;
import com.ibm.websphere.models.config.security.LocalOSUserRegistry;
import com.ibm.websphere.models.config.security.Security;
import com.ibm.websphere.models.config.security.UserRegistry;
import com.ibm.websphere.models.config.security.WIMUserRegistry;
import com.ibm.websphere.runtime.ServerName;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wsspi.servlet.session.IBMSessionExt;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.JMException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The J2EEServer implementation for WAS.
 */

public class WASJ2EEServer implements J2EEServer {
	/**
	 * ObjectName pattern matching every Discovery MBean; it is used only in clustered mode, so the
	 * running and stopping listeners also receive discovery events.
	 */
	private static final String DISCOVERY_PATTERN = "WebSphere:type=Discovery,*";
	/**
	 * Shared by every instance and guarded by synchronizing on the list itself; it holds
	 * J2EEServerStatusListener objects, which the notification handlers cast when they copy the
	 * list to an array.
	 */
	private static final ArrayList SERVER_STATUS_LISTENERS = new ArrayList();
	/**
	 * Lazily created helper: null until a method below first needs it, and left null if
	 * construction throws.
	 */
	private WASJ2EEAdministrator adminObj;
	private static Logger logger = Logger.getLogger(Constants.SERVER_LOG_CATEGORY);

	/**
	 * The field is assigned only after construction succeeds, so a failed attempt leaves adminObj
	 * null and a later call retries.
	 */
	private void initializeJ2EEAdministrator() throws WASJ2EEAdministratorException {
		adminObj = new WASJ2EEAdministrator();
	}

	public ServerType getServerType() {
		return ServerType.WEBSPHERE;
	}

	public String getServerName() {
		// Taken straight from the WebSphere runtime, with no administrator helper, unlike
		// getLocalServerName below.
		return ServerName.getDisplayName();
	}

	public String getLocalServerName() throws J2EEServerException {
		logger.entering(getClass().getName(), "getLocalServerName");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getLocalServerName", e);
				}
				throw new J2EEServerException(e);
			}
		}
		logger.exiting(getClass().getName(), "getLocalServerName");
		return adminObj.getLocalServerName();
	}

	public String getServerVersion() throws J2EEServerException {
		logger.entering(getClass().getName(), "getServerVersion");
		try {
			AdminService adminSvc = AdminServiceFactory.getAdminService();
			// Reads the platformVersion attribute of the local server MBean; a null attribute
			// yields null rather than an exception, and any other value is returned through
			// toString().
			Object result = adminSvc.getAttribute(adminSvc.getLocalServer(), "platformVersion");
			if (result == null) {
				logger.exiting(getClass().getName(), "getServerVersion", null);
				return null;
			} else {
				logger.exiting(getClass().getName(), "getServerVersion", result.toString());
				return result.toString();
			}
		} catch (JMException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getServerVersion", e);
			}
			throw new J2EEServerException(e);
		}
	}

	public ServerStatus getServerStatus() throws J2EEServerException {
		logger.entering(getClass().getName(), "getServerStatus");
		try {
			AdminService adminSvc = AdminServiceFactory.getAdminService();
			// The state attribute is mapped as follows: "STARTED" in any letter case, for example
			// "started", gives Started; any other non-null string gives Other; null gives null.
			Object result = adminSvc.getAttribute(adminSvc.getLocalServer(), "state");
			if (result == null) {
				logger.exiting(getClass().getName(), "getServerStatus", null);
				return null;
			} else {
				if (result.toString().equalsIgnoreCase("STARTED")) {
					logger.exiting(getClass().getName(), "getServerStatus", ServerStatus.Started);
					return ServerStatus.Started;
				}
				logger.exiting(getClass().getName(), "getServerStatus", ServerStatus.Other);
				return ServerStatus.Other;
			}
		} catch (JMException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getServerStatus", e);
			}
			throw new J2EEServerException(e);
		}
	}

	public UserRegistryType getConfiguredUserRegistry() throws J2EEServerException {
		logger.entering(getClass().getName(), "getConfiguredUserRegistry");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getConfiguredUserRegistry", e);
				}
				throw new J2EEServerException(e);
			}
		}
		try {
			// The first element of the security.xml content tree is cast to Security, and its
			// active registry decides the result; an empty tree falls through to the null return
			// at the end of the method.
			Resource res = adminObj.getWASRepositoryResource(0, "security.xml");
			TreeIterator tree = res.getAllContents();
			if (tree.hasNext()) {
				Security security = (Security) tree.next();
				UserRegistry registry = security.getActiveUserRegistry();
				// A local OS registry maps to localOS, LDAP to LDAP and WIM to WIM. A custom
				// registry maps to InternalPAM only when its class name equals the
				// WASExtendedCustomUserRegistry name exactly, and to Internal otherwise. Any other
				// registry kind returns null.
				if (registry instanceof LocalOSUserRegistry) {
					logger.exiting(getClass().getName(), "getConfiguredUserRegistry", UserRegistryType.localOS);
					return UserRegistryType.localOS;
				} else if (registry instanceof CustomUserRegistry) {
					String className = ((CustomUserRegistry) registry).getCustomRegistryClassName();
					if (className.equals("com.ibm.is.isf.j2ee.impl.was.security.WASExtendedCustomUserRegistry")) {
						logger.exiting(getClass().getName(), "getConfiguredUserRegistry", UserRegistryType.InternalPAM);
						return UserRegistryType.InternalPAM;
					} else {
						logger.exiting(getClass().getName(), "getConfiguredUserRegistry", UserRegistryType.Internal);
						return UserRegistryType.Internal;
					}
				} else if (registry instanceof LDAPUserRegistry) {
					logger.exiting(getClass().getName(), "getConfiguredUserRegistry", UserRegistryType.LDAP);
					return UserRegistryType.LDAP;
				} else if (registry instanceof WIMUserRegistry) {
					logger.exiting(getClass().getName(), "getConfiguredUserRegistry", UserRegistryType.WIM);
					return UserRegistryType.WIM;
				}
				logger.exiting(getClass().getName(), "getConfiguredUserRegistry", null);
				return null;
			}
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getConfiguredUserRegistry", e);
			}
			throw new J2EEServerException(e);
		}
		logger.exiting(getClass().getName(), "getConfiguredUserRegistry", null);
		return null;
	}

	public String getDefaultAdminId() throws J2EEServerException {
		logger.entering(getClass().getName(), "getDefaultAdminId");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getDefaultAdminId", e);
				}
				throw new J2EEServerException(e);
			}
		}
		try {
			// Same security.xml lookup as getConfiguredUserRegistry; the id comes from the active
			// registry's getPrimaryAdminId(), and an empty content tree yields null.
			Resource res = adminObj.getWASRepositoryResource(0, "security.xml");
			TreeIterator tree = res.getAllContents();
			if (tree.hasNext()) {
				Security security = (Security) tree.next();
				UserRegistry registry = security.getActiveUserRegistry();
				logger.exiting(getClass().getName(), "getDefaultAdminId", registry.getPrimaryAdminId());
				return registry.getPrimaryAdminId();
			}
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getDefaultAdminId", e);
			}
			throw new J2EEServerException(e);
		}
		logger.exiting(getClass().getName(), "getDefaultAdminId", null);
		return null;
	}

	/**
	 * The generator, directory, object registry and cache manager getters each build a new
	 * instance on every call; nothing is cached the way adminObj is.
	 */
	public J2EEGenerator getJ2EEGenerator() {
		return new WASJ2EEGeneratorImpl();
	}

	public J2EEDirectory getJ2EEDirectory() {
		return new WASJ2EEDirectoryImpl();
	}

	public J2EEDeployer getDeployer() throws J2EEServerException {
		logger.entering(getClass().getName(), "getDeployer");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getDeployer", e);
				}
				throw new J2EEServerException(e);
			}
		}
		try {
			// The deployer receives the same cached administrator helper this server uses; a
			// J2EEDeployerException from its constructor is rewrapped as J2EEServerException.
			J2EEDeployer j2EEDeployer = new WASJ2EEDeployerImpl(adminObj);
			logger.exiting(getClass().getName(), "getDeployer", j2EEDeployer);
			return j2EEDeployer;
		} catch (J2EEDeployerException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getDeployer", e);
			}
			throw new J2EEServerException(e);
		}
	}

	public J2EEObjectRegistry getObjectRegistry() {
		return new WASMBeanObjectRegistry();
	}

	public Hashtable getJNDIEnv() throws J2EEServerException {
		logger.entering(getClass().getName(), "getJNDIEnv");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getJNDIEnv", e);
				}
				throw new J2EEServerException(e);
			}
		}
		logger.exiting(getClass().getName(), "getJNDIEnv");
		return adminObj.getJNDIEnv();
	}

	/**
	 * Only wraps the name in a new J2EEPrincipalImpl; no registry lookup happens here.
	 */
	public J2EEPrincipal createJ2EEPrincipal(String name) {
		return new J2EEPrincipalImpl(name);
	}

	public J2EEPrincipal getCurrentJ2EEPrincipal(Principal principal) {
		logger.entering(getClass().getName(), "getCurrentJ2EEPrincipal");
		Subject subject = null;
		try {
			// WSSecurityException is checked, so it is rethrown as IllegalStateException with its
			// cause kept, the same way the client class handles setCurrentSubject.
			subject = WSSubject.getCallerSubject();
		} catch (WSSecurityException e) {
			IllegalStateException ex = new IllegalStateException(e.getMessage());
			ex.initCause(e);
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getCurrentJ2EEPrincipal", e);
			}
			throw ex;
		}
		// A null caller subject, or one with no J2EEPrincipal among its principals, yields null;
		// otherwise the first J2EEPrincipal the set's iterator reaches is returned.
		if (subject != null) {
			Iterator iter = subject.getPrincipals().iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof J2EEPrincipal) {
					logger.exiting(getClass().getName(), "getCurrentJ2EEPrincipal", obj);
					return (J2EEPrincipal) obj;
				}
			}
		}
		logger.exiting(getClass().getName(), "getCurrentJ2EEPrincipal", null);
		return null;
	}

	public J2EECacheManager getCacheManager() {
		return new WASCacheManagerImpl();
	}

	public Throwable getRootLoginException() {
		return WSSubject.getRootLoginException();
	}

	public String getRedirectionCookie() {
		return "WASReqURL";
	}

	public boolean isClustered() throws J2EEServerException {
		logger.entering(getClass().getName(), "isClustered");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "isClustered", e);
				}
				throw new J2EEServerException(e);
			}
		}
		logger.exiting(getClass().getName(), "isClustered");
		return adminObj.isClustered();
	}

	public String getClusterName() throws J2EEServerException {
		logger.entering(getClass().getName(), "getClusterName");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getClusterName", e);
				}
				throw new J2EEServerException(e);
			}
		}
		logger.exiting(getClass().getName(), "getClusterName");
		return adminObj.getClusterName();
	}

	public Hashtable getClusterMembers() throws J2EEServerException {
		logger.entering(getClass().getName(), "getClusterMembers");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getClusterMembers", e);
				}
				throw new J2EEServerException(e);
			}
		}
		logger.exiting(getClass().getName(), "getClusterMembers");
		return adminObj.getClusterMembers();
	}

	public void addJ2EEServerStatusListener(J2EEServerStatusListener listener) throws J2EEServerException {
		logger.entering(getClass().getName(), "addJ2EEServerStatusListener");
		// The add and the size check run under one lock, so JMX registration happens only when the
		// list goes from empty to one entry, including each time it empties and then gains a
		// listener again. A registration failure propagates after the listener has already been
		// added.
		synchronized(SERVER_STATUS_LISTENERS) {
			SERVER_STATUS_LISTENERS.add(listener);
			if (SERVER_STATUS_LISTENERS.size() == 1) {
				registerInitNotification();
			}
		}
		logger.exiting(getClass().getName(), "addJ2EEServerStatusListener");
	}

	public void removeJ2EEServerStatusListener(J2EEServerStatusListener listener) throws J2EEServerException {
		logger.entering(getClass().getName(), "removeJ2EEServerStatusListener");
		synchronized(SERVER_STATUS_LISTENERS) {
			// Removal changes only the list; the JMX notification listeners stay attached, and
			// with an empty list their handlers have no one to call.
			SERVER_STATUS_LISTENERS.remove(listener);
		}
		logger.exiting(getClass().getName(), "removeJ2EEServerStatusListener");
	}

	public void revokeSSOCookies(HttpServletRequest request, HttpServletResponse response) throws J2EEServerException {
		logger.entering(getClass().getName(), "revokeSSOCookies");
		WSSecurityHelper.revokeSSOCookies(request, response);
		logger.exiting(getClass().getName(), "revokeSSOCookies");
	}

	public void invalidCurrentHTTPSession(HttpServletRequest request, HttpServletResponse response) throws J2EEServerException {
		logger.entering(getClass().getName(), "invalidCurrentHTTPSession", request.getRequestURL().toString());
		HttpSession existingSession = null;
		try {
			// getSession(false) never creates a session. A failure here is logged as a warning and
			// treated like having no session, so this method does not throw for it.
			existingSession = request.getSession(false);
		} catch (Exception e) {
			logger.logp(Level.WARNING, getClass().getName(), "invalidCurrentHTTPSession", Strings.W_GET_HTTPSESSOIN_EXCEPTION.getText(e.getLocalizedMessage()));
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "invalidCurrentHTTPSession", e);
			}
		}
		if (existingSession != null) {
			// The cast expects WebSphere's session implementation, whose invalidateAll(true) is
			// used here instead of HttpSession.invalidate().
			IBMSessionExt ext = (IBMSessionExt) existingSession;
			ext.invalidateAll(true);
		}
		logger.exiting(getClass().getName(), "invalidCurrentHTTPSession", existingSession);
	}

	private void registerInitNotification() throws J2EEServerException {
		logger.entering(getClass().getName(), "registerInitNotification");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "registerInitNotification", e);
				}
				throw new J2EEServerException(e);
			}
		}
		try {
			// isClustered() is read at registration time, which fixes for good which notification
			// type this RunningListener treats as running. Both listeners subscribe to the local
			// server MBean with no filter and no handback, so they receive every notification and
			// filter by type themselves.
			RunningListener runningListener = new RunningListener(isClustered());
			StoppingListener stoppingListener = new StoppingListener();
			adminObj.getAdminService().addNotificationListener(adminObj.getAdminService().getLocalServer(), runningListener, null, null);
			adminObj.getAdminService().addNotificationListener(adminObj.getAdminService().getLocalServer(), stoppingListener, null, null);
			// In a cluster the same listener objects also subscribe to every MBean matching
			// DISCOVERY_PATTERN through addNotificationListenerExtended.
			if (isClustered()) {
				adminObj.getAdminService().addNotificationListenerExtended(new ObjectName(DISCOVERY_PATTERN), runningListener, null, null);
				adminObj.getAdminService().addNotificationListenerExtended(new ObjectName(DISCOVERY_PATTERN), stoppingListener, null, null);
			}
			logger.exiting(getClass().getName(), "registerInitNotification");
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "registerInitNotification", e);
			}
			throw new J2EEServerException(e.getMessage(), e);
		}
	}

	/**
	 * Calls serverRunning on each registered status listener when a matching notification arrives:
	 * websphere.discovery.agent.found in clustered mode, j2ee.state.running otherwise. Any other
	 * type is ignored.
	 */
	private static class RunningListener implements NotificationListener {
		private boolean isClustered;

		public RunningListener(boolean isClustered) {
			this.isClustered = isClustered;
		}

		public void handleNotification(Notification ntfyObj, Object handback) {
			logger.entering(getClass().getName(), "handleNotification");
			boolean running = false;
			String type = ntfyObj.getType();
			if (isClustered) {
				if ("websphere.discovery.agent.found".equals(type)) {
					running = true;
				}
			} else {
				if ("j2ee.state.running".equals(type)) {
					running = true;
				}
			}
			if (running) {
				J2EEServerStatusListener[] listeners;
				// The list is copied to an array under the lock, and the callbacks run after the
				// lock is released, so a callback can add or remove listeners without a
				// ConcurrentModificationException and without holding the lock.
				synchronized (SERVER_STATUS_LISTENERS) {
					listeners = (J2EEServerStatusListener[])SERVER_STATUS_LISTENERS.toArray(new J2EEServerStatusListener[SERVER_STATUS_LISTENERS.size()]);
				}
				for (int i = 0; i != listeners.length; ++i) {
					listeners[i].serverRunning();
				}
			}
			logger.exiting(getClass().getName(), "handleNotification");
		}
	}

	/**
	 * Reacts only to j2ee.state.stopping, clustered or not, by calling serverStopping on a copy of
	 * the status listeners taken the same way as in RunningListener.
	 */
	private static class StoppingListener implements NotificationListener {
		public void handleNotification(Notification ntfyObj, Object handback) {
			logger.entering(getClass().getName(), "handleNotification");
			String type = ntfyObj.getType();
			if ("j2ee.state.stopping".equals(type)) {
				J2EEServerStatusListener[] listeners;
				synchronized (SERVER_STATUS_LISTENERS) {
					listeners = (J2EEServerStatusListener[])SERVER_STATUS_LISTENERS.toArray(new J2EEServerStatusListener[SERVER_STATUS_LISTENERS.size()]);
				}
				for (int i = 0; i != listeners.length; ++i) {
					listeners[i].serverStopping();
				}
			}
			logger.exiting(getClass().getName(), "handleNotification");
		}
	}

    /**
     * Delegates to the lazily created administrator, like the cluster and JNDI queries above.
     */
    public Hashtable getSignersInfo() throws J2EEServerException {
    	logger.entering(getClass().getName(), "getSignersInfo");
		if (adminObj == null) {
			try {
				initializeJ2EEAdministrator();
			} catch (WASJ2EEAdministratorException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getSignersInfo", e);
				}
				throw new J2EEServerException(e);
			}
		}
		logger.exiting(getClass().getName(), "getSignersInfo");
		return adminObj.getSignersInfo();
    }
}
