package com.ibm.is.isf.j2ee.impl.was.security;

import com.ibm.is.isf.j2ee.impl.common.ISFJ2EEProperties;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.resources.Strings;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;
import com.ibm.is.isf.j2ee.security.spi.CustomAuthenticationProvider;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.security.auth.WSLoginFailedException;
import com.ibm.websphere.security.auth.callback.WSCredTokenCallbackImpl;
import com.ibm.wsspi.security.auth.callback.WSServletRequestCallback;
import com.ibm.wsspi.security.auth.callback.WSTokenHolderCallback;
import com.ibm.wsspi.security.token.WSSecurityPropagationHelper;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;
import javax.servlet.http.HttpServletRequest;

import java.util.Base64;

/**
 * This class implements the general login module for handling all types of logins. The
 * class will take the username and password from the callback handler. If a
 * credential token is supplied then this class will validate the LTPA token and
 * take the username from it. Token propagation logins re-use the previous login
 * context. Trusted and system principals have their WebSphere credentials placed
 * in the shared state, other principals get them as public credentials of the subject.
 * 
 */
public class WASCustomLoginModule implements LoginModule
{
	private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);
	
	private final static String USER_REGISTRY_JNDI_NAME = "UserRegistry";
	private static UserRegistry wasUserRegistry = null;
	private final static String NAME_CALLBACK = "User: ";
	private final static String PASSWORD_CALLBACK = "Password: ";
	private final static String WSCRED_CALLBACK = "Credential Token: ";
	private final static String WSSERVLET_CALLBACK = "HttpServletRequest: ";
	private final static String WSTOKEN_CALLBACK = "Authz Token List: ";
	

	/**
	 * This is the instance of the subject that has been set by the initialize
	 * method.
	 */
	protected Subject _subject;

	/**
	 * This is the instance of the Callback handler that has been configured for
	 * this login module.
	 */
	protected CallbackHandler _callbackHandler;
	
	/**
	 * This is a reference to the username from the callback. Note that this value
	 * can be overridden depending upon the context of the login. 
	 */
	protected String _callbackUsername;
	
	/**
	 * This is a reference to the password from the callback. This value can
	 * be null if the callback did not supply a password and none could be taken
	 * from the HTTP request.
	 */
	protected String _callbackPassword;

	/**
	 * This value is set to indicate the URL being used during the logon process.
	 * This value may be null if this login process is not a HTTP based request. 
	 */
	protected String _callbackUrl;

	/**
	 * This value is set during initialization and perhaps overwritten by login
	 * methods when sharing state.
	 */
	protected Map _sharedState;
	
	/**
	 * This value is set during initialization.
	 */
	protected Map _options;
	
	/**
	 * This value is set during login. If set to <code>null</code> then this login module
	 * has not been used by this subject. 
	 */
	protected J2EEPrincipal _j2eePrincipal;
	
	/**
	 * This flag is set to indicate whether we are during a token propagation login process or
	 * not. When set to <code>true</code> then this is a token propagation login.
	 */
	protected boolean _isPropagationLogin;
	
	/**
     * Holds the result of whether or not this process is clustered.
     */
    protected boolean _isClustered;
        
    /**
	 * This instance contains the code necessary to interact with whatever system this
	 * custom login module is authenticating against.
	 */
	protected CustomAuthenticationProvider _provider;

	/**
	 * This is a standard initialize method for a login module. Some values
	 * are captured by this method for logic in other methods for this class.
	 * 
	 * @see javax.security.auth.spi.LoginModule#initialize(javax.security.auth.Subject,
	 *      javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
	 * 
	 * @param subject the subject for this current security context.
	 * @param callbackHandler the callback handler established for this request.
	 * @param sharedState a hash provided for this instance of this login module.
	 * @param options a hash provided that will contain any number of options.
	 */
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options)
	{
		if(logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "initialize", 
					new Object[] { subject, callbackHandler, sharedState, options });
		
		// store values
		this._subject = subject;
		this._callbackHandler = callbackHandler;
		this._sharedState = sharedState;
		this._options = options;
		this._j2eePrincipal = null;
		this._isPropagationLogin = false;
		
		// verify if this is a known clustered environment
		AdminService adminService = AdminServiceFactory.getAdminService();
		String processType = adminService.getProcessType();
		if (processType.equals("ManagedProcess"))
		{
			_isClustered = true;
		} 
		else
		{
			_isClustered = false;
		}
		
		// create the custom authentication provider
		try {
			_provider =(CustomAuthenticationProvider) Class.forName(ISFJ2EEProperties.getCustomAuthenticationProviderClassName()).newInstance();
		} catch (ClassNotFoundException e) {
			logger.throwing(this.getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			logger.throwing(this.getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(), e);
		} catch (InstantiationException e) {
			logger.throwing(this.getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(), e);
		}

		// initialize the provider
		_provider.initialize(subject, options);
		
		logger.exiting(getClass().getName(), "initialize");
	}
	
	/**
	 * This login method is used to authenticate inbound requests.
	 * 
	 * @see javax.security.auth.spi.LoginModule#login()
	 * 
	 * @return true if authenticated, otherwise an exception is thrown. 
	 */
	public boolean login() throws LoginException 
	{
		logger.entering(getClass().getName(), "login");
		
		// clear the last login exception
		_provider.setRootLoginException(null);
		
		// ---------------------------------------------------------------------------
		// obtain the login information from the callback handler
		// ---------------------------------------------------------------------------
		
		// get the callback details
		getCallbackDetails();
		
		// if there is an existing subject and this login module was previously called then we should use 
		// the same instance
		if (_subject != null)
		{
			Set oldCreds = _subject.getPrincipals(J2EEPrincipal.class);
			if (oldCreds.size() > 0) 
			{
				_j2eePrincipal = (J2EEPrincipal)oldCreds.iterator().next();
	            _provider.login(_j2eePrincipal, _callbackPassword);
				if(logger.isLoggable(Level.FINER))
				{
					logger.logp(Level.FINER, getClass().getName(), "login", 
							"User has already been authenticated: [{0}].", _j2eePrincipal);
					logger.exiting(getClass().getName(), "login", Boolean.TRUE);
				}
				return true;
			} 
		}

		// if this is a propagation login then exit successfully
		if(_isPropagationLogin)
		{
			return true;
		}

		// ---------------------------------------------------------------------------
		// non WebSphere security credential, create a new subject with customized username
		// and password.
		// ---------------------------------------------------------------------------
		
		// initialize the J2EE principal for this subject
		_j2eePrincipal = _provider.login(_callbackUsername, _callbackPassword);
		
		// set page authentication into principal when formAuth is detected
        if ((_callbackUrl != null) && (_callbackUrl.endsWith("j_security_check")))
        {
        	_j2eePrincipal.setIsHTTPFormAuth(true);        	
        }
        
        // log login request
		if(logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINER, getClass().getName(), "login", "Login request for [{0}]: [{1}].",  
					new Object[] {  _callbackUsername, _j2eePrincipal});
		}
		
		// ---------------------------------------------------------------------------
		// deal with non IIS client logons
		// ---------------------------------------------------------------------------
		
		// if no session then its not IIS they are logging in with
		if (_j2eePrincipal.getSessionId() == null)
		{
			// get the user details into the J2EEPrincipal
			try {
				this.getUserDetails(_j2eePrincipal, _provider, false, _callbackPassword);
			} catch (LoginException e) {
				// trap user registry errors in the case where this is a non IIS login request
				// to prevent spurious login failures from occurring
				if (logger.isLoggable(Level.FINER)) 
					logger.logp(Level.FINER,getClass().getName(), "login",
							"User registry error in a possible non IIS login. This might be normal if the user is indeed not a valid user registry.", e);
				_provider.setRootLoginException(null);
			}
			
			// whether or not this is authenticated we will consider them authenticated
			// anyway since this might be another container or javacode running in the same
			// process
			if(logger.isLoggable(Level.FINER)) 
			{
				logger.logp(Level.FINER, getClass().getName(), "login",
						"Non IIS login for user [{0}].", _callbackUsername);
				logger.exiting(getClass().getName(), "login", Boolean.TRUE);
			}
			return true;
		}
		
		// ---------------------------------------------------------------------------
		// deal with IIS based logins
		// ---------------------------------------------------------------------------
		
		// this is an IIS based login
		// ---------------------------------------------------------------------------
		// system principal attempting to create public credential for other principals
		// for all SystemAccount instances regardless of trusted or non-trusted session
		if (_j2eePrincipal.isSystem())
		{
			isfTrustedLogin();
		}
		else
		{
			// for non-SystemAccount instances, which is jsut general users, getuser details 
			// depending on trusted or non-trusted session
			try
			{
				getUserDetails(_j2eePrincipal, _provider, !_j2eePrincipal.isTrusted(), _callbackPassword);
			}
			finally
			{
				// perhaps this login is in fact a trusted user
				if (_j2eePrincipal.isTrusted())
				{
					isfTrustedLogin();
				}
				else
				{
					isfRegularLogin();
				}
			}
		}

		logger.exiting(getClass().getName(), "login", Boolean.TRUE);

		// return true if this is a successful login, otherwise
		// an exception should be thrown.
		return true;
	}

	/**
	 * This is a standard commit method on the login module. This is called once
	 * the Login is called above.
	 * 
	 * @see javax.security.auth.spi.LoginModule#commit()
	 */
	public boolean commit() throws LoginException 
	{
		logger.entering(getClass().getName(), "commit");
		
		// don't do anything if this is a token propagation login
		if(_isPropagationLogin) 
		{
			return true;
		}
				
		_provider.commit();
		 
		// only add this principal if it wasn't already added from another
		// login module.
		Set principals = _subject.getPrincipals();
		if (!principals.contains(_j2eePrincipal))
		{ 
			principals.add(_j2eePrincipal);
			if(logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, getClass().getName(), "commit", 
						"Custom principal added: [{0}].", _j2eePrincipal);
			}
		}
		else
		{
			if(logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, getClass().getName(), "commit", 
						"Custom principal was already added to the subject: [{0}].", _j2eePrincipal);
			}
		}

		if(logger.isLoggable(Level.FINER)) 
		{
			logger.logp(Level.FINER, getClass().getName(), "commit", 
					"Final authenticated subject: [{0}].", _subject);
			logger.exiting(getClass().getName(), "commit", Boolean.TRUE);
		}

		return true;
	}

	/**
	 * This is a standard logout method for a login module. This removes
	 * the additional principals from the subject.
	 * 
	 * @see javax.security.auth.spi.LoginModule#logout()
	 */
	public boolean logout() throws LoginException 
	{
		logger.entering(getClass().getName(), "logout");

		if (_j2eePrincipal != null)
		{
			Set principals = _subject.getPrincipals();
			principals.remove(_j2eePrincipal);
			J2EEPrincipal removedPrincipal = _j2eePrincipal;
			_j2eePrincipal = null;
			if(logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, getClass().getName(), "logout", 
						"Custom principal removed: [{0}].", removedPrincipal);
			}
		}
		
		_provider.logout();

		logger.exiting(getClass().getName(), "logout", Boolean.TRUE);
		
		return true;
	}

	/**
	 * This is an abort method on this login module.
	 * 
	 * @see javax.security.auth.spi.LoginModule#abort()
	 */
	public boolean abort() throws LoginException 
	{
		logger.entering(getClass().getName(), "abort");
		_j2eePrincipal = null;
		_provider.abort();
		logger.exiting(getClass().getName(), "abort", Boolean.TRUE);
		return true;
	}
	
	/**
	 * This method will interact with the callback handler established for this 
	 * call and gather user details. This information will be placed in instance
	 * value of this class that is referenceable.
	 * 
	 * @throws LoginException
	 */
	protected void getCallbackDetails() throws LoginException 
	{
		logger.entering(getClass().getName(), "getCallbackDetails");
		
		Callback[] callbacks = new Callback[5];
		callbacks[0] = new NameCallback(NAME_CALLBACK);
		callbacks[1] = new PasswordCallback(PASSWORD_CALLBACK, false);
		callbacks[2] = new WSCredTokenCallbackImpl(WSCRED_CALLBACK);
		callbacks[3] = new WSTokenHolderCallback(WSTOKEN_CALLBACK);
		callbacks[4] = new WSServletRequestCallback(WSSERVLET_CALLBACK);

		try {
			_callbackHandler.handle(callbacks);
		} catch (IOException e) {
			logger.throwing(getClass().getName(), "getCallbackDetails", e);
			WSLoginFailedException le = new WSLoginFailedException(e.getMessage(), e);
			_provider.setRootLoginException(le);			
			throw le;
		} catch (UnsupportedCallbackException e) {
			logger.throwing(getClass().getName(), "getCallbackDetails", e);
			WSLoginFailedException le = new WSLoginFailedException(e.getMessage(), e);
			_provider.setRootLoginException(le);			
			throw le;
		}

		// there should be a list of callbacks to indicate what has
		// been acquired for the username and password
		_callbackUsername = ((NameCallback) callbacks[0]).getName();

		if (((PasswordCallback)callbacks[1]).getPassword() != null) {
			String tempCallbackPassword = (new String(((PasswordCallback)callbacks[1]).getPassword()));
			_callbackPassword = tempCallbackPassword;
			((PasswordCallback)callbacks[1]).clearPassword();	
		} 	
		
		byte[] credToken = ((WSCredTokenCallbackImpl) callbacks[2]).getCredToken();
		
		_isPropagationLogin = !((WSTokenHolderCallback) callbacks[3]).getRequiresLogin();
		HttpServletRequest httpRequest = ((WSServletRequestCallback) callbacks[4]).getHttpServletRequest();

		// bypass token and username processing for a propagation login
		if (_isPropagationLogin) {
			return;
		}
		
		// set this after checking that this is a propagation token
		((WSTokenHolderCallback) callbacks[3]).setTokenHolderList(null);
		
		if (credToken != null) {
			try {
				String uniqueID = WSSecurityPropagationHelper.validateLTPAToken(credToken);
				_callbackUsername = WSSecurityPropagationHelper.getUserFromUniqueID(uniqueID);
			} catch (Exception e) {
				logger.throwing(getClass().getName(), "getCallbackDetails", e);
				WSLoginFailedException le = new WSLoginFailedException(e.getMessage(), e);
				_provider.setRootLoginException(le);			
				throw le;
			}
		}

		if (_callbackUsername == null) {
			WSLoginFailedException le = new WSLoginFailedException(Strings.E_INVALID_AUTHENTICATION_DATA.getText());
			_provider.setRootLoginException(le);			
			logger.throwing(getClass().getName(), "getCallbackDetails", le);
			throw le;
		}
		
		// in this case, it could be comming from a non-IIS client - let's try to
		// get the password from the BASIC Authentication Header from the HTTPServletRequest
		// if we have it. If not, we'll have it in the CallBack PassWord.
		// Getting it from the HTTPServletRequest is a fairly expensive request,
		// so we only do it if we have to, so go through the extra effort of making
		// sure that we actually have a servlet request, and that pw is really null...
		if ((_callbackPassword == null) && (httpRequest != null)) {
			try {
				String authInfo = httpRequest.getHeader("Authorization");
				// strip the info that says its BASIC
				if ((authInfo != null) && (authInfo.length() > "Basic ".length()))
				{
					authInfo = authInfo.substring("Basic ".length());
					Base64.Decoder d = Base64.getMimeDecoder();
					authInfo = new String(d.decode(authInfo));
					int idx = authInfo.indexOf(':'); 
					// index at + 1 to strip off the char we found, thunk.
					_callbackPassword = authInfo.substring(idx + 1);
				}
			} catch (Exception e) {
				// well, the length checks and decoding decodeBuffer
				// should keep us pretty safe, but lets not let any unexpected error kill
				// the login process
				logger.throwing(getClass().getName(), "getCallbackDetails", e);		
			}
		}
			
		if (httpRequest != null) {
			_callbackUrl = httpRequest.getRequestURL().toString();
		} else {
			_callbackUrl = null;
		}
			
		if(logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, getClass().getName(), "getCallbackDetails",
				"Callback details collected. User name is [{0}]. Callback URL is [{1}].", 
				new Object[] { _callbackUsername, _callbackUrl });
			logger.exiting(getClass().getName(), "getCallbackDetails");
		}
	}
	
	// add login credential to IIS client with non-trusted subject impersonation
	private void isfRegularLogin()
	{
		logger.entering(getClass().getName(), "isfRegularLogin");

		// since this is an IIS login we have to add
		// WAS specific properties to the subject 
		Hashtable wasUserHash = new Hashtable();
		wasUserHash.put("com.ibm.wsspi.security.cred.uniqueId", _j2eePrincipal.getUniqueId());
		wasUserHash.put("com.ibm.wsspi.security.cred.securityName", _j2eePrincipal.getUniqueName());
		wasUserHash.put("com.ibm.wsspi.security.cred.groups", new ArrayList(Arrays.asList(_j2eePrincipal.getGroups())));
		String cacheKey = _j2eePrincipal.getUniqueName() + "-" + _j2eePrincipal.getSessionId().toString();
		wasUserHash.put("com.ibm.wsspi.security.cred.cacheKey", cacheKey);
		
		// add the public credentials
		Set credentials = _subject.getPublicCredentials();
		credentials.add(wasUserHash);
		
		logger.exiting(getClass().getName(), "isfRegularLogin", _sharedState);
	}

	// add login credential to IIS client with trusted subject impersonation
	private void isfTrustedLogin()
	{
		if(logger.isLoggable(Level.FINER)) 
		{
			logger.entering(this.getClass().getName(), "isfTrustedLogin");
			logger.logp(Level.FINER, this.getClass().getName(), "isfTrustedLogin", 
					"Trusted user [{0}] login.", _j2eePrincipal.getName());
		}
		
		// add the trusted session to the shared state
		_sharedState.put("com.ibm.wsspi.security.cred.propertiesObject", createUserHashtable(_j2eePrincipal));
		
		logger.exiting(this.getClass().getName(), "isfTrustedLogin", _sharedState);
	}
	
	protected static Hashtable createUserHashtable (J2EEPrincipal principal)
	{
		logger.entering(WASCustomLoginModule.class.getName(), "createUserHashtable");
		
		Hashtable wasUserHash = new Hashtable();
		wasUserHash.put("com.ibm.wsspi.security.cred.uniqueId", principal.getUniqueId());
		wasUserHash.put("com.ibm.wsspi.security.cred.securityName", principal.getUniqueName());
		wasUserHash.put("com.ibm.wsspi.security.cred.groups", new ArrayList(Arrays.asList(principal.getGroups())));
		String cacheKey = principal.getUniqueName() + "-" + principal.getSessionId().toString();
		wasUserHash.put("com.ibm.wsspi.security.cred.cacheKey", cacheKey);
		
		logger.exiting(WASCustomLoginModule.class.getName(), "createUserHashtable", wasUserHash);
		
		return wasUserHash;
	}		

	/**
	 * This method will consult the WebSphere user registry to lookup additional
	 * user details. Depending upon the checkPassword flag this can also check the
	 * password against the registry. If a lookup or password check fails then the
	 * root cause is set on the given custom authentication provider. 
	 *  
	 * @param j2eePrincipal the principal to fill in with the user details
	 * @param helper the provider on which a failure is recorded
	 * @param checkPassword whether the password is to be checked
	 * @param password the password to check
	 * 
	 * @throws LoginException
	 */
	protected static void getUserDetails(J2EEPrincipal j2eePrincipal, CustomAuthenticationProvider helper, boolean checkPassword, String password) throws LoginException
	{
		if(logger.isLoggable(Level.FINER))
		{
			logger.entering(WASCustomLoginModule.class.getName(), "getUserDetails",
			    	new Object[] {j2eePrincipal, helper, Boolean.valueOf(checkPassword), 
					(password==null?"null":"********") } );
		}

		// setup the user registry
		UserRegistry reg = null;
		try {
			reg = getUserRegistry();
		} catch (NamingException e) {
			logger.throwing(WASCustomLoginModule.class.getName(), "getUserDetails", e);
			WSLoginFailedException le = new WSLoginFailedException(e.getMessage(), e);
			helper.setRootLoginException(le);
			throw le;
		}		

	
		// check password if specified
		try
		{
			if (checkPassword)
				reg.checkPassword(j2eePrincipal.getName(), password);
		
			// verify if this is valid user by calling until single
			// entry is located.
			Result res = reg.getUsers(j2eePrincipal.getName(), 1);
			if (res == null || res.getList() == null || res.getList().size() != 1)
			{
				WSLoginFailedException le = new WSLoginFailedException(Strings.E_FAIL_TO_FIND_USER.getText(j2eePrincipal.getName()));
				helper.setRootLoginException(le);			
				logger.throwing(WASCustomLoginModule.class.getName(), "getUserDetails", le);
				throw le;
			}
			
			// determine the unique name
			String username = (String) res.getList().get(0);
			j2eePrincipal.setUniqueName(username);
			
			// set the unique id
			j2eePrincipal.setUniqueId(reg.getUniqueUserId(username));
			
			// set the groups that this user is a member of
			j2eePrincipal.setGroups((String[]) reg.getGroupsForUser(username).toArray(new String[]{}));
		} catch (PasswordCheckFailedException e) {
			logger.throwing(WASCustomLoginModule.class.getName(), "getUserDetails", e);
			WSLoginFailedException le = new WSLoginFailedException(e.getMessage(), e);
			helper.setRootLoginException(le);			
			throw le;
		} catch (EntryNotFoundException e) {
			logger.throwing(WASCustomLoginModule.class.getName(), "getUserDetails", e);
			WSLoginFailedException le = new WSLoginFailedException(e.getMessage(), e);
			helper.setRootLoginException(le);			
			throw le;
		} catch (CustomRegistryException e) {
			logger.throwing(WASCustomLoginModule.class.getName(), "getUserDetails", e);
			WSLoginFailedException le = new WSLoginFailedException(e.getMessage(), e);
			helper.setRootLoginException(le);			
			throw le;

		} catch (RemoteException e) {
			logger.throwing(WASCustomLoginModule.class.getName(), "getUserDetails", e);
			WSLoginFailedException le = new WSLoginFailedException(e.getMessage(), e);
			helper.setRootLoginException(le);			
			throw le;
		}
		
		// log user details
		logger.exiting(WASCustomLoginModule.class.getName(), "getUserDetails", j2eePrincipal);
	}


	/**
	 * Returns the user registry to be used. The user registry is looked up
	 * with the JNDI name "UserRegistry".
	 * 
	 * @return The user registry to be used.
	 * 
	 * @throws NamingException Users of this method should look out for this exception as an internal
	 * configuration error has occurred.
	 */
	private synchronized static UserRegistry getUserRegistry() throws NamingException
	{
		if (wasUserRegistry == null)
		{
			if(logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, WASCustomLoginModule.class.getName(), 
						"getUserRegistry", "Looking up WebSphere user registry");
			}
	        InitialContext ctx = new InitialContext();
	        wasUserRegistry = (UserRegistry)ctx.lookup(USER_REGISTRY_JNDI_NAME);
		}
		
		return wasUserRegistry;
	}
	
}
