package com.ibm.is.isf.j2ee.security.spi;

import com.ibm.is.isf.j2ee.security.J2EEPrincipal;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

/**
 * <p>
 * Interface for a custom authentication provider that yields a J2EE user representation
 * as a {@link com.ibm.is.isf.j2ee.security.J2EEPrincipal} object.
 * </p>
 */
public interface CustomAuthenticationProvider {
    
    /**
     * Method initialize is called to initialize the provider.
     *
     * @param subject Identifies the client.
     * @param options The configuration parameters for the provider.
     */
    public void initialize(Subject subject, Map options);

    /**
     * Method login is called to authenticate the user represented by the J2EEPrincipal.  
     * If authentication is not successful, then a LoginException or its 
     * sub class should be thrown.
     * 
     * @param  principal User information for authentication.
     * @param  password The password for the user to be checked for J2EE login authentication.
     * @exception LoginException will be thrown if login fails
     **/
    public void login(J2EEPrincipal principal, String password) throws LoginException;

    /**
     * Method login is called to authenticate the user represented by the user name.  
     * If authentication is not successful, then a LoginException or its 
     * sub class should be thrown.
     * 
     * @param  userName The unique user name of the J2EE directory for authentication. This could be the email address,
     * user login name, or uid depending on the user directory configuration.
     * @param  password The password for the user to be checked for J2EE login authentication.
     * @return J2EEPrincipal The representation of the user for the J2EE application server.
     * @exception LoginException will be thrown if login fails.
     **/
    public J2EEPrincipal login(String userName, String password) throws LoginException;
    
    /**
     * <p>
     * Method login is called to authenticate the user represented by the external user identity.  
     * If authentication is not successful, then a LoginException or its 
     * sub class should be thrown.
     * </p>
     * 
     * @param  userName The unique user name of the J2EE directory for authentication. This could be the email address,
     * user login name, or uid depending on the user directory configuration.
     * @param  credential The credential for the user to be checked for J2EE login authentication.
     * @param  trusted Whether the identity is trusted.
     * @return J2EEPrincipal The representation of the user for the J2EE application server.
     * @exception LoginException will be thrown if login fails.
     **/
    public J2EEPrincipal login(String userName, String credential, boolean trusted) throws LoginException;    

    /**
     * Method commit is called when the LoginContext is told to commit.
     *
     * @exception LoginException will be thrown if commit fails.
     */
    public void commit() throws LoginException;

    /**
     * Method logout is called when the LoginContext is told to log the user
     * out.
     *
     * @exception LoginException will be thrown if logout fails.
     */
    public void logout() throws LoginException;

    /**
     * Method abort is called when the LoginContext aborts the login attempt.
     *
     * @exception LoginException will be thrown if abort fails.
     */
    public void abort() throws LoginException;    
    
    /**
     * <p>
     * Method sets the root login exception if there is one that represents
     * the situation where a successful login was not possible.  
     * </p>
     * 
     * @param rootLoginException the rootLoginException to set
     */
     public void setRootLoginException(Throwable rootLoginException);        
    
}
