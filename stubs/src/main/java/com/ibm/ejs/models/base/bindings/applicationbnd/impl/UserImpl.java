// Stand-in for WebSphere's application binding model UserImpl: a named User of a role mapping.
package com.ibm.ejs.models.base.bindings.applicationbnd.impl;

public class UserImpl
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
