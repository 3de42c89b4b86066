// Stand-in for the ASB EAR package handle: the archive a package name points at.
package com.ascential.asb.util.infrastructure;

import java.io.File;

public class EAR
{
  private final File file;

  public EAR(String packageName)
  {
    file = new File(packageName);
  }

  public String getFilepath()
  {
    return file.getAbsolutePath();
  }
}
