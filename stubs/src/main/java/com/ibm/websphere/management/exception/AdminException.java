// Stand-in for WebSphere's com.ibm.websphere.management.exception.AdminException.
package com.ibm.websphere.management.exception;

public class AdminException extends com.ibm.ws.exception.WsException
{
  private static final long serialVersionUID = 1L;

  public AdminException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
