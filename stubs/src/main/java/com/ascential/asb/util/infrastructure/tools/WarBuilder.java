// Stand-in for the ASB war builder.
package com.ascential.asb.util.infrastructure.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarOutputStream;

public class WarBuilder extends ArchiveTool
{
  public boolean build(File warFile, File manifestFile, File webXmlFile, File webInfDir)
  {
    Set<String> done = new HashSet<String>();
    done.add("META-INF/MANIFEST.MF");
    try (JarOutputStream war = new JarOutputStream(new FileOutputStream(warFile), manifest(manifestFile))) {
      addFile(war, webXmlFile, "WEB-INF/web.xml", done);
      addTree(war, webInfDir, "WEB-INF/", done);
      return true;
    } catch (IOException e) {
      err.println(e);
      return false;
    }
  }
}
