// Stand-in for the ASB service property: a named value.
package com.ascential.asb.util.common;

public class Property
{
  private final String value;

  public Property(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
