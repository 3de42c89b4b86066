// Stand-in for WebSphere's com.ibm.websphere.security.WSSecurityException: the base of its security exceptions.
package com.ibm.websphere.security;

public class WSSecurityException extends Exception
{
  private static final long serialVersionUID = 1L;

  public WSSecurityException(String message)
  {
    super(message);
  }

  public WSSecurityException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
