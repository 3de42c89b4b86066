/*
 * Loads a custom user registry provider by reflection and exposes its password check, user lookup
 * and group lookup to the login code, turning provider errors into login failures. The constructor
 * reads the provider class name from ISFJ2EEProperties and creates one instance, which is kept in
 * _userRegistry. Every later call delegates to that instance, so an object exists only if the
 * provider loaded. WLSCustomLoginModule.getUserDetails calls these methods in order: password,
 * then user, then groups.
 */
package com.ibm.is.isf.j2ee.impl.wls.security;

import com.ibm.is.isf.j2ee.impl.common.ISFJ2EEProperties;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.spi.CustomUserRegistryProvider;
import com.ibm.is.isf.j2ee.security.spi.CustomUserRegistryProviderException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.security.auth.login.FailedLoginException;

import weblogic.management.security.authentication.AuthenticatorMBean;

/**
 * Authenticates a user against the configured custom user registry provider.
 *
 */
public final class WLSAuthenticatorDatabase {

	private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);

	/**
	 * Assigned once by the constructor and never replaced; checkPassword, validateUser and
	 * getGroupsForUser all delegate to it.
	 */
	protected CustomUserRegistryProvider _userRegistry;

	public WLSAuthenticatorDatabase(AuthenticatorMBean mbean)  {
		logger.entering(this.getClass().getName(), "Constructor" );
		CustomUserRegistryProvider tempHelper = null;		
		
		try  {
			logger.fine("ISFJ2EEProperties.getCustomUserRegistryProviderClassName() is "
					+ ISFJ2EEProperties.getCustomUserRegistryProviderClassName());
			// The class needs a public no-argument constructor. A class that does not implement
			// CustomUserRegistryProvider fails the cast with ClassCastException, which the generic
			// Exception clause below handles.
			tempHelper = (CustomUserRegistryProvider) Class
					.forName(ISFJ2EEProperties.getCustomUserRegistryProviderClassName()).newInstance();
			
			_userRegistry = tempHelper;
			logger.fine("_userRegistry in WLSAuthenticatorDatabase is " + _userRegistry);
		}
		catch (ClassNotFoundException e) {
			logger.fine("_userRegistry in WLSAuthenticatorDatabase ClassNotFoundException catch clause is " + _userRegistry);
			logger.throwing(this.getClass().getName(), "initialize", e);
			// The failure is rethrown unchecked with the original as cause, so the constructor
			// needs no throws clause and no partly built instance is returned.
			throw new RuntimeException(e.getMessage(),e);
		}
		catch (IllegalAccessException e) {
			logger.fine("_userRegistry in WLSAuthenticatorDatabase IllegalAccessException catch clause is " + _userRegistry);			
			logger.throwing(this.getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(),e);
		}
		catch (InstantiationException e) {
			logger.fine("_userRegistry in WLSAuthenticatorDatabase InstantiationException catch clause is " + _userRegistry);			
			logger.throwing(this.getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(),e);
		} 
		catch (Exception e) {
			// report the exception to the caller
			logger.fine("Caught exception in WLSAuthenticatorDatabase");
			logger.throwing(this.getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(),e);
		}
		catch (Throwable e) {
			logger.fine("Caught Throwable in WLSAuthenticatorDatabase");
			logger.throwing(this.getClass().getName(), "initialize", e);
			// Errors from the provider's static initialisation also end up here and become a
			// RuntimeException.
			throw new RuntimeException(e.getMessage(),e);
		}
		logger.exiting(this.getClass().getName(), "Constructor" );
	}  // WLSAuthenticatorDatabase
	

	public void checkPassword ( String username, String password ) throws FailedLoginException {
		logger.entering(this.getClass().getName(), "checkPassword" );
		try {
			// The provider signals a wrong password only by throwing; a normal return means the
			// password was accepted.
			_userRegistry.checkPassword(username, password);
		} catch (CustomUserRegistryProviderException e) {
			throw new FailedLoginException(e.getLocalizedMessage());
		}
		logger.exiting(this.getClass().getName(), "checkPassword" );
	}  // checkPassword


	public void validateUser ( String username ) 
	            throws FailedLoginException {
		logger.entering(this.getClass().getName(), "validateUser " );
		try {
			String userUniqueId = _userRegistry.getUserUniqueId(username);

			// A null unique id is treated as an unknown user, the same outcome as a provider
			// exception.
			if (userUniqueId == null)  {
				throw new FailedLoginException(
				                "User with username " + username + 
				                " dosen't exist in the" +
				                " authentication database." );
			}
		} catch (CustomUserRegistryProviderException e) {
			logger.fine("In WLSAuthenticatorDatabase:validateUser:If you see "
			             + "this statement, it means that the user is not valid.");
			throw new FailedLoginException(e.getLocalizedMessage());
		}
		catch (FailedLoginException e) {
			logger.fine("In WLSAuthenticatorDatabase:validateUser:If you "
			             + "see this statement, it means that the user is not valid. ");
			// The FailedLoginException built above for the null id is caught here, logged and
			// rethrown unchanged.
			throw e;
		}
		logger.exiting(this.getClass().getName(), "validateUser ");	
	}  // validateUser


	public List getGroupsForUser ( String userId ) throws CustomUserRegistryProviderException {
		logger.entering(this.getClass().getName(), "getGroupsForUser" );

		List listOfGroupIds = _userRegistry.getUserGroups(userId);

		// A null result from the provider becomes an empty list, so callers can call toArray
		// without a null check; for example, null gives a size of 0 in the log below.
		if (listOfGroupIds == null) {
			listOfGroupIds = new ArrayList();
		}

		logger.fine("In WLSAuthenticatorDatabase:getGroupsForUser and listOfGroupIds.size() is "
		                                                  + listOfGroupIds.size() );
		
		logger.exiting(this.getClass().getName(), "getGroupsForUser" );
		return listOfGroupIds;
	}  // getGroupsForUser
}
