// Stand-in for the ASB jar builder: writes the classes and resource folders into a jar.
package com.ascential.asb.util.infrastructure.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarOutputStream;

public class JarBuilder extends ArchiveTool
{
  /** Builds jarFile from classesDir and, for META-INF, the META-INF folder of resourceDir. */
  public boolean build(File jarFile, File classesDir, File[] files, File manifestFile, File resourceDir, File[] extra)
  {
    Set<String> done = new HashSet<String>();
    done.add("META-INF/MANIFEST.MF");
    try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(jarFile), manifest(manifestFile))) {
      addTree(jar, classesDir, "", done);
      if (resourceDir != null)
        addTree(jar, new File(resourceDir, "META-INF"), "META-INF/", done);
      return true;
    } catch (IOException e) {
      err.println(e);
      return false;
    }
  }
}
