// Stand-in for WebSphere's com.ibm.websphere.security.CustomRegistryException: a user registry failed.
package com.ibm.websphere.security;

public class CustomRegistryException extends WSSecurityException
{
  private static final long serialVersionUID = 1L;

  public CustomRegistryException(String message)
  {
    super(message);
  }

  public CustomRegistryException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
