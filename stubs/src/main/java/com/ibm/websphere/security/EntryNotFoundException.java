// Stand-in for WebSphere's com.ibm.websphere.security.EntryNotFoundException: no such user or group in the registry.
package com.ibm.websphere.security;

public class EntryNotFoundException extends WSSecurityException
{
  private static final long serialVersionUID = 1L;

  public EntryNotFoundException(String message)
  {
    super(message);
  }

  public EntryNotFoundException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
