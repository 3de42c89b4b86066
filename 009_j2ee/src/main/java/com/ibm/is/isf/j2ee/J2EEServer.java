/*
 * Describes one application server: identity and state queries (type, names, version, startup
 * status, clustering), access to the cache, generator, registry, deployer and directory helpers,
 * principal creation and lookup, and handling of HTTP sign-out. The type, the helper accessors
 * other than getDeployer, the principal methods, the root login exception and the redirection
 * cookie declare no checked exception, while every other method declares J2EEServerException. The
 * JNDI environment, signer info and cluster members come back as raw Hashtables, so callers must
 * cast what they read.
 */
package com.ibm.is.isf.j2ee;

import com.ibm.is.isf.j2ee.cache.J2EECacheManager;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;
import com.ibm.is.isf.j2ee.generator.J2EEGenerator;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;

import java.security.Principal;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The root entry to J2EE server.
 */

public interface J2EEServer 
{

	/**
	 * 
	 * @return enum value of the real j2ee server type.
	 */
	public ServerType getServerType() ;

	/**
	 * 
	 * @return application server's name.
	 */
	public String getServerName() throws J2EEServerException ;	
	public String getLocalServerName() throws J2EEServerException ;
	
	/**
	 * @return application server's release version.
	 */
	public String getServerVersion() throws J2EEServerException ;
	
	/**
	 * @return application server's startup status
	 */
	public ServerStatus getServerStatus() throws J2EEServerException ;

	/**
	 * 
	 * @return initial context properties.
	 */
	public Hashtable getJNDIEnv() throws J2EEServerException ;

	public Hashtable getSignersInfo() throws J2EEServerException ;

	/**
	 * 
	 * @return J2EECacheManager.
	 */
	public J2EECacheManager getCacheManager() ;

	/**
	 * 
	 * @return J2EEGenerator.
	 */
	public J2EEGenerator getJ2EEGenerator() ;

	public J2EEObjectRegistry getObjectRegistry() ;

	/**
	 * 
	 * @return J2EEDeployer.
	 */
	public J2EEDeployer getDeployer() throws J2EEServerException ;

	/**
	 * 
	 * @return J2EEDirectory.
	 */
	public J2EEDirectory getJ2EEDirectory() ;
	
	public J2EEPrincipal createJ2EEPrincipal( String principalName ) ;
	/**
	 * Unlike createJ2EEPrincipal, which starts from a plain name, this maps an existing
	 * java.security.Principal to a J2EEPrincipal.
	 */
	public J2EEPrincipal getCurrentJ2EEPrincipal( Principal javaPrincipal ) ;

	/**
	 * @return the root login exception, can be null.
	 */
	public Throwable getRootLoginException() ;

	/**
	 * The returned value compares through UserRegistryType.equals by its string code.
	 */
	public UserRegistryType getConfiguredUserRegistry() throws J2EEServerException ;
	public String getDefaultAdminId() throws J2EEServerException ;
	
	public String getRedirectionCookie() ;

	public boolean isClustered() throws J2EEServerException ;
	public String getClusterName() throws J2EEServerException ;
	public Hashtable getClusterMembers() throws J2EEServerException ;

	public void addJ2EEServerStatusListener( J2EEServerStatusListener listener ) throws J2EEServerException ;
	public void removeJ2EEServerStatusListener( J2EEServerStatusListener listener )  throws J2EEServerException ;

	/**
	 * Both sign-out methods receive the response as well as the request, so they can write cookie
	 * or session changes back to the client.
	 */
	public void revokeSSOCookies( HttpServletRequest request, HttpServletResponse response ) throws J2EEServerException ;
	public void invalidCurrentHTTPSession( HttpServletRequest request, HttpServletResponse response ) throws J2EEServerException ;
	
}
