// Stand-in for the ASB command runner: runs a program with its arguments in a folder, returns its exit code and keeps its output.
package com.ascential.asb.util.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RunCommand
{
  private final List<String> args = new ArrayList<String>();
  private File dir;
  private String all = "";

  public RunCommand dir(String dir)
  {
    this.dir = dir == null ? null : new File(dir);
    return this;
  }

  public RunCommand add(String arg)
  {
    args.add(arg);
    return this;
  }

  public int run()
  {
    try {
      Process p = new ProcessBuilder(args).directory(dir).redirectErrorStream(true).start();
      all = new String(p.getInputStream().readAllBytes());
      return p.waitFor();
    } catch (java.io.IOException | InterruptedException e) {
      throw new IllegalStateException(toString() + ": " + e.getMessage(), e);
    }
  }

  /** The output of the last run. */
  public String getAll()
  {
    return all;
  }

  public String toString()
  {
    return String.join(" ", args);
  }
}
