/*
 * Authenticates users for the JAAS login framework by delegating to a CustomAuthenticationProvider
 * whose class name comes from ISFJ2EEProperties and by consulting a WLSAuthenticatorDatabase
 * handed in through the options map. initialize stores the subject and callback handler and
 * creates the provider; login collects credentials, asks the provider for a J2EEPrincipal and then
 * validates it and loads its groups. commit adds that principal to the subject only when login set
 * _succeeded, logout removes it and abort discards it, and each phase is also forwarded to the
 * provider.
 */
package com.ibm.is.isf.j2ee.impl.wls.security;

import com.ibm.is.isf.j2ee.impl.common.ISFJ2EEProperties;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;
import com.ibm.is.isf.j2ee.security.spi.CustomAuthenticationProvider;
import com.ibm.is.isf.j2ee.security.spi.CustomUserRegistryProviderException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
* This login module performs the authentication using the custom authentication
* provider. 
*/
public class WLSCustomLoginModule implements LoginModule {


	/**
	 *  The package logger.
	 */
	private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);

	/** Authentication database*/
	private WLSAuthenticatorDatabase authDb;

	private Subject _subject;
	private CallbackHandler _callbackHandler;
	private String uid;
	/**
	 * Read once in initialize; when set, login asks for no password and loads the principal's
	 * details through the trusted path.
	 */
	private boolean isIdentityAssertion;
	/**
	 * Reset at the start of each login and set only on the two successful return paths, so commit
	 * does nothing after a failed or unfinished login.
	 */
	private boolean _succeeded;

	/**
	 * Checked in login; a value ending in j_security_check marks the principal as HTTP form
	 * authentication.
	 */
	protected String _callbackUrl;
	protected J2EEPrincipal _j2eePrincipal;

	protected CustomAuthenticationProvider _provider;

	public void initialize(Subject subject, CallbackHandler callbackHandler,
			Map sharedState, Map options) {
		logger.entering( this.getClass().getName(), "initialize" );
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( this.getClass().getName(), "initialize",
							new Object[] {subject, callbackHandler, sharedState, options });
		}
		_subject = subject;
		_callbackHandler = callbackHandler;
		_j2eePrincipal = null;

		// The database object is taken from the options map as is, so the login configuration must
		// place a WLSAuthenticatorDatabase under this key.
		authDb = (WLSAuthenticatorDatabase) options.get("auth_database");
		logger.finer("authDb in WLSCustomLoginModule is " + authDb);
		// Only the string "true" in any case turns this on; a missing option gives null, and
		// equalsIgnoreCase(null) yields false.
		isIdentityAssertion = "true".equalsIgnoreCase((String) options.get("IdentityAssertion"));
		
		CustomAuthenticationProvider tempClass = null;

		try  {
			
			logger.finer("Entered initialize try statement in WLSCustomLoginModule.");
			logger.finer("ISFJ2EEProperties.getCustomAuthenticationProviderClassName() is "
			             + ISFJ2EEProperties.getCustomAuthenticationProviderClassName());
			// Loads and instantiates the provider reflectively through its no-argument
			// constructor; each of the three failure cases below becomes an unchecked
			// RuntimeException, so initialize itself never reports a LoginException.
			tempClass = (CustomAuthenticationProvider) Class.
			                                        forName(ISFJ2EEProperties
			            .getCustomAuthenticationProviderClassName()).
			                                                        newInstance();
			_provider = tempClass;
			logger.finer("_provider in WLSCustomLoginModule is " + _provider);
		}
		catch (ClassNotFoundException e) {
			// provider could not be instantiated
			logger.finer("_provider in WLSCustomLoginModule ClassNotFoundException catch clause is " + _provider);
			logger.throwing(this.getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(),e);
		}
		catch (IllegalAccessException e) {
			// provider could not be instantiated
			logger.finer("_provider in WLSCustomLoginModule IllegalAccessException catch clause is " + _provider);			
			logger.throwing(this.getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(),e);
		}
		catch (InstantiationException e) {
			// provider could not be instantiated
			logger.finer("_provider in WLSCustomLoginModule InstantiationException catch clause is " + _provider);			
			logger.throwing(this.getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(),e);
		} 
		logger.exiting(this.getClass().getName(), "initialize", Boolean.TRUE);
	}

	public boolean login() throws LoginException {

		logger.entering(this.getClass().getName(), "login" );
		_succeeded = false;
		// Clears any failure cause left on the shared provider by an earlier login attempt.
		_provider.setRootLoginException(null);
		Callback[] callbacks = getCallbacks();

		String _callbackUsername = getUserName(callbacks);
		// With identity assertion no password is read, and the provider receives null as the
		// password.
		String _callbackPassword = isIdentityAssertion ? null : getPassword(callbacks);

		// The provider's principal drives every later decision: its session id, system flag and
		// trusted flag choose the branch taken below.
		_j2eePrincipal = this._provider.login(_callbackUsername, _callbackPassword);

		if (isIdentityAssertion) {
			// The Principal has already been authenticated by Identity
			// Assertion, assume it's correct and fetch its details from
			// the database.
			isfTrustedLogin();
		}

		// If this is HTTP form login set logout to take effect.
		if ((_callbackUrl != null) && (_callbackUrl.endsWith("j_security_check"))) {
			// Assumes the provider never returns null here, since the dereference would otherwise
			// throw a NullPointerException.
			_j2eePrincipal.setIsHTTPFormAuth(true);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, this.getClass().getName(), "login",
				"Login request for [{0}]: [{1}].", new Object[] { 
					_callbackUsername, _j2eePrincipal });
		}

		// If this is a "foreign" login, i.e. one that didn't originate
		// from IIS, then the J2EEPrincipal will contain no user
		// details. In that case, return so the next login module
		// may do it's thing.
		if (_j2eePrincipal.getSessionId() == null) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, this.getClass().getName(), "login",
					"Non IIS login for user [{0}].", 
					_callbackUsername);
				logger.exiting(this.getClass().getName(), "login", Boolean.TRUE);
			}
			// A principal without a session id is accepted without any database check, so commit
			// will still add it to the subject.
			_succeeded = true;
			return true;
		}

		// If it's a system user, just let him in immediately.
		// We don't need to check whether it's trusted or not here.
		if (_j2eePrincipal.isSystem()) {
			isfSystemLogin();
		}
		else {
			try {
				// For a non-system user this validates that the user exists and loads its groups
				// before the trusted or regular path runs its own step.
				getUserDetails(_j2eePrincipal, _provider, true, false, null);
			}
			catch (Throwable th) {
				throw th;
			}
			if (_j2eePrincipal.isTrusted()) {
				isfTrustedLogin();
			}
			else {
				// Only this path checks the password against the database; the trusted path just
				// reloads groups.
				isfRegularLogin(_callbackPassword);
			}
		}
		logger.exiting(this.getClass().getName(), "login", Boolean.TRUE);
		_succeeded = true;
		return true;
	}

	public boolean commit() throws LoginException {
		logger.entering(this.getClass().getName(), "commit" );
		// Returns false when login failed or never ran, leaving both the subject and the provider
		// untouched.
		if (!_succeeded) {
			return false;
		}
		// The provider commits before the principal is added to the subject.
		_provider.commit();
		Set principals = _subject.getPrincipals();
		// Duplicate detection depends on J2EEPrincipal's equals, so a repeated commit does not add
		// a second entry.
		if (! principals.contains(_j2eePrincipal)) {
			principals.add(_j2eePrincipal);
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, this.getClass().getName(), "commit",
					"Custom principal added: [{0}].", _j2eePrincipal);
			}
		}
		else {
			logger.logp(Level.FINER, this.getClass().getName(), "commit",
				"Custom principal was already added to the subject: [{0}].", 
				_j2eePrincipal);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, this.getClass().getName(), "commit",
				"Final authenticated subject: [{0}].", _subject);

			logger.exiting(this.getClass().getName(), "commit", Boolean.TRUE);
		}
		return true;
	}

	public boolean logout() throws LoginException {
		logger.entering(this.getClass().getName(), "logout" );

		// After abort or a previous logout the principal is already null, so only the provider is
		// notified.
		if (_j2eePrincipal != null)
		{
			Set principals = _subject.getPrincipals();
			principals.remove(_j2eePrincipal);

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, this.getClass().getName(), "logout",
					"Custom principal removed: [{0}].", _j2eePrincipal);
			}
			_j2eePrincipal = null;
		}

		_provider.logout();
		logger.exiting(this.getClass().getName(), "logout", Boolean.TRUE);
		return true;
	}

	/**
	 * Drops the principal without touching the subject, because commit has not added it yet.
	 */
	public boolean abort() throws LoginException {
		logger.entering(this.getClass().getName(), "abort" );
		_j2eePrincipal = null;
		_provider.abort();
		logger.exiting(this.getClass().getName(), "abort", Boolean.TRUE);
		return true;
	}

	private String getUserName(Callback[] callbacks) throws LoginException {
		// Relies on getCallbacks placing the NameCallback at index 0.
		String username = ((NameCallback) callbacks[0]).getName();
		if (username == null) {
			throwLoginException("Username not supplied.");
		}
		logger.finer("\tuserName\t= " + username);
		return username;
	}

	private String getPassword(Callback[] callbacks) throws LoginException {
		PasswordCallback passwordCallback = (PasswordCallback) callbacks[1];
		char[] password = passwordCallback.getPassword();
		// PasswordCallback.getPassword returns a copy, so clearing the callback's stored password
		// leaves the local array usable.
		passwordCallback.clearPassword();
		// Both null and an empty array count as a missing password.
		if (password == null || password.length < 1) {
			throwLoginException("Authentication Failed: User " 
			             + uid + ".  Password not supplied");
		}
		String passwd = new String(password);
		logger.finer("\tpasswordHave\t= ********");
		return passwd;
	}

	/**
	 * Fails early if no handler or no provider is available, before any prompt is shown.
	 */
	private Callback[] getCallbacks() throws LoginException {
		if (_callbackHandler == null) {
			throwLoginException("No CallbackHandler Specified");
		}

		if (_provider == null) {
			throwLoginException("database not specified");
		}

		// Both prompts are always requested, even with identity assertion, and their positions are
		// fixed: 0 for the name, 1 for the password.
		Callback[] callbacks = new Callback[2];
		callbacks[1] = new PasswordCallback("password: ", false);
		callbacks[0] = new NameCallback("username: " );

		try {
			_callbackHandler.handle(callbacks);
		} catch (IOException e) {
			// The IOException is turned into a LoginException carrying only its message text,
			// while an unsupported callback also names the callback the handler rejected.
			throw new LoginException(e.toString());
		} catch (UnsupportedCallbackException e) {
			throwLoginException(
			             e.toString() + " " + e.getCallback().toString());
		}

		return callbacks;
	}

	/**
	 * Always throws, so callers treat a call to it as the end of their method.
	 */
	private void throwLoginException(String msg) throws LoginException {
		logger.finer("Throwing LoginException(" + msg + ")");
		throw new LoginException(msg);
	}

	/* WLS SPECIFIC */
	private void isfSystemLogin() {
		// Only logs; a system principal needs no database check or group lookup.
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(this.getClass().getName(), "isfSystemLogin");

			logger.logp(Level.FINER, this.getClass().getName(), "isfSystemLogin",
				"System user [{0}] login.", _j2eePrincipal.getName());
		}

		logger.exiting(this.getClass().getName(), "isfSystemLogin");
	}

	/* WLS SPECIFIC */
	private void isfTrustedLogin() throws LoginException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(this.getClass().getName(), "isfTrustedLogin");

			logger.logp(Level.FINER, this.getClass().getName(), "isfTrustedLogin",
				"Trusted user [{0}] login.", _j2eePrincipal.getName());
		}

		// With both flags false this only loads the principal's groups from the database, checking
		// neither user nor password.
		getUserDetails(_j2eePrincipal, _provider, false, false, null);

		logger.exiting(this.getClass().getName(), "isfTrustedLogin");
	}

	/* WLS SPECIFIC */
	private void isfRegularLogin(String callbackPassword)
	  throws LoginException
	{

		logger.entering(this.getClass().getName(), "isfRegularLogin");


		// Checks the password but skips user validation, which login already performed before
		// choosing this path.
		getUserDetails(_j2eePrincipal, _provider, false, true, callbackPassword);

		logger.exiting(this.getClass().getName(), "isfRegularLogin");
	}

	/**
	 * Applies up to three steps in a fixed order: an optional password check, an optional user
	 * check, then an unconditional group load that overwrites the principal's groups. For example,
	 * checkUser true and checkPassword false validates the user and then sets its groups.
	 */
	protected void getUserDetails(J2EEPrincipal j2eePrincipal,
	                                     CustomAuthenticationProvider helper,
	                                     boolean checkUser,
	                                     boolean checkPassword,
	                                     String password)
	                                     throws LoginException {

		// The password is logged only as a mask or as the word null, never in clear text.
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(WLSCustomLoginModule.class.getName(), "getUserDetails",
			              new Object[] { j2eePrincipal,
			                            helper,
			                            Boolean.valueOf(checkPassword),
			                            password == null ? "null" : "********"});
		}

		if (checkPassword) {
			authDb.checkPassword(
			                      j2eePrincipal.getName(),
			                      password
			                   );
		}

		if (checkUser) {
			try  {
				authDb.validateUser(
					                  j2eePrincipal.getName()
					               );
			}
			catch (FailedLoginException fle) {
				logger.throwing(WLSCustomLoginModule.class.getName(), "getUserDetails", fle);
				throw fle;
			}
		}

		try {
			// The database's group collection becomes a String array; an empty collection gives an
			// empty array.
			String[] groupIds = (
			                       (String[])authDb.getGroupsForUser(
			                            j2eePrincipal.getName()
			                        ).toArray(new String[0])
			                    );

			j2eePrincipal.setGroups(groupIds);
		} catch (CustomUserRegistryProviderException e) {
			// Only the localized message survives; the registry exception is not kept as the
			// LoginException's cause.
			throw new LoginException(e.getLocalizedMessage());
		}
		logger.exiting(WLSCustomLoginModule.class.getName(), "getUserDetails", j2eePrincipal);
	}  // getUserDetails
}
