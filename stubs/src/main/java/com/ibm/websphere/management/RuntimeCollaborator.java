// Stand-in for WebSphere's RuntimeCollaborator: the object behind a user MBean.
package com.ibm.websphere.management;

public class RuntimeCollaborator
{
  protected Object target;

  public Object getTarget()
  {
    return target;
  }
}
