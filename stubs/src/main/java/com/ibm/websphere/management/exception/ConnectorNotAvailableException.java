// Stand-in for WebSphere's com.ibm.websphere.management.exception.ConnectorNotAvailableException: no server answers the admin connection.
package com.ibm.websphere.management.exception;

public class ConnectorNotAvailableException extends ConnectorException
{
  private static final long serialVersionUID = 1L;

  public ConnectorNotAvailableException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
