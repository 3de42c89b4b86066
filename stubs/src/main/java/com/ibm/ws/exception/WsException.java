// Stand-in for WebSphere's com.ibm.ws.exception.WsException: the base of its runtime exceptions.
package com.ibm.ws.exception;

public class WsException extends Exception
{
  private static final long serialVersionUID = 1L;

  public WsException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
