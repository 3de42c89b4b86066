/*
 * Reports WebLogic server facts (name, version, run state, default admin id) by reading the
 * WLSRuntimeProperties singleton on every call, logging any failure at FINER and rethrowing it as
 * J2EEServerException. The deployer and JNDI environment both go through one WLSJ2EEAdministrator
 * that each instance creates lazily and then reuses. Server status listeners live in a static list
 * shared by every instance; the first registration subscribes a JMX listener for the "State"
 * attribute, and each state change is passed on to a snapshot of that list. The class also expires
 * session and SSO cookies and invalidates the current HTTP session. Cluster, signer, redirection
 * cookie and root login queries return fixed false or null values.
 */
package com.ibm.is.isf.j2ee.impl.wls;

import com.ibm.is.isf.j2ee.J2EEServer;
import com.ibm.is.isf.j2ee.J2EEServerException;
import com.ibm.is.isf.j2ee.J2EEServerStatusListener;
import com.ibm.is.isf.j2ee.ServerStatus;
import com.ibm.is.isf.j2ee.ServerType;
import com.ibm.is.isf.j2ee.UserRegistryType;
import com.ibm.is.isf.j2ee.cache.J2EECacheManager;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;
import com.ibm.is.isf.j2ee.generator.J2EEGenerator;
import com.ibm.is.isf.j2ee.impl.common.cache.J2EECacheManagerImpl;
import com.ibm.is.isf.j2ee.impl.wls.deployer.WLSJ2EEDeployerImpl;
import com.ibm.is.isf.j2ee.impl.wls.generator.WLSJ2EEGeneratorImpl;
import com.ibm.is.isf.j2ee.impl.wls.registry.WLSMBeanObjectRegistry;
import com.ibm.is.isf.j2ee.impl.wls.security.WLSJ2EEDirectoryImpl;
import com.ibm.is.isf.j2ee.impl.wls.security.WLSJ2EEPrincipalImpl;
import com.ibm.is.isf.j2ee.impl.wls.util.WLSRuntimeProperties;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.AttributeChangeNotification;
import javax.management.AttributeChangeNotificationFilter;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.security.auth.Subject;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import weblogic.security.Security;

public class WLSJ2EEServer implements J2EEServer {

	/*
	 * WebLogic Server specific implementation 
	 */
	
    /**
     * List of Server Status Interface implementation
     */
	private static final ArrayList SERVER_STATUS_LISTENERS = new ArrayList();
	
	
    /**
     * WLSJ2EEAdministrator Interface implementation
     */
    private WLSJ2EEAdministrator adminObj = null;
    
