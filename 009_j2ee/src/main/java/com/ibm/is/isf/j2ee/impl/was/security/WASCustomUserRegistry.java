/*
 * Adapts a registry provider, whose class is named in ISFJ2EEProperties and loaded in initialize,
 * to WebSphere's UserRegistry interface. initialize must run first, because each lookup forwards
 * to the userRegistry field it sets. Every method logs entry and exit at FINER. Provider failures
 * become CustomRegistryException, failed logins become PasswordCheckFailedException, and a null
 * lookup becomes EntryNotFoundException. Whether a user or group exists is decided by whether its
 * unique id lookup returns non-null, and display names are simply the security names. Search
 * results are cut to the caller's limit, with the Result flagged as having more.
 */
package com.ibm.is.isf.j2ee.impl.was.security;

import com.ibm.is.isf.j2ee.impl.common.ISFJ2EEProperties;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.resources.Strings;
import com.ibm.is.isf.j2ee.security.spi.CustomUserRegistryProvider;
import com.ibm.is.isf.j2ee.security.spi.CustomUserRegistryProviderException;
import com.ibm.websphere.security.CertificateMapFailedException;
import com.ibm.websphere.security.CertificateMapNotSupportedException;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.NotImplementedException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.security.cred.WSCredential;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.FailedLoginException;

/**
 * Wrap class for CustomUserRegistry for WebSphere Application Server.
 */
