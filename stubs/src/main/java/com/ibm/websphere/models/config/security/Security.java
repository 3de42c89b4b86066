// Stand-in for WebSphere's configuration model of the cell's security (the root of security.xml).
package com.ibm.websphere.models.config.security;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class Security extends MinimalEObjectImpl.Container
{
  private UserRegistry activeUserRegistry;

  public UserRegistry getActiveUserRegistry()
  {
    return activeUserRegistry;
  }

  public void setActiveUserRegistry(UserRegistry activeUserRegistry)
  {
    this.activeUserRegistry = activeUserRegistry;
  }
}
