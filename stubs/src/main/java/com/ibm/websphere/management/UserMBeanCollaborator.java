// Stand-in for WebSphere's UserMBeanCollaborator: a user object made an MBean.
package com.ibm.websphere.management;

public class UserMBeanCollaborator extends RuntimeCollaborator
{
  public UserMBeanCollaborator(Object target)
  {
    this.target = target;
  }
}
