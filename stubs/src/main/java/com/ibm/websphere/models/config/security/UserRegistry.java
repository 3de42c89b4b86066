// Stand-in for WebSphere's configuration model of a user registry (security.xml).
package com.ibm.websphere.models.config.security;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class UserRegistry extends MinimalEObjectImpl.Container
{
  private String primaryAdminId;

  public String getPrimaryAdminId()
  {
    return primaryAdminId;
  }

  public void setPrimaryAdminId(String primaryAdminId)
  {
    this.primaryAdminId = primaryAdminId;
  }
}
