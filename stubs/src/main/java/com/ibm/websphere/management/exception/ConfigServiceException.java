// Stand-in for WebSphere's com.ibm.websphere.management.exception.ConfigServiceException: a configuration request failed.
package com.ibm.websphere.management.exception;

public class ConfigServiceException extends AdminException
{
  private static final long serialVersionUID = 1L;

  public ConfigServiceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
