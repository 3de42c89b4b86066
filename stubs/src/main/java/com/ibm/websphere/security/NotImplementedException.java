// Stand-in for WebSphere's com.ibm.websphere.security.NotImplementedException: a registry does not offer a function.
package com.ibm.websphere.security;

public class NotImplementedException extends WSSecurityException
{
  private static final long serialVersionUID = 1L;

  public NotImplementedException(String message)
  {
    super(message);
  }

  public NotImplementedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
