// Stand-in for WebLogic's jwsc module element holding several JWS files.
package weblogic.wsee.tools.anttasks;

import java.util.ArrayList;
import java.util.List;

public class MultipleJwsModule extends JwsModule
{
  final List<JwsFileSet> fileSets = new ArrayList<JwsFileSet>();
  final List<Descriptor> descriptors = new ArrayList<Descriptor>();
  String name, contextPath;
  boolean explode;

  public JwsFileSet createJwsFileSet()
  {
    JwsFileSet s = new JwsFileSet();
    fileSets.add(s);
    return s;
  }

  public Descriptor createDescriptor()
  {
    Descriptor d = new Descriptor();
    descriptors.add(d);
    return d;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setExplode(boolean explode)
  {
    this.explode = explode;
  }

  public void setContextPath(String contextPath)
  {
    this.contextPath = contextPath;
  }
}
