// Stand-in for WebSphere's com.ibm.websphere.management.exception.ConnectorException: the admin connection failed.
package com.ibm.websphere.management.exception;

public class ConnectorException extends AdminException
{
  private static final long serialVersionUID = 1L;

  public ConnectorException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
