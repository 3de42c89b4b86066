// Stand-in for the ASB Java compiler: compiles the sources of a folder with the JDK's compiler.
package com.ascential.asb.util.infrastructure.tools;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.tools.ToolProvider;

public class JavaCompiler extends ArchiveTool
{
  private final CompilerOptions options;

  public JavaCompiler(CompilerOptions options)
  {
    this.options = options;
  }

  public CompilerOptions getOptions()
  {
    return options;
  }

  /** Compiles the .java files under srcDir (or the files given) into destDir. */
  public boolean compile(File srcDir, File destDir, File[] files, File[] classPath, boolean debug)
  {
    List<String> args = new ArrayList<String>();
    args.add("-d");
    args.add(destDir.getPath());
    if (options.getEncoding() != null) {
      args.add("-encoding");
      args.add(options.getEncoding());
    }
    if (debug)
      args.add("-g");
    if (classPath != null) {
      args.add("-classpath");
      args.add(Stream.of(classPath).map(File::getPath).collect(Collectors.joining(File.pathSeparator)));
    }
    try (Stream<java.nio.file.Path> s = files != null ? Stream.of(files).map(File::toPath) : Files.walk(srcDir.toPath())) {
      s.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
    } catch (IOException e) {
      err.println(e);
      return false;
    }
    return ToolProvider.getSystemJavaCompiler().run(null, out, err, args.toArray(new String[0])) == 0;
  }
}
