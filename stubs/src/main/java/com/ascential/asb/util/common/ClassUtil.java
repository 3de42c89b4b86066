// Stand-in for the ASB class utilities: names of classes and the class path entry a class was loaded from.
package com.ascential.asb.util.common;

import java.io.File;
import java.net.URL;

public final class ClassUtil
{
  private ClassUtil()
  {
  }

  /** The simple name of a class name. */
  public static String getName(String className)
  {
    return className.substring(className.lastIndexOf('.') + 1);
  }

  public static String getPackageName(String className)
  {
    return className.lastIndexOf('.') < 0 ? "" : className.substring(0, className.lastIndexOf('.'));
  }

  /** The jar or folder on the class path that holds the class, or null. */
  public static String reflectClasspath(ClassLoader cl, Class<?> clazz)
  {
    return reflectClasspath(cl, clazz.getName().replace('.', '/') + ".class");
  }

  /** The jar or folder on the class path that holds the resource (a/b/C.class), or null. */
  public static String reflectClasspath(ClassLoader cl, String res)
  {
    URL url = (cl == null ? ClassLoader.getSystemClassLoader() : cl).getResource(res);
    if (url == null)
      return null;
    String s = url.toString();
    if (s.startsWith("jar:file:"))
      return new File(java.net.URI.create(s.substring(4, s.indexOf("!/")))).getPath();
    if (s.startsWith("file:"))
      return new File(java.net.URI.create(s.substring(0, s.length() - res.length()))).getPath();
    return null;
  }
}
