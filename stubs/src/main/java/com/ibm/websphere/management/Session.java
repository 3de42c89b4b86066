// Stand-in for WebSphere's com.ibm.websphere.management.Session: a configuration workspace id.
package com.ibm.websphere.management;

public class Session implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private static long next = System.currentTimeMillis();

  private final String id;

  public Session()
  {
    synchronized (Session.class) {
      id = String.valueOf(next++);
    }
  }

  public String getSessionId()
  {
    return id;
  }

  public String toString()
  {
    return id;
  }
}
