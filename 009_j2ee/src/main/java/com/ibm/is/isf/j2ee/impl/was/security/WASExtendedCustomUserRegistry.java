/*
 * Adapts a pluggable registry back end and a pluggable authenticator to the WebSphere UserRegistry
 * interface, so the server can resolve users and groups through them. initialize reads the
 * supplied properties, builds the registry-information class they name (or a default) by
 * reflection and keeps it. Every later lookup delegates to that object, turns its
 * SecurityException into CustomRegistryException and, for single-value lookups, turns a null
 * answer into EntryNotFoundException. checkPassword instead builds a fresh authenticator from the
 * same stored properties on each call, and the listing methods filter and cap the delegate's lists
 * into a Result. initialize must run before any other method, because the delegate field stays
 * null until then.
 */
package com.ibm.is.isf.j2ee.impl.was.security;

import com.ibm.is.isf.j2ee.impl.common.security.AuthenticationInterface;
import com.ibm.is.isf.j2ee.impl.common.security.RegistryInfoRetrievalInterface;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.resources.Strings;
import com.ibm.websphere.security.CertificateMapFailedException;
import com.ibm.websphere.security.CertificateMapNotSupportedException;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.NotImplementedException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.security.cred.WSCredential;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WASExtendedCustomUserRegistry implements UserRegistry
{
	/**
	 * Shared trace logger; every trace call below is guarded by a FINER check, so argument arrays
	 * and boxed values are only built when tracing is on.
	 */
	private static Logger logger= Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);
		
	/**
	 * The properties exactly as passed to initialize, kept for checkPassword to hand to each new
	 * authenticator; may be null, so every read checks for null first.
	 */
	private Properties allRetrievedProperties=null;	

	/**
	 * Back end that answers every user and group lookup; it is null until initialize succeeds, and
	 * a lookup made before then fails with a NullPointerException.
	 */
	private RegistryInfoRetrievalInterface regInfoRet = null;

	/**
	 * Construction does no work; all state is set by initialize, so an instance cannot answer
	 * lookups until that call.
	 */
	public WASExtendedCustomUserRegistry() throws RemoteException
	{		
	}
	

	public void initialize(Properties props) throws CustomRegistryException 
	{		
		// Stored before the delegate is built, so checkPassword still has the properties even if
		// building the delegate fails.
		allRetrievedProperties=props;	
		
        if ( logger.isLoggable( Level.FINER )) {
            logger.entering( this.getClass().getName(), "initialize", props );
        } 		
		
        try 
        {
        	String registryInfoClass = null;
        	// A null property set or an absent key both fall back to the default class name below.
        	if( allRetrievedProperties != null )
        		registryInfoClass = allRetrievedProperties.getProperty(Constants.PAM_PROPERTY_REGISTRYINFO_CLASS);        	
        	if( registryInfoClass == null )
        		registryInfoClass = Constants.PAM_DEFAULT_REGISTRYINFO_CLASS_VALUE;
        	
        	// The named class must implement RegistryInfoRetrievalInterface; if it does not, the
        	// cast throws ClassCastException, which is not caught here and reaches the caller
        	// unwrapped.
        	regInfoRet = (RegistryInfoRetrievalInterface)getInstance(registryInfoClass);        	
        	// The delegate receives the whole property set, not only the key that named it, so it
        	// can read its own settings from the same source.
        	regInfoRet.init( allRetrievedProperties );        	        	
        }
        catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
            // Wrapping keeps the original exception as the cause, so the underlying reason stays
            // visible to the server.
            throw new CustomRegistryException( pame.getMessage(), pame );
        }	
        
        if (logger.isLoggable(Level.FINER)) {
	        logger.exiting( this.getClass().getName(), "initialize" );
        }		

	}
	
	public String checkPassword(String userSecurityName, String passwd) throws PasswordCheckFailedException, CustomRegistryException 
	{				
		String userName = null;		

		if (logger.isLoggable(Level.FINER)) {
            // The entry trace records a mask instead of the password, or null when no password was
            // given.
            logger.entering( this.getClass().getName(), "checkPassword", new Object[] {
            		userSecurityName, passwd != null ? "******" : null });
        }
		
        try 
        {
        	String moduleName = null;
        	String authenticationClass= null;
        	if( allRetrievedProperties != null ) {
        		moduleName = allRetrievedProperties.getProperty(Constants.PAM_PROPERTY_MODULE_NAME);
        		authenticationClass = allRetrievedProperties.getProperty(Constants.PAM_PROPERTY_AUTHENTICATION_CLASS);
        	}
        	if( moduleName == null )
        		moduleName = Constants.PAM_DEFAULT_MODULE_NAME_VALUE;        		
        	if( authenticationClass == null )
        		authenticationClass = Constants.PAM_DEFAULT_AUTHENTICATION_CLASS_VALUE;
        	
        	// A new authenticator is created and initialised on every call, so each login pays for
        	// reflective construction and init; no authenticator state carries over between
        	// logins.
        	AuthenticationInterface authIntf = (AuthenticationInterface)getInstance(authenticationClass);        	
        	authIntf.init( allRetrievedProperties );
  
        	// The name returned by the authenticator, not the one passed in, becomes the result;
        	// null means the credentials were rejected.
        	userName = authIntf.authenticate( userSecurityName, passwd );
        	// This exception is thrown inside the try but only SecurityException is caught, so the
        	// caller sees a failed login, distinct from the CustomRegistryException used for
        	// internal errors.
        	if (userName == null)
        		throw new PasswordCheckFailedException(Strings.E_PAM_EXCEPTION_FAILEDLOGIN.getText());
        }
        catch(com.ibm.is.isf.j2ee.impl.common.security.SecurityException pamex )
        {
        	if (logger.isLoggable(Level.FINER)) {
	            logger.throwing(this.getClass().getName(), "checkPassword", pamex);
            }        
        	// A fixed internal-error message replaces the authenticator's message, while the cause
        	// still carries the details.
        	throw new CustomRegistryException(Strings.E_PAM_EXCEPTION_INTERNAL.getText(), pamex);
        }
		
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting( this.getClass().getName(), "checkPassword", userSecurityName );
        }
		
		return userName;
	}
	
	/**
	 * Builds an object through the class's public no-argument constructor, since getConstructor()
	 * with no arguments finds only that one. Each of the five checked reflection failures is
	 * wrapped in SecurityException with its cause; an exception thrown by the constructor itself
	 * arrives as InvocationTargetException.
	 */
	private Object getInstance(String className) throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
	{
		Object returnObject=null;		
		try {	
			Class cls = Class.forName(className);
			Constructor ct = cls.getConstructor();
			returnObject = ct.newInstance();
			return returnObject;
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException(cnfe.getMessage(),cnfe);
		}
		catch(NoSuchMethodException nsme)
		{
			throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException(nsme.getMessage(),nsme);
		}
		catch(InvocationTargetException ite)
		{
			throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException(ite.getMessage(),ite);
		}
		catch(IllegalAccessException iae)
		{
			throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException(iae.getMessage(),iae);
		}
		catch(InstantiationException ie)
		{
			throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException(ie.getMessage(),ie);
		}		
	}
	
	public String mapCertificate(X509Certificate[] cert) throws CertificateMapNotSupportedException, CertificateMapFailedException, CustomRegistryException 
	{
		if (logger.isLoggable(Level.FINER)) {
            logger.entering( this.getClass().getName(), "mapCertificate", cert );
        }			
		String name = null;
	    // Only the first certificate in the array is used; it is read outside the try, so an empty
	    // array raises ArrayIndexOutOfBoundsException instead of a registry exception.
	    X509Certificate certificate = cert[0];
	    try  
	    {
	    	// The full subject distinguished name becomes the user name verbatim, e.g. a subject
	    	// of "CN=user1,O=org" is looked up as that whole string.
	    	name = certificate.getSubjectDN().getName(); 	     
	    }
	    catch(Exception ex) 
	    {
	    	if (logger.isLoggable(Level.FINER)) {
	            logger.throwing(this.getClass().getName(), "mapCertificate", ex);
            }	         
	    	// Any failure while reading the subject is reported as mapping not supported, not as a
	    	// failed mapping.
	    	throw new CertificateMapNotSupportedException(ex.getMessage(), ex);
	    }   

	    // The mapped name must exist in the delegate registry; checking through isValidUser means
	    // delegate errors surface as CustomRegistryException.
	    if ( !isValidUser(name) ) {     
	    	throw new CertificateMapFailedException(Strings.E_FAIL_TO_FIND_USER.getText(new Object[] { name }));		     
	    }	    
	    
	    if (logger.isLoggable(Level.FINER)) {
            logger.exiting( this.getClass().getName(), "mapCertificate", name );
        }	    
		return name;
	}	
		
	public String getRealm() throws CustomRegistryException 
	{			
		String name = null;
       
		if (logger.isLoggable(Level.FINER)) {
            logger.entering( this.getClass().getName() , "getRealm" );
        }
		
		try {
			// Whatever realm the delegate reports is returned, including null, with no not-found
			// check.
			name = regInfoRet.getRealm();
		}
        catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
        	if (logger.isLoggable(Level.FINER)) {
	            logger.throwing(this.getClass().getName(), "getRealm", pame);
            }        	
            throw new CustomRegistryException( pame.getMessage(), pame );
        }
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName(), "getRealm", name );
		}		
		return name;
	}
	
	public Result getUsers(String pattern, int limit) throws CustomRegistryException 
	{
		Result result = new Result();
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "getUsers", new Object[] { pattern, new Integer( limit )} );
		}
		try {
			// A null pattern skips the lookup entirely and returns a Result whose list was never
			// set.
			if (pattern != null ) {					
				List<String> usersList = regInfoRet.getUsers();				
				List<String> allUsers = new ArrayList<String>();				
				if(usersList != null && usersList.size()>0) {				
					int count = 0;					
					for (String user : usersList) {
						// Each name is tested against the pattern separately, so the delegate's
						// order is kept in the result.
						if ( match(pattern, user) ) {
							count++;
							allUsers.add(user);
							// A limit of 0 means no cap. With limit 2 and matches a, b, c, the
							// loop stops after b and returns [a, b].
							if ((limit != 0) && (count == limit) )
								break;	
						}			
					}
					if ( (limit != 0) && (usersList.size() > limit) )
						result.setHasMore();
				}
				// When the delegate returns null or an empty list, an empty list is still set, so
				// callers get an empty Result rather than no list.
				result.setList( allUsers );				
			}					
		}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUsers", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}
		catch(Exception ex)
		{
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUsers", ex);
			}
			throw new CustomRegistryException(ex.getMessage(), ex);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName() , "getUsers", result);
		}
		
		return result;		
	}

	public String getUserDisplayName(String userSecurityName) throws CustomRegistryException, EntryNotFoundException 
	{
		String displayName = null;

		if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "getUserDisplayName", userSecurityName );
		}
					
		try {
			// The delegate signals an unknown user by returning null rather than throwing; that
			// case is handled after the try.
			displayName = regInfoRet.getUserDisplayName(userSecurityName);
		}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUserDisplayName", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}		
		
		// If display name cannot be found throw a EntryNotFoundException.
		if (displayName == null) {
			EntryNotFoundException nsee =new EntryNotFoundException(Strings.E_FAIL_TO_FIND_USER.getText(new Object[] { userSecurityName }));
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUserDisplayName", nsee);
			}        	
			throw nsee;
			
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName(), "getUserDisplayName", userSecurityName );
		}				
		// The exit trace records the input name, not the display name returned.
		return displayName;
	}
	
	public String getUniqueUserId(String userSecurityName) throws CustomRegistryException, EntryNotFoundException 
	{
		String uniqueUsrId = null;
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "getUniqueUserId", userSecurityName );
		}
					
		
		try {
			// As with display names, a null here means the user is unknown and is turned into
			// EntryNotFoundException below.
			uniqueUsrId = regInfoRet.getUniqueUserId(userSecurityName); 
		}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUniqueUserId", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}
		
		// If uniqueUserId cannot be found throw a EntryNotFoundException.
		
		if (uniqueUsrId == null) {
			EntryNotFoundException nsee =new EntryNotFoundException(Strings.E_FAIL_TO_FIND_USER_UID.getText(new Object[] {userSecurityName }));
			if (logger.isLoggable(Level.FINER)) 
				logger.throwing(this.getClass().getName(), "getUniqueUserId", nsee);        	
			throw nsee;			
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName(),"getUniqueUserId", uniqueUsrId );	
		}
		
		return uniqueUsrId;		
	}

	public String getUserSecurityName(String uniqueUserId) throws CustomRegistryException, EntryNotFoundException 
	{
		String usrSecName = null;
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "getUserSecurityName", uniqueUserId );
		}
		
		try {
			// Reverse of getUniqueUserId: maps a unique id back to a security name, with null
			// again meaning not found.
			usrSecName = regInfoRet.getUserSecurityName(uniqueUserId);
		}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUserSecurityName", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}
		
		// If name cannot be found throw a EntryNotFoundException.
		if (usrSecName == null) {
			EntryNotFoundException ex =new EntryNotFoundException(Strings.E_FAIL_TO_FIND_USER.getText(new Object[] { uniqueUserId}));
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUserSecurityName", ex);
			}        	
			throw ex;
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName(), "getUserSecurityName", usrSecName );
		}
		
		return usrSecName;
	}
	
	public boolean isValidUser(String userSecurityName) throws CustomRegistryException 
	{
		boolean isValid = false;
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "isValidUser", userSecurityName );
		}
		
		try {
			// The delegate's answer is returned as given; an unknown user yields false, not an
			// exception.
			isValid = regInfoRet.isValidUser(userSecurityName);
		}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "isValidUser", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName(), "isValidUser", new Boolean(isValid) );
		}
		
		return isValid;
	}
	
	/**
	 * Same filtering, capping and wrapping as getUsers, applied to the delegate's group list.
	 */
	public Result getGroups(String pattern, int limit) throws CustomRegistryException 
	{
		Result result = new Result();
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "getGroups", new Object[] { pattern, new Integer( limit )} );
		}
		try {
			if (pattern != null ) {					
				List<String> groupsList = regInfoRet.getGroups(); 				
				List<String> allGroups = new ArrayList<String>();				
				if(groupsList != null && groupsList.size()>0) {				
					int count = 0;					
					for (String group : groupsList) {
						if ( match(pattern, group) ) {
							count++;
							allGroups.add(group);
							// With limit 0 every matching group is kept; otherwise the loop stops
							// once limit matches are collected.
							if ((limit != 0) && (count == limit) )
								break;	
						}			
					}
					if ( (limit != 0) && (groupsList.size() > limit) )
						result.setHasMore();
				}
				result.setList( allGroups );				
			}					
		}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getGroups", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}
		catch(Exception ex)
		{
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getGroups", ex);
			}
			throw new CustomRegistryException(ex.getMessage(), ex);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName(), "getGroups", result);
		}
		
		return result;
	}
	
	public String getGroupDisplayName(String groupSecurityName) throws CustomRegistryException, EntryNotFoundException 
	{
		String displayName = null;
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "getGroupDisplayName", groupSecurityName );
		}
		
		try {
			// Null from the delegate means the group is unknown and becomes EntryNotFoundException
			// below.
			displayName = regInfoRet.getGroupDisplayName(groupSecurityName);
		}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getGroupDisplayName", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}	
		
		// If display name cannot be found throw a EntryNotFoundException.
		
		if (displayName == null) {
			EntryNotFoundException nsee =new EntryNotFoundException(Strings.E_FAIL_TO_FIND_GROUP.getText(new Object[] { groupSecurityName }));
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getGroupDisplayName", nsee);
			}        	
			throw nsee;			
		}		
		if (logger.isLoggable(Level.FINER)) {
			// The exit trace records the group name passed in, not the display name returned.
			logger.exiting( this.getClass().getName(), "getGroupDisplayName", groupSecurityName );
		}
		
		return displayName;		

	}
	
	public String getUniqueGroupId(String groupSecurityName) throws CustomRegistryException, EntryNotFoundException 
	{
		String uniqueGroupId = null;
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "getUniqueGroupId", groupSecurityName );
		}
		
		try {
			// Null from the delegate means the group is unknown; the message used below names the
			// unique-id lookup.
			uniqueGroupId = regInfoRet.getUniqueGroupId(groupSecurityName); 
		}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUniqueGroupId", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}
		
		if (uniqueGroupId == null) {
			EntryNotFoundException nsee =new EntryNotFoundException(Strings.E_FAIL_TO_FIND_GROUP_UID.getText(new Object[] { groupSecurityName }));
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUniqueGroupId", nsee);
			}        	
			throw nsee;			
			
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName(), "getUniqueGroupId", uniqueGroupId );
		}
		
		return uniqueGroupId;		
	}
	
    @SuppressWarnings("unchecked")
	public List<String> getUniqueGroupIds(String uniqueUserId) throws CustomRegistryException, EntryNotFoundException 
    {
    	List<String> uniqueGrpIds = null;
    	
    	if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "getUniqueGroupIds", uniqueUserId );
		}
    	
    	try {    		
    		// The delegate's list is returned as is, including null; unlike the single-value
    		// lookups, no EntryNotFoundException is raised here.
    		uniqueGrpIds = regInfoRet.getUniqueGroupIds(uniqueUserId);
    	}catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getUniqueGroupIds", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}
    	
    	if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName(), "getUniqueGroupIds", uniqueGrpIds );
		}
		return uniqueGrpIds;
	}    
    
    public String getGroupSecurityName(String uniqueGroupId) throws CustomRegistryException, EntryNotFoundException 
    {
    	String groupSecurityName = null;
    	if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "getGroupSecurityName", uniqueGroupId );
		}
    	try {
    		// Reverse of getUniqueGroupId: maps a unique group id back to a security name, with
    		// null meaning not found.
    		groupSecurityName = regInfoRet.getGroupSecurityName(uniqueGroupId);
    	}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getGroupSecurityName", pame);
			}        	
			throw new CustomRegistryException( pame.getMessage(), pame );
		}
    	
    	// If name cannot be found throw a EntryNotFoundException.
		if (groupSecurityName == null) {
			EntryNotFoundException ex =new EntryNotFoundException(Strings.E_FAIL_TO_FIND_GROUP.getText(new Object[] { uniqueGroupId}));
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(this.getClass().getName(), "getGroupSecurityName", ex);
			}        	
			throw ex;
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( this.getClass().getName(), "getGroupSecurityName", groupSecurityName );
		}
    	return groupSecurityName;
    }
    
    public boolean isValidGroup(String groupSecurityName) throws CustomRegistryException 
    {
    	boolean isValid=false;
    	
    	if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName() , "isValidGroup", groupSecurityName );
		}
    	
    	try {   		    		
    		// The delegate's answer is returned directly; an unknown group yields false.
    		isValid = regInfoRet.isValidGroup(groupSecurityName);
    		return isValid;
    	}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			throw new CustomRegistryException( pame.getMessage(), pame );
		}    	
    }	
    @SuppressWarnings("unchecked")
	public List<String> getGroupsForUser(String userName) throws CustomRegistryException, EntryNotFoundException 
    {
    	List<String> grpsForUser = null;
    	
    	// Existence is checked first, so an unknown user gives EntryNotFoundException before the
    	// group lookup runs; this costs one extra delegate call.
    	if ( !isValidUser(userName) ) {     
			throw new EntryNotFoundException(Strings.E_FAIL_TO_FIND_USER.getText(new Object[] { userName }));		     
		}    		
    	try {
    		// The delegate's list is returned as is, without capping or copying.
    		grpsForUser = regInfoRet.getGroupsForUser(userName);
    		return grpsForUser;
    	}
    	catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			throw new CustomRegistryException( pame.getMessage(), pame );
		}    	    	
    }    
    
    public Result getUsersForGroup(String groupSecurityName, int limit ) throws NotImplementedException, EntryNotFoundException, CustomRegistryException 
    {   

		// An unknown group gives EntryNotFoundException before members are fetched; the check goes
		// through isValidGroup, so its delegate errors are already wrapped.
		if ( !isValidGroup(groupSecurityName) ) {
			throw new EntryNotFoundException(Strings.E_FAIL_TO_FIND_GROUP.getText(new Object[] { groupSecurityName }));
		}
		
		Result result = new Result();
		
		try {			
			List<String> usersList = regInfoRet.getUsersForGroup(groupSecurityName);
			List<String> allUsers = new ArrayList<String>();				
			if(usersList != null && usersList.size()>0) {				
				int count = 0;					
				// No pattern applies here; every member counts toward the limit in the delegate's
				// order.
				for (String user : usersList) {
					count++;
					allUsers.add(user);
					// With 5 members and limit 3, the first three are kept; the check below then
					// sets hasMore because 5 exceeds 3.
					if ((limit != 0) && (count == limit) )
						break;													
				}
				if ( (limit != 0) && (usersList.size() > limit) )
					result.setHasMore();
			}
			// An empty list is set when the group has no members or the delegate returns null.
			result.setList( allUsers );				
		}
		catch ( com.ibm.is.isf.j2ee.impl.common.security.SecurityException pame ) {
			throw new CustomRegistryException( pame.getMessage(), pame );
		}
		catch(Exception ex)
		{
			throw new CustomRegistryException(ex.getMessage(), ex);
		}		 	
		
		return result;		    
    }

    public WSCredential createCredential(String userSecurityName) throws CustomRegistryException, NotImplementedException, EntryNotFoundException 
    {
    	return null;
    }
	/**
	 * Builds a new RegExpSample from the pattern for every name tested, so a listing of n entries
	 * constructs n matchers.
	 */
	private boolean match(String pattern, String name) 
	{		
		RegExpSample regexp =new RegExpSample(pattern);
		return regexp.match(name);
	}
		
}
