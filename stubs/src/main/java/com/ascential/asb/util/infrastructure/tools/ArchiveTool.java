// Stand-in for the ASB archive tools' common part: output streams and writing folders into an archive.
package com.ascential.asb.util.infrastructure.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

public abstract class ArchiveTool
{
  protected PrintStream out = System.out;
  protected PrintStream err = System.err;

  public void setOutputPrintStream(PrintStream out)
  {
    this.out = out;
  }

  public void setErrorPrintStream(PrintStream err)
  {
    this.err = err;
  }

  /** Adds the files under dir to the archive, below the prefix; entries already written are skipped. */
  protected static void addTree(JarOutputStream jar, File dir, String prefix, java.util.Set<String> done) throws IOException
  {
    File[] files = dir == null ? null : dir.listFiles();
    for (int i = 0; files != null && i < files.length; i++) {
      String name = prefix + files[i].getName();
      if (files[i].isDirectory())
        addTree(jar, files[i], name + "/", done);
      else
        addFile(jar, files[i], name, done);
    }
  }

  protected static void addFile(JarOutputStream jar, File file, String name, java.util.Set<String> done) throws IOException
  {
    if (file == null || !done.add(name))
      return;
    jar.putNextEntry(new JarEntry(name));
    try (FileInputStream in = new FileInputStream(file)) {
      in.transferTo(jar);
    }
    jar.closeEntry();
  }

  protected static java.util.jar.Manifest manifest(File manifestFile) throws IOException
  {
    if (manifestFile == null)
      return new java.util.jar.Manifest();
    try (FileInputStream in = new FileInputStream(manifestFile)) {
      return new java.util.jar.Manifest(in);
    }
  }
}
