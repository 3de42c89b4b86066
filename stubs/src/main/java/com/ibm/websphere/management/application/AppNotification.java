// Stand-in for WebSphere's AppNotification: the progress of an application management task.
package com.ibm.websphere.management.application;

import java.util.Properties;

public class AppNotification implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  public String taskName;
  public String taskStatus;
  public String message;
  public Properties props;

  public AppNotification(String taskName, String taskStatus, String message, Properties props)
  {
    this.taskName = taskName;
    this.taskStatus = taskStatus;
    this.message = message;
    this.props = props;
  }
}
