// Stand-in for WebSphere's application binding model GroupImpl: a named Group of a role mapping.
package com.ibm.ejs.models.base.bindings.applicationbnd.impl;

public class GroupImpl
{
  private String name;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }
}
