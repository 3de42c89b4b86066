// Stand-in for WebLogic's jwsc Ant task. WebLogic's web service compiler is not rebuilt: this task puts
// each module's JWS files (under WEB-INF/jws) and descriptors (under WEB-INF) into <destdir>/<name>.war,
// or into the folder <destdir>/<name> when the module is exploded.
package weblogic.wsee.tools.anttasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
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
      }
    } catch (IOException e) {
      throw new BuildException(e);
    }
  }

  private static void copy(File from, File toDir) throws IOException
  {
    toDir.mkdirs();
    File[] files = from.isDirectory() ? from.listFiles() : new File[] { from };
    for (int i = 0; files != null && i < files.length; i++)
      if (files[i].isFile())
        Files.copy(files[i].toPath(), new File(toDir, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
  }
}
