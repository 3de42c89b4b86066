// Stand-in for WebLogic's jwsc Ant task. WebLogic's web service compiler is not rebuilt: this task puts
// each module's JWS files (under WEB-INF/jws, in their package folders) and descriptors (under WEB-INF) into
// <destdir>/<name>.war, or into the folder <destdir>/<name> when the module is exploded, and writes the
// enterprise application's <destdir>/META-INF/application.xml naming the modules with their context paths.
package weblogic.wsee.tools.anttasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Jar;
import org.apache.tools.ant.types.Path;

public class JwscTask extends Task
{
  private final List<MultipleJwsModule> modules = new ArrayList<MultipleJwsModule>();
  private File destdir, srcdir;
  private Path classpath;
  private boolean nowarn, verbose, optimize, debug;

  public MultipleJwsModule createModule()
  {
    MultipleJwsModule m = new MultipleJwsModule();
    modules.add(m);
    return m;
  }

  public void setDestdir(File destdir)
  {
    this.destdir = destdir;
  }

  public void setSrcdir(File srcdir)
  {
    this.srcdir = srcdir;
  }

  public void setClasspath(Path classpath)
  {
    this.classpath = classpath;
  }

  public void setNowarn(boolean nowarn)
  {
    this.nowarn = nowarn;
  }

  public void setVerbose(boolean verbose)
  {
    this.verbose = verbose;
  }

  public void setOptimize(boolean optimize)
  {
    this.optimize = optimize;
  }

  public void setDebug(boolean debug)
  {
    this.debug = debug;
  }

  public void execute() throws BuildException
  {
    try {
      StringBuilder app = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<application xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.4\">\n<display-name>")
          .append(destdir.getName()).append("</display-name>\n");
      for (MultipleJwsModule m : modules) {
        File dir = new File(destdir, m.name);
        for (JwsFileSet s : m.fileSets)
          for (String src : s.getSrcdir().list())
            copy(new File(src), new File(dir, "WEB-INF/jws"));
        for (JwsModule.Descriptor d : m.descriptors)
          copy(d.getFile(), new File(dir, "WEB-INF"));
        if (!m.explode) {
          Jar war = new Jar();
          war.setProject(getProject());
          war.setDestFile(new File(destdir, m.name + ".war"));
          war.setBasedir(dir);
          war.execute();
        }
        app.append("<module><web><web-uri>").append(m.explode ? m.name : m.name + ".war").append("</web-uri><context-root>")
            .append(m.contextPath != null ? m.contextPath : m.name).append("</context-root></web></module>\n");
      }
      Files.createDirectories(new File(destdir, "META-INF").toPath());
      Files.writeString(new File(destdir, "META-INF/application.xml").toPath(), app.append("</application>\n"));
    } catch (IOException e) {
      throw new BuildException(e);
    }
  }

  /** Copies the file, or the files below the folder with their relative paths, into toDir. */
  private static void copy(File from, File toDir) throws IOException
  {
    java.nio.file.Path base = from.isDirectory() ? from.toPath() : from.toPath().getParent();
    try (Stream<java.nio.file.Path> files = Files.walk(from.toPath())) {
      for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.filter(Files::isRegularFile)::iterator) {
        java.nio.file.Path to = toDir.toPath().resolve(base.relativize(f).toString());
        Files.createDirectories(to.getParent());
        Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