public class WASCustomUserRegistry implements UserRegistry {
	/**
	 * Shared by all instances. Each call is guarded by isLoggable, so argument arrays and boxed
	 * values are only built when FINER output is enabled.
	 */
	private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);
	
	/**
	 * Fixed realm reported by getRealm, whatever provider is loaded.
	 */
	private static final String ISF_REALM_NAME = "ASBRealm";
	
	/**
	 * Set only by initialize. Until then it is null, and any method that delegates to it fails
	 * with a NullPointerException.
	 */
	private CustomUserRegistryProvider userRegistry;
	
	/**
	 * {@inheritDoc}
	 */
	public void initialize(Properties props) throws CustomRegistryException {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "initialize", props);
		
		try {
			// Reflective loading needs the named class to have an accessible no-argument
			// constructor. If the class does not implement CustomUserRegistryProvider, the cast
			// throws ClassCastException, which none of the catch blocks below handle.
			userRegistry = (CustomUserRegistryProvider) Class.forName(ISFJ2EEProperties.getCustomUserRegistryProviderClassName()).newInstance();
		} catch (ClassNotFoundException ce) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "initialize", ce);
			// Each of the three reflection failures is wrapped the same way, with the original
			// kept as the cause, so WebSphere sees only its own registry exception type.
			throw new CustomRegistryException(ce.getMessage(), ce);
		} catch (IllegalAccessException ae) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "initialize", ae);
			throw new CustomRegistryException(ae.getMessage(), ae);
		} catch (InstantiationException ie) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "initialize", ie);
			throw new CustomRegistryException(ie.getMessage(), ie);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "initialize");
	}

	/**
	 * {@inheritDoc}
	 */
	public String checkPassword(String userSecurityName, String password) throws PasswordCheckFailedException, CustomRegistryException {
		// The password is logged as a mask when present and as null when absent, so the trace
		// still shows whether one was supplied without revealing it.
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "checkPassword", new Object[]{userSecurityName, (password != null) ? "******" : null});
		
		try {
			// The provider's result is not used; success means only that no exception was thrown.
			userRegistry.checkPassword(userSecurityName, password);
		} catch (FailedLoginException fe) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "checkPassword", fe);
			// A rejected login is reported as a password failure, kept apart from the
			// CustomRegistryException used for provider errors, so the server can tell bad
			// credentials from a broken registry.
			throw new PasswordCheckFailedException(fe.getMessage(), fe);
		} catch (CustomUserRegistryProviderException ce) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "checkPassword", ce);
			throw new CustomRegistryException(ce.getMessage(), ce);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "checkPassword", userSecurityName);
		// On success the caller gets back the same name it passed in, unchanged.
		return userSecurityName;
	}

	/**
	 * {@inheritDoc}
	 */
	public String mapCertificate(X509Certificate[] certs) throws CertificateMapNotSupportedException, CertificateMapFailedException, CustomRegistryException {
		String name = null;

		// Only the first certificate in the chain is looked at. The array must be non-null and
		// non-empty, and it is read before the entry log is written.
		X509Certificate certificate = certs[0];
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "mapCertificate", certs);
		
		try {
			// The subject DN string is used directly as the user security name. Any failure
			// reading it is reported as mapping not supported rather than mapping failed.
			name = certificate.getSubjectDN().getName();
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "mapCertificate", e);
			throw new CertificateMapNotSupportedException(e.getMessage(), e);
		}
		
		// Mapping succeeds only if the provider knows the DN string as a user. A
		// CustomRegistryException from isValidUser passes straight through.
		if (!isValidUser(name)) {			
			CertificateMapFailedException cfe = new CertificateMapFailedException(Strings.E_FAIL_TO_FIND_USER.getText(name));
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "mapCertificate", cfe);
			throw cfe;
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "mapCertificate", name);
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getRealm() throws CustomRegistryException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(this.getClass().getName(), "getRealm");
			logger.exiting(this.getClass().getName(), "getRealm", ISF_REALM_NAME);
		}
		
		return ISF_REALM_NAME;
	}

	/**
	 * {@inheritDoc}
	 */
	public Result getUsers(String pattern, int limit) throws CustomRegistryException {
		Result result = null;
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getUsers", new Object[]{pattern, new Integer(limit)});
		
		try {
			// The Result is created before the search. If the provider returns null, an empty
			// Result with no list set is returned.
			result = new Result();
			List users = userRegistry.findUsers(pattern);
			
			if (users != null) {
				// For example, with limit 10 and 25 matches, the first 10 are returned and hasMore
				// is set. With limit 0 or a negative limit, all 25 are returned.
				if ((limit > 0) && (users.size() > limit)) {
					// subList returns a view backed by the provider's list, not a separate list.
					result.setList(users.subList(0, limit));
					result.setHasMore();
				} else {
					result.setList(users);
				}
			}
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUsers", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getUsers", result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getUserDisplayName(String userSecurityName) throws CustomRegistryException, EntryNotFoundException {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getUserDisplayName", userSecurityName);

		// Existence is checked through isValidUser, so it agrees with getUniqueUserId. The display
		// name returned is the security name itself.
		if (!isValidUser(userSecurityName)) {
			EntryNotFoundException nfe = new EntryNotFoundException(Strings.E_FAIL_TO_FIND_USER.getText(userSecurityName));
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUserDisplayName", nfe);
			throw nfe;		
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getUserDisplayName", userSecurityName);
		return userSecurityName;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getUniqueUserId(String userSecurityName) throws CustomRegistryException, EntryNotFoundException {
		String id = null;
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getUniqueUserId", userSecurityName);
		
		try {
			// The provider reports an unknown user by returning null rather than throwing.
			id = userRegistry.getUserUniqueId(userSecurityName);
			
			if (id == null) {			
				EntryNotFoundException nfe = new EntryNotFoundException(Strings.E_FAIL_TO_FIND_USER.getText(userSecurityName));
				if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUniqueUserId", nfe);
				// This exception is not a CustomUserRegistryProviderException, so the catch below
				// does not rewrap it and it reaches the caller as thrown.
				throw nfe;		
			}
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUniqueUserId", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getUniqueUserId", id);
		return id;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getUserSecurityName(String uniqueUserId) throws CustomRegistryException, EntryNotFoundException {
		String id = null;
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getUserSecurityName", uniqueUserId);
		
		try {
			// Reverse of getUniqueUserId: it maps a unique id back to the security name, and null
			// again means not found.
			id = userRegistry.getUserId(uniqueUserId);
			
			if (id == null) {			
				EntryNotFoundException nfe = new EntryNotFoundException(Strings.E_FAIL_TO_FIND_USER_UID.getText(uniqueUserId));
				if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUserSecurityName", nfe);
				throw nfe;		
			}
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUserSecurityName", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getUserSecurityName", id);
		return id;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isValidUser(String userSecurityName) throws CustomRegistryException {
		boolean isValid = false;

		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "isValidUser", userSecurityName);

		try {
			// A user is valid exactly when the provider has a unique id for it, so this check and
			// getUniqueUserId never disagree.
			isValid = (userRegistry.getUserUniqueId(userSecurityName) != null);
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "isValidUser", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}	
	
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "isValidUser", new Boolean(isValid));
		return isValid;
	}

	/**
	 * {@inheritDoc}
	 */
	public Result getGroups(String pattern, int limit) throws CustomRegistryException {
		Result result = null;
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getGroups", new Object[]{pattern, new Integer(limit)});
		try {
			result = new Result();
			// Same truncation rules as getUsers: a limit of zero or less means no limit, and a
			// null provider list leaves the Result empty.
			List groups = userRegistry.findGroups(pattern);
			
			if (groups != null) {
				if ((limit > 0) && (groups.size() > limit)) {
					result.setList(groups.subList(0, limit));
					result.setHasMore();
				} else {
					result.setList(groups);
				}
			}
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getGroups", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getGroups", result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getGroupDisplayName(String groupSecurityName) throws CustomRegistryException, EntryNotFoundException {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getGroupDisplayName", groupSecurityName);

		// Existence is decided by isValidGroup. As with users, the display name returned is the
		// security name itself.
		if (!isValidGroup(groupSecurityName)) {
			EntryNotFoundException nfe = new EntryNotFoundException(Strings.E_FAIL_TO_FIND_GROUP.getText(groupSecurityName));
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getGroupDisplayName", nfe);
			throw nfe;		
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getGroupDisplayName", groupSecurityName);
		return groupSecurityName;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getUniqueGroupId(String groupSecurityName) throws CustomRegistryException, EntryNotFoundException {
		String id = null;
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getUniqueGroupId", groupSecurityName);
		
		try {
			// A null unique id from the provider is treated as an unknown group.
			id = userRegistry.getGroupUniqueId(groupSecurityName);
			
			if (id == null) {			
				EntryNotFoundException nfe = new EntryNotFoundException(Strings.E_FAIL_TO_FIND_GROUP.getText(groupSecurityName));
				if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUniqueGroupId", nfe);
				throw nfe;		
			}
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUniqueGroupId", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getUniqueGroupId", id);
		return id;
	}

	/**
	 * {@inheritDoc}
	 */
	public List getUniqueGroupIds(String uniqueUserId) throws CustomRegistryException, EntryNotFoundException {
		List result = null;
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getUniqueGroupIds", uniqueUserId);

		try {
			// The unique id is first turned back into a security name. An unknown id therefore
			// raises EntryNotFoundException here, before the provider is asked for groups. The
			// provider's list, which may be null, is returned as is.
			String userId = this.getUserSecurityName(uniqueUserId);
			result = userRegistry.getUserGroupUniqueIds(userId);
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUniqueGroupIds", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getUniqueGroupIds", result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getGroupSecurityName(String uniqueGroupId) throws CustomRegistryException, EntryNotFoundException {
		String id = null;
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getGroupSecurityName", uniqueGroupId);
		
		try {
			// Maps a unique group id back to its security name, with null meaning not found.
			id = userRegistry.getGroupId(uniqueGroupId);
			
			if (id == null) {			
				EntryNotFoundException nfe = new EntryNotFoundException(Strings.E_FAIL_TO_FIND_GROUP_UID.getText(uniqueGroupId));
				if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getGroupSecurityName", nfe);
				throw nfe;		
			}
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getGroupSecurityName", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getGroupSecurityName", id);
		return id;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isValidGroup(String groupSecurityName) throws CustomRegistryException {
		boolean isValid = false;
	
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "isValidGroup", groupSecurityName);

		try {
			// A group is valid exactly when the provider has a unique id for it, so this matches
			// getUniqueGroupId.
			isValid = (userRegistry.getGroupUniqueId(groupSecurityName) != null);
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "isValidGroup", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}	
	
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "isValidGroup", new Boolean(isValid));
		return isValid;
	}

	/**
	 * {@inheritDoc}
	 */
	public List getGroupsForUser(String userSecurityName) throws CustomRegistryException, EntryNotFoundException {
		List result = null;
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getGroupsForUser", userSecurityName);
		
		try {
			// The id is thrown away. The call exists only to raise EntryNotFoundException for an
			// unknown user before the provider is asked for groups.
			this.getUniqueUserId(userSecurityName); //throws EntryNotFoundException
			// The provider's list is returned without truncation or copying, and may be null.
			result = userRegistry.getUserGroups(userSecurityName);
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getGroupsForUser", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getGroupsForUser", result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public Result getUsersForGroup(String groupSecurityName, int limit) throws NotImplementedException, EntryNotFoundException, CustomRegistryException {
		Result result = null;
		
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getUsersForGroup", new Object[]{groupSecurityName, new Integer(limit)});
		
		try {
			// This is only an existence check. An unknown group throws before any Result is
			// created.
			this.getUniqueGroupId(groupSecurityName); //throws EntryNotFoundException
			result = new Result();
			List users = userRegistry.getGroupUsers(groupSecurityName);
			
			if(users != null) {
				// Same limit handling as getUsers. For example, a limit of 5 with 8 members
				// returns the first 5 and sets hasMore.
				if ((limit > 0) && (users.size() > limit)) {
					result.setList(users.subList(0, limit));
					result.setHasMore();
				} else {
					result.setList(users);
				}
			}
			
		} catch (CustomUserRegistryProviderException e) {
			if (logger.isLoggable(Level.FINER)) logger.throwing(this.getClass().getName(), "getUsersForGroup", e);
			throw new CustomRegistryException(e.getMessage(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getUsersForGroup", result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public WSCredential createCredential(String userSecurityName) throws CustomRegistryException, NotImplementedException, EntryNotFoundException {
		// Entry and exit are logged together because the method does no work in between. The
		// provider is not consulted and the result is null.
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(this.getClass().getName(), "createCredential", userSecurityName);
			logger.exiting(this.getClass().getName(), "createCredential", null);
		}
		
		return null;
	}
}
