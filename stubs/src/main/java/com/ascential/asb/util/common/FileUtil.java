// Stand-in for the ASB file utilities.
package com.ascential.asb.util.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtil
{
  private FileUtil()
  {
  }

  public static File createTmpDir(String prefix) throws IOException
  {
    return Files.createTempDirectory(prefix).toFile();
  }

  /** Creates the file name (a path relative to dir, parents included). */
  public static File createFile(String name, File dir) throws IOException
  {
    File f = new File(dir, name);
    f.getParentFile().mkdirs();
    f.createNewFile();
    return f;
  }

  public static void writeBytes(File f, byte[] bytes) throws IOException
  {
    Files.write(f.toPath(), bytes);
  }

  public static void writeToOutputStream(InputStream in, OutputStream out) throws IOException
  {
    in.transferTo(out);
  }

  public static void copyFile(File from, File to) throws IOException
  {
    to.getAbsoluteFile().getParentFile().mkdirs();
    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
  }

  public static void deleteDirStructure(File dir)
  {
    File[] files = dir.listFiles();
    for (int i = 0; files != null && i < files.length; i++)
      deleteDirStructure(files[i]);
    dir.delete();
  }
}
