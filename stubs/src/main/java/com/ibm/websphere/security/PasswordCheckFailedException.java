// Stand-in for WebSphere's com.ibm.websphere.security.PasswordCheckFailedException: a user's password did not check.
package com.ibm.websphere.security;

public class PasswordCheckFailedException extends WSSecurityException
{
  private static final long serialVersionUID = 1L;

  public PasswordCheckFailedException(String message)
  {
    super(message);
  }

  public PasswordCheckFailedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
