package com.ibm.is.isf.j2ee.impl.common.security;

import java.util.Properties;

/**
 * An interface that must be implemented by all authentication classes.
 */
public interface AuthenticationInterface
{
    /**
     * Initializes the authentication service for use.
     * 
     * This method will be called once, prior to authenticate(); it will not be called thereafter.
     * 
     * @param properties Properties specific to the authentication class.
     * @throws SecurityException If initialization fails.
     */
    public void init ( Properties properties ) throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;
    
    /**
     * Determines if the possessor of the passed userName and password can be authenticated.
     * @param userName The userName to authenticate.
     * @param password The password to use to authenticate.
     * @return A String containing the authenticated userName (which may differ from the passed userName), 
     * if authenticated, or null if not authenticated.
     * @throws SecurityException If there is a system error.
     */
    public String authenticate ( String userName, String password ) throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;
    
}
