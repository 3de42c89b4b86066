// Stand-in for the ASB compiler options.
package com.ascential.asb.util.infrastructure.tools;

public class CompilerOptions
{
  private String encoding;

  public void setEncoding(String encoding)
  {
    this.encoding = encoding;
  }

  public String getEncoding()
  {
    return encoding;
  }
}
