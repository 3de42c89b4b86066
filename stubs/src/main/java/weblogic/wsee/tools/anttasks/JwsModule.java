// Stand-in for WebLogic's jwsc module: a named web module of JWS files, with a descriptor.
package weblogic.wsee.tools.anttasks;

import java.io.File;

public class JwsModule
{
  /** A deployment descriptor file of the module. */
  public static class Descriptor
  {
    private File file;

    public void setFile(File file)
    {
      this.file = file;
    }

    public File getFile()
    {
      return file;
    }
  }
}
