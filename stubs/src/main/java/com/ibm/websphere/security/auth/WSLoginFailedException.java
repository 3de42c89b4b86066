// Stand-in for WebSphere's com.ibm.websphere.security.auth.WSLoginFailedException: a WebSphere login failed.
package com.ibm.websphere.security.auth;

public class WSLoginFailedException extends javax.security.auth.login.LoginException
{
  private static final long serialVersionUID = 1L;

  public WSLoginFailedException(String message)
  {
    super(message);
  }

  public WSLoginFailedException(String message, Throwable cause)
  {
    super(message);
    initCause(cause);
  }
}
