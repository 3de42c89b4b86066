// Stand-in for the ASB ear builder: application.xml, manifest and the archives of the jar sets.
package com.ascential.asb.util.infrastructure.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarOutputStream;

public class EarBuilder extends ArchiveTool
{
  public boolean build(File earFile, File appXmlFile, File manifestFile, File[] files, JarSet[] jarSets)
  {
    Set<String> done = new HashSet<String>();
    done.add("META-INF/MANIFEST.MF");
    try (JarOutputStream ear = new JarOutputStream(new FileOutputStream(earFile), manifest(manifestFile))) {
      addFile(ear, appXmlFile, "META-INF/application.xml", done);
      for (int i = 0; jarSets != null && i < jarSets.length; i++)
        addTree(ear, jarSets[i].getDir(), "", done);
      return true;
    } catch (IOException e) {
      err.println(e);
      return false;
    }
  }
}
