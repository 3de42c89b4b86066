// Stand-in for WebSphere's virtual member manager (VMM/WIM) exception.
package com.ibm.websphere.wim.exception;

public class WIMException extends Exception
{
  private static final long serialVersionUID = 1L;

  public WIMException(String message)
  {
    super(message);
  }
}
