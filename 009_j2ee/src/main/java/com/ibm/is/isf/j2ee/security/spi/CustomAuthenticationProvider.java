package com.ibm.is.isf.j2ee.security.spi;

import com.ibm.is.isf.j2ee.security.J2EEPrincipal;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * CustomAuthenticationProvider interface. Implemented by custom
 * authentication providers.
 */
public interface CustomAuthenticationProvider {

    /**
     * Initialize the authentication provider.
     * @param subject The subject.
     * @param options Configuration options.
     */
    public void initialize(Subject subject, Map options);

    /**
     * Authenticate the specified principal with the specified password.
     * @param user The user to authenticate.
     * @param password The password to authenticate.
     * @throws LoginException
     */
    public void login(J2EEPrincipal user, String password)
                                           throws LoginException;

    /**
     * Authenticate the specified user name and password. The implementation
     * should determine whether additional authentication is required to
     * complete the login process. If so, then the implementation should set
     * the login exception indicating that the login process is incomplete.
     * If additional authentication is required and the
     * implementation sets the login incomplete exception, then the
     * postLoginCheck method on this interface will be called to determine if
     * authentication is successful.
     * @param userName The user name.
     * @param password The password.
     * @return Returns a J2EE principal if user name and password is successfully
     *         authenticated otherwise throws a login exception.
     * @throws LoginException
     */
    public J2EEPrincipal login(String userName, String password)
                                    throws LoginException;

    /**
     * Variant of login(String, String) with a flag indicating whether the
     * login session should be remembered.
     * @param userName The user name.
     * @param password The password.
     * @param rememberMe Flag indicating whether to remember the login session.
     * @return Returns a J2EE principal if user name and password is successfully
     *         authenticated otherwise throws a login exception.
     * @throws LoginException
     */
    public J2EEPrincipal login(String userName, String password, boolean rememberMe)
    		throws LoginException;
    
    /**
     * In the case where the login method throws the login incomplete
     * exception, then this method will be called to determine if additional
     * authentication is successful.
     * @return Returns true if the user is authenticated otherwise
     *         throws a login exception.
     * @throws LoginException
     */
    public boolean postLoginCheck() throws LoginException;

    /**
     * Commit.
     * @throws LoginException
     */
    public void commit() throws LoginException;

    /**
     * Logout.
     * @throws LoginException
     */
    public void logout() throws LoginException;

    /**
     * Abort.
     * @throws LoginException
     */
    public void abort() throws LoginException;

    /**
     * Set the root login exception cause. This method provides an
     * opportunity for the login module to perform error logging.
     * @param exception The root cause exception. 
     */
    public void setRootLoginException(Throwable exception);

    /**
     * Is remember me enabled for the specified HTTP request.
     * @param request The HTTP request.
     * @return Returns true if remember me is enabled otherwise returns false.
     */
    public boolean isRememberMeEnabled(HttpServletRequest request);

    /**
     * Get the remember me identifier from the specified HTTP request.
     * @param request The HTTP request.
     * @return Returns the remember me identifier obtained from the HTTP
     *         request.
     */
    public String getRememberMeId(HttpServletRequest request);

    /**
     * Verify that the remember me identifier for the HTTP request is still
     * valid.
     * @param request The HTTP request.
     * @param rememberMeId The remember me identifier.
     * @throws LoginException
     */
    public void verifyRememberMeId(HttpServletRequest request,
                                   String rememberMeId)
                                   throws LoginException;

    /**
     * Clean remember me cookie from the client.
     * @param request The HTTP request.
     * @param response The HTTP response.
     */
    public void cleanRememberMeCookie(HttpServletRequest request,
                                      HttpServletResponse response);
}
