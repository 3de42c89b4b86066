// Stand-in for WebSphere's configuration model of a custom user registry: the registry class.
package com.ibm.websphere.models.config.security;

public class CustomUserRegistry extends UserRegistry
{
  private String customRegistryClassName;

  public String getCustomRegistryClassName()
  {
    return customRegistryClassName;
  }

  public void setCustomRegistryClassName(String customRegistryClassName)
  {
    this.customRegistryClassName = customRegistryClassName;
  }
}
