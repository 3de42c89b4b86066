// Stand-in for WebSphere's com.ibm.wsspi.security.authorization.RoleConfigurationException.
package com.ibm.wsspi.security.authorization;

public class RoleConfigurationException extends Exception
{
  private static final long serialVersionUID = 1L;

  public RoleConfigurationException(String message)
  {
    super(message);
  }
}