    /*
     * Define Java "LOGGER" Logger
     */
    private static Logger logger = Logger.getLogger(Constants.SERVER_LOG_CATEGORY);

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @inheritDoc  
	 */
	public ServerType getServerType() {

		// Fixed value; no runtime lookup is made.
		return ServerType.WEBLOGIC;
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getServerName()
	 * @inheritDoc  
	 */
	public String getServerName() throws J2EEServerException {

    	logger.entering(this.getClass().getName(), "getServerName");
    	
    	try {
    		// The singleton is fetched on each call, so an exception from getInstance() is caught
    		// and wrapped just like one from the getter.
    		String serverName = WLSRuntimeProperties.getInstance().getServerName();

    		logger.exiting(this.getClass().getName(), "getServerName");
    		return serverName;
    	} 
    	catch (Exception ex) {

    		// logger.throwing records at FINER, so this guard only skips a call that would log
    		// nothing.
    		if (logger.isLoggable(Level.FINER))
    			logger.throwing(this.getClass().getName(), "getServerName", ex);
    		
    		// Both the message and the cause are kept, so callers see the underlying text directly
    		// and can still reach the original exception.
    		throw new J2EEServerException(ex.getMessage(), ex);
        }
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getLocalServerName()
	 * @inheritDoc  
	 */
	public String getLocalServerName() throws J2EEServerException {
		
		// Same value and same exception behavior as getServerName(), which fits with isClustered()
		// always returning false.
		return getServerName();
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getServerVersion()
	 * @inheritDoc  
	 */
	public String getServerVersion() throws J2EEServerException {
		
    	logger.entering(this.getClass().getName(), "getServerVersion");
    	
    	try {
    		String serverVersion = WLSRuntimeProperties.getInstance().getDomainVersion();
    		
    		logger.exiting(this.getClass().getName(), "getServerVersion");
    		return serverVersion;
    	} 
    	catch (Exception ex) {

    		if (logger.isLoggable(Level.FINER))
    			logger.throwing(this.getClass().getName(), "getServerVersion", ex);
    		
    		throw new J2EEServerException(ex.getMessage(), ex);
        }
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getServerStatus()
	 * @inheritDoc  
	 */
	public ServerStatus getServerStatus() throws J2EEServerException {
    	
    	logger.entering(this.getClass().getName(), "getServerStatus");
    	
    	try {
    		// A null status makes equalsIgnoreCase below throw NullPointerException, which the
    		// catch turns into J2EEServerException.
    		String status = WLSRuntimeProperties.getInstance().getServerStatus();

    		// Case-insensitive: "RUNNING" or "running" map to Started, and any other state, e.g.
    		// "SHUTTING_DOWN", maps to Other.
    		if (status.equalsIgnoreCase("RUNNING")) {
    			logger.exiting(this.getClass().getName(), "getServerStatus", "Server status =" + ServerStatus.Started);
    			return ServerStatus.Started;
    		}

			logger.exiting(this.getClass().getName(), "getServerStatus", "Server status =" + ServerStatus.Other);
    		return ServerStatus.Other;
    	} 
    	catch (Exception ex) {

    		if (logger.isLoggable(Level.FINER))
    			logger.throwing(this.getClass().getName(), "getServerStatus", ex);
    		
    		// Unlike getServerName(), only the cause is passed here, with no separate message.
    		throw new J2EEServerException(ex);
        }
    }

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @inheritDoc  
	 */
	public UserRegistryType getConfiguredUserRegistry() throws J2EEServerException {
		
    	logger.entering(this.getClass().getName(), "getConfiguredUserRegistry");
    	
    	try {
    		// Always reported as the internal registry
    		UserRegistryType userRegistryType = UserRegistryType.Internal;
    		logger.exiting(this.getClass().getName(), "getConfiguredUserRegistry");
    		
    		return userRegistryType;
    	} 
    	catch (Exception ex) {

    		if (logger.isLoggable(Level.FINER))
    			logger.throwing(this.getClass().getName(), "getConfiguredUserRegistry", ex);
    		
    		throw new J2EEServerException(ex);
        }
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getDefaultAdminId()
	 * @inheritDoc  
	 */
	public String getDefaultAdminId() throws J2EEServerException {
		
    	logger.entering(this.getClass().getName(), "getDefaultAdminId");
    	
    	try {
    		// Read from the runtime properties, not from any configured user registry.
    		String defaultAdminId = WLSRuntimeProperties.getInstance().getAdminUserId();

    		logger.exiting(this.getClass().getName(), "getDefaultAdminId");
    		return defaultAdminId;
    	} 
    	catch (Exception ex) {

    		if (logger.isLoggable(Level.FINER))
    			logger.throwing(this.getClass().getName(), "getDefaultAdminId", ex);
    		
    		throw new J2EEServerException(ex);
        }
    }

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getDeployer()
	 * @inheritDoc  
	 */
	public J2EEDeployer getDeployer() throws J2EEServerException {

    	logger.entering(this.getClass().getName(), "getDeployer");
    	
    	try {
    		// A new deployer is built on every call, but each one is given the same shared
    		// administrator.
    		J2EEDeployer j2eeDeployer = new WLSJ2EEDeployerImpl(getJ2EEAdministrator());
    		
    		logger.exiting(this.getClass().getName(), "getDeployer");
    		return j2eeDeployer;
    	} 
    	catch (WLSJ2EEAdministratorException e) {

    		if (logger.isLoggable(Level.FINER))
    			logger.throwing(this.getClass().getName(), "getDeployer", e);
    		
    		throw new J2EEServerException(e);
    	}
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getSignersInfo()
	 * @inheritDoc  
	 */
	public Hashtable getSignersInfo() throws J2EEServerException {

		// No signer data is provided for this server type.
		return null;
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getJNDIEnv()
	 * @inheritDoc  
	 */
	public Hashtable getJNDIEnv() throws J2EEServerException {

    	logger.entering(this.getClass().getName(), "getJNDIEnv");
    	
    	try {
    		// Creating the administrator on first use can throw WLSJ2EEAdministratorException,
    		// which is wrapped the same way as a failure of getJNDIEnv().
    		Hashtable jndiEnv = getJ2EEAdministrator().getJNDIEnv();
    		
    		logger.exiting(this.getClass().getName(), "getJNDIEnv");
    		return jndiEnv;
    	} 
    	catch (WLSJ2EEAdministratorException e) {

    		if (logger.isLoggable(Level.FINER))
    			logger.throwing(this.getClass().getName(), "getJNDIEnv", e);
    		
    		throw new J2EEServerException(e);
    	}
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#createJ2EEPrincipal(String)
	 * @inheritDoc  
	 */
	public J2EEPrincipal createJ2EEPrincipal(String name) {
		
		// Only wraps the given name; nothing is looked up or checked against the server.
		return new WLSJ2EEPrincipalImpl(name);
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getCurrentJ2EEPrincipal(Principal)
	 * @inheritDoc  
	 */
	public J2EEPrincipal getCurrentJ2EEPrincipal(Principal principal) {

		logger.entering(this.getClass().getName(), "getCurrentJ2EEPrincipal");

		// The subject comes from WebLogic's security context for the current thread; the principal
		// argument is not consulted.
		Subject subject = Security.getCurrentSubject();
		
		if (subject != null) {

			// The first principal that implements J2EEPrincipal is returned; principals of other
			// types in the subject are skipped.
			Iterator iter = subject.getPrincipals().iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof J2EEPrincipal) {
					logger.exiting(this.getClass().getName(), "getCurrentJ2EEPrincipal", obj);
					return (J2EEPrincipal)obj;
				}
			}
		}

		// Reached both when there is no current subject and when the subject has no J2EEPrincipal.
		logger.exiting(this.getClass().getName(), "getCurrentJ2EEPrincipal", null);
		return null;
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getRedirectionCookie()
	 * @inheritDoc  
	 */
	public String getRedirectionCookie() {
		
		return null;
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getCacheManager()
	 * @inheritDoc  
	 */
	public J2EECacheManager getCacheManager() {

		// A new instance is returned on each call; nothing is cached here.
		return new J2EECacheManagerImpl();
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getJ2EEDirectory()
	 * @inheritDoc  
	 */
	public J2EEDirectory getJ2EEDirectory() {

		// A new directory object is returned on each call.
		return new WLSJ2EEDirectoryImpl();
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getJ2EEGenerator()
	 * @inheritDoc  
	 */
	public J2EEGenerator getJ2EEGenerator() {

		// A new generator is returned on each call.
		return new WLSJ2EEGeneratorImpl();
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getObjectRegistry()
	 * @inheritDoc  
	 */
	public J2EEObjectRegistry getObjectRegistry() {

		// A new registry is returned on each call.
		return new WLSMBeanObjectRegistry();
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getRootLoginException()
	 * @inheritDoc  
	 */
	public Throwable getRootLoginException() {
		
		return null;
	}

	/**
	 * Returns the WebLogic administrator, creating it on first use
	 * @throws WLSJ2EEAdministratorException 
	 */
	private WLSJ2EEAdministrator getJ2EEAdministrator() throws WLSJ2EEAdministratorException {

		logger.entering(this.getClass().getName(), "getJ2EEAdministrator");
		
		// The null check and the creation share one lock, so concurrent first calls build only one
		// administrator.
		synchronized (this) {
			if (adminObj == null) {
				adminObj = new WLSJ2EEAdministrator();
			}
		}
		
		logger.exiting(this.getClass().getName(), "getJ2EEAdministrator");
		return adminObj;
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#isClustered()
	 * @inheritDoc  
	 */
	public boolean isClustered() throws J2EEServerException {

		// Always false; getClusterName() and getClusterMembers() return null to match.
		return false;
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getClusterName()
	 * @inheritDoc  
	 */
	public String getClusterName() throws J2EEServerException {

		return null;
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#getClusterMembers()
	 * @inheritDoc  
	 */
	public Hashtable getClusterMembers() throws J2EEServerException {

		return null;
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#addJ2EEServerStatusListener(J2EEServerStatusListener)
	 * @inheritDoc  
	 */
	public void addJ2EEServerStatusListener(J2EEServerStatusListener listener) throws J2EEServerException {

		logger.entering(this.getClass().getName(), "addJ2EEServerStatusListener");
		
		// The list is static, so this lock is shared by every instance and also by the
		// StateListener snapshot.
		synchronized (SERVER_STATUS_LISTENERS) {
			
			// Duplicates are not checked; adding the same listener twice makes it receive each
			// notification twice.
			SERVER_STATUS_LISTENERS.add(listener);
			// A size of 1 after the add means the list was empty, so only the first listener
			// triggers the JMX subscription. If registration throws, the listener stays in the
			// list. Removing every listener and adding one again brings the size back to 1, so
			// another JMX listener is registered.
			if (SERVER_STATUS_LISTENERS.size() == 1)
				// Ask MBeanServer of WebLogic to forward JMX notification on server status change
				registerInitNotification();
		}
		
		logger.exiting(this.getClass().getName(), "addJ2EEServerStatusListener");		
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#removeJ2EEServerStatusListener(J2EEServerStatusListener)
	 * @inheritDoc  
	 */
	public void removeJ2EEServerStatusListener(J2EEServerStatusListener listener) throws J2EEServerException {

		logger.entering(this.getClass().getName(), "removeJ2EEServerStatusListener");
		
		synchronized (SERVER_STATUS_LISTENERS) {
			// Removes the first element equal to the listener; the JMX subscription is left in
			// place even when the list becomes empty.
			SERVER_STATUS_LISTENERS.remove(listener) ;
		}
		
		logger.exiting(this.getClass().getName(), "removeJ2EEServerStatusListener");
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#revokeSSOCookies(HttpServletRequest, HttpServletResponse)
	 * @inheritDoc  
	 */
	public void revokeSSOCookies(HttpServletRequest request, HttpServletResponse response) throws J2EEServerException { 
        // Cookie names are compared case-sensitively in clearRequestCookie, so each name is listed
        // in both of the spellings it may appear with.
        String[] SESSION_TRACKING_COOKIE_NAMES = { "JSessionId", "JSessionIDSSO", "LtpaToken", "LtpaToken2", "JSESSIONID", "JSESSIONIDSSO" };

        logger.entering(this.getClass().getName(), "revokeSSOCookies");
        
        // Only the Cookie objects held by this request are changed; the browser is affected solely
        // by the cookies added to the response below.
        clearRequestCookies(request, SESSION_TRACKING_COOKIE_NAMES);
        // A browser replaces a cookie only when both name and path match, so an expired copy of
        // every name is sent with the default path, the root, and the two console paths: 6 names
        // times 4 paths makes 24 Set-Cookie entries.
        addClearingCookies(response,SESSION_TRACKING_COOKIE_NAMES, null);
        addClearingCookies(response,SESSION_TRACKING_COOKIE_NAMES, "/");
        addClearingCookies(response,SESSION_TRACKING_COOKIE_NAMES, "/ibm/iis/console/");
        addClearingCookies(response,SESSION_TRACKING_COOKIE_NAMES, "/ibm/iis/console/common/");

		logger.exiting(this.getClass().getName(), "revokeSSOCookies");
	}

	/**
	 * Implementation of InfoSphere Foundation Tools Platform Interface
	 * @see J2EEServer#invalidCurrentHTTPSession(HttpServletRequest, HttpServletResponse)
	 * @inheritDoc  
	 */
	public void invalidCurrentHTTPSession(HttpServletRequest request, HttpServletResponse response) throws J2EEServerException { 
		
		// The request URL is built for the entry log record even when logging is off, so a null
		// request fails here.
		logger.entering(this.getClass().getName(), "invalidCurrentHTTPSession", request.getRequestURL().toString());
		
        // false stops the container from creating a new session just so that it can be
        // invalidated.
        HttpSession existingSession = request.getSession(false);

        if (existingSession != null)
            existingSession.invalidate();

        logger.exiting(this.getClass().getName(), "invalidCurrentHTTPSession");		
	}

	private static void clearRequestCookies(HttpServletRequest request, String[] names) {
	
        // A null array is treated as empty, so nothing is cleared.
        int length = names != null ? names.length : 0;		
	    for (int i = 0; i < length; i++)
	        clearRequestCookie(request, names[i]);
	}
	
	private static void addClearingCookies(HttpServletResponse response, String names[], String path) {
		
        // A null array is treated as empty, so no cookies are added.
        int length = names != null ? names.length : 0;
        
        for (int i = 0; i < length; i++) 
            addClearingCookie(response, names[i], path);
	}
	
	private static void addClearingCookie(HttpServletResponse response, String name, String path) {
		
        // An empty value combined with a max age of 0 tells the browser to delete its cookie with
        // the same name and path.
        Cookie cookie = new Cookie(name, "");
        
        cookie.setMaxAge(0);
        
        // With no path set, the browser applies its default path for the request URL.
        if(path != null)
            cookie.setPath(path);
        
        response.addCookie(cookie);        
	}
		
	private static void clearRequestCookie(HttpServletRequest request, String name) {
		
        if (name == null) 
            return;
        
        // getCookies() returns null when the request carries no cookies, hence the check below.
        Cookie requestCookies[] = request.getCookies();
        
        if (requestCookies == null) 
            return;
        
        for (int i = 0; i < requestCookies.length; i++) {
            // Every cookie with this exact name is cleared, not just the first match, because the
            // loop does not stop after a hit.
            if(name.equals(requestCookies[i].getName())) {
                requestCookies[i].setValue("");
                requestCookies[i].setMaxAge(0);
            }
        }
	}
	
    private void registerInitNotification() throws J2EEServerException {

    	logger.entering(this.getClass().getName(), "registerInitNotification");

    	try {
 			// The filter lets through only attribute-change notifications whose attribute name is
 			// "State".
 			AttributeChangeNotificationFilter filter = new AttributeChangeNotificationFilter();

			filter.enableAttribute("State");
			// Each registration creates its own StateListener instance.
			WLSRuntimeProperties.getInstance().addRuntimeNotificationListener(new StateListener(), filter);

	    	logger.exiting(this.getClass().getName(), "registerInitNotification");
    	} catch (Exception e) {

    		if (logger.isLoggable(Level.FINER))
    			logger.throwing(this.getClass().getName(), "registerInitNotification", e);

    		// Propagates out of addJ2EEServerStatusListener while that method still holds the list
    		// lock.
    		throw new J2EEServerException(e);
        }
    }
	
    /**
     * Static nested class, so it holds no reference to a server instance and uses only the shared
     * static list.
     */
    private static class StateListener implements NotificationListener {

        public void handleNotification(Notification ntfyObj, Object handback) {
        	
        	logger.entering(this.getClass().getName(), "handleNotification");
        	
            // The cast relies on the filter delivering only AttributeChangeNotification objects;
            // any other notification type would raise ClassCastException.
            AttributeChangeNotification attributeChange = (AttributeChangeNotification)ntfyObj;
            J2EEServerStatusListener[] listeners;
           
            synchronized (SERVER_STATUS_LISTENERS) {
            	// The callbacks run on a copy taken under the lock, so listeners can add or remove
            	// listeners during a callback without a ConcurrentModificationException, and no
            	// lock is held while they run.
            	listeners = (J2EEServerStatusListener[])SERVER_STATUS_LISTENERS.toArray(new J2EEServerStatusListener[SERVER_STATUS_LISTENERS.size()]);
            }
            
            // The comparison is case-sensitive, unlike getServerStatus(): "RUNNING" calls
            // serverRunning(), "SHUTTING_DOWN" calls serverStopping(), and any other new state
            // notifies no one.
            if (attributeChange.getNewValue().equals("RUNNING")) {
            	// Listeners are called in the order they were registered; an exception from one of
            	// them skips all the rest.
            	for (int i = 0; i != listeners.length; i++)
            		listeners[i].serverRunning();
            } else if (attributeChange.getNewValue().equals("SHUTTING_DOWN")) {
            	for (int i = 0; i != listeners.length; i++)
            		listeners[i].serverStopping();
            }

        	logger.exiting(this.getClass().getName(), "handleNotification");
        }
    }

}
