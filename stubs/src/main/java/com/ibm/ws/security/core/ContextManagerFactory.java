// Stand-in for WebSphere's security context manager: runs an action as the server's own identity.
package com.ibm.ws.security.core;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public final class ContextManagerFactory
{
  private static final ContextManagerFactory INSTANCE = new ContextManagerFactory();

  public static ContextManagerFactory getInstance()
  {
    return INSTANCE;
  }

  public Object runAsSystem(PrivilegedExceptionAction action) throws PrivilegedActionException
  {
    try {
      return action.run();
    } catch (Exception e) {
      throw new PrivilegedActionException(e);
    }
  }
}
