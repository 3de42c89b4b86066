// Stand-in for the ASB jar set: the archives of a folder.
package com.ascential.asb.util.infrastructure.tools;

import java.io.File;

public class JarSet
{
  private final File dir;

  public JarSet(File dir)
  {
    this.dir = dir;
  }

  public File getDir()
  {
    return dir;
  }
}
