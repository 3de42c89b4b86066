// Stand-in for the ASB base exception.
package com.ascential.asb.util.common;

public class SOAException extends Exception
{
  private static final long serialVersionUID = 1L;

  public SOAException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
