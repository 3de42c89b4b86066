// Stand-in for the ASB Ant task wrapper: a task run in-process against its own Ant project.
package com.ascential.asb.util.infrastructure.tools;

import org.apache.tools.ant.Project;

public abstract class AntTaskWrapper
{
  protected Project antProject = new Project();

  protected AntTaskWrapper()
  {
    antProject.init();
  }

  public abstract void execute() throws Exception;
}
