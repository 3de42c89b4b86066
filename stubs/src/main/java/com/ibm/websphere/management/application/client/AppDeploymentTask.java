// Stand-in for WebSphere's AppDeploymentTask: a named table of install settings (row 0 is the header).
package com.ibm.websphere.management.application.client;

public class AppDeploymentTask implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private final String name;
  private String[][] taskData;

  public AppDeploymentTask(String name, String[][] taskData)
  {
    this.name = name;
    this.taskData = taskData;
  }

  public String getName()
  {
    return name;
  }

  public String[][] getTaskData()
  {
    return taskData;
  }

  public void setTaskData(String[][] taskData)
  {
    this.taskData = taskData;
  }
}
