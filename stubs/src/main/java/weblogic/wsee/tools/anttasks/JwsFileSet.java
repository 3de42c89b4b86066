// Stand-in for WebLogic's jwsc file set: the folders holding JWS files.
package weblogic.wsee.tools.anttasks;

import org.apache.tools.ant.ProjectComponent;
import org.apache.tools.ant.types.Path;

public class JwsFileSet extends ProjectComponent
{
  private Path srcdir;

  public void setSrcdir(Path srcdir)
  {
    this.srcdir = srcdir;
  }

  public Path getSrcdir()
  {
    return srcdir;
  }
}
