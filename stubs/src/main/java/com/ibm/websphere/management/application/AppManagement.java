// Stand-in for WebSphere's AppManagement (and its MBean): installs, starts, stops, exports and uninstalls
// the enterprise archives of the server. An installed archive is kept as its bytes; its install tasks
// (MapModulesToServers, MapWebModToVH) list the modules of its META-INF/application.xml. Install and
// uninstall report their end with an AppNotification, as WebSphere does, on a thread of their own.
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.ws.management.AttributeMBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Holds installed archives in memory for this instance, and the prefs and workspace arguments are
 * ignored throughout. Nothing is deployed or expanded. The only install tasks are
 * MapModulesToServers and MapWebModToVH, built from a pattern over application.xml rather than
 * from WebSphere's full task list.
 */
public class AppManagement extends AttributeMBean
{
  private static final Pattern MODULE = Pattern.compile("<(ejb|java|connector|web-uri)>\\s*([^<\\s]+)\\s*</");

  private final String server;
  private final Map<String, byte[]> archives = new LinkedHashMap<String, byte[]>();
  private final Map<String, Vector<AppDeploymentTask>> tasks = new LinkedHashMap<String, Vector<AppDeploymentTask>>();
  private final Map<String, Boolean> running = new LinkedHashMap<String, Boolean>();

  public AppManagement(ConfigService configService, String server)
  {
    this.server = server;
  }

  private void done(String task, String appName, String status, String message)
  {
    Properties props = new Properties();
    props.setProperty("appname", appName);
    notify(this, "websphere.admin.appmgmt", new AppNotification(task, status, message, props));
  }

  public synchronized boolean checkIfAppExists(String appName, Hashtable prefs, String workspace)
  {
    return archives.containsKey(appName);
  }

  public synchronized Vector listApplications(Hashtable prefs, String workspace)
  {
    return new Vector<String>(archives.keySet());
  }

  public synchronized void installApplication(String earPath, String appName, Hashtable prefs, String workspace)
  {
    try {
      byte[] bytes = Files.readAllBytes(new File(earPath).toPath());
      Vector<AppDeploymentTask> t = new Vector<AppDeploymentTask>();
      List<String[]> servers = new ArrayList<String[]>(), hosts = new ArrayList<String[]>();
      servers.add(new String[] { "module", "uri", "server" });
      hosts.add(new String[] { "webModule", "uri", "virtualHost" });
      // Every module found is mapped to this one server, and each web module to default_host,
      // whatever the archive's bindings say.
      Matcher m = MODULE.matcher(applicationXml(bytes));
      while (m.find()) {
        servers.add(new String[] { m.group(2), m.group(2), server });
        if (m.group(1).equals("web-uri"))
          hosts.add(new String[] { m.group(2), m.group(2), "default_host" });
      }
      t.add(new AppDeploymentTask("MapModulesToServers", servers.toArray(new String[0][])));
      t.add(new AppDeploymentTask("MapWebModToVH", hosts.toArray(new String[0][])));
      archives.put(appName, bytes);
      tasks.put(appName, t);
      done("InstallApplication", appName, "Completed", appName + " installed");
    } catch (IOException e) {
      done("InstallApplication", appName, "Failed", e.toString());
    }
  }

  private static String applicationXml(byte[] ear) throws IOException
  {
    try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(ear))) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null;)
        if (e.getName().equals("META-INF/application.xml"))
          return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
    }
    throw new IOException("no META-INF/application.xml in the archive");
  }

  public synchronized void uninstallApplication(String appName, Hashtable prefs, String workspace)
  {
    if (archives.remove(appName) == null) {
      done("UninstallApplication", appName, "Failed", appName + " is not installed");
      return;
    }
    tasks.remove(appName);
    running.remove(appName);
    done("UninstallApplication", appName, "Completed", appName + " uninstalled");
  }

  public synchronized Vector getApplicationInfo(String appName, Hashtable prefs, String workspace)
  {
    return tasks.get(appName);
  }

  public synchronized void setApplicationInfo(String appName, Hashtable prefs, String workspace, Vector appInfo)
  {
    tasks.put(appName, appInfo);
  }

  public String startApplication(String appName, Hashtable prefs, String workspace) throws Exception
  {
    return startApplication(appName, null, prefs, workspace);
  }

  /** Starts the application on its servers; returns them, '+' separated. */
  public synchronized String startApplication(String appName, String targets, Hashtable prefs, String workspace) throws Exception
  {
    if (!archives.containsKey(appName))
      throw new Exception(appName + " is not installed");
    running.put(appName, Boolean.TRUE);
    if (targets != null)
      return targets;
    String started = null;
    for (AppDeploymentTask t : tasks.get(appName))
      if (t.getName().equals("MapModulesToServers"))
        for (int i = 1; i < t.getTaskData().length; i++)
          if (started == null || !started.contains(t.getTaskData()[i][2]))
            started = started == null ? t.getTaskData()[i][2] : started + "+" + t.getTaskData()[i][2];
    return started;
  }

  public synchronized String stopApplication(String appName, Hashtable prefs, String workspace)
  {
    return running.remove(appName) == null ? null : server;
  }

  public synchronized boolean isRunning(String appName)
  {
    return Boolean.TRUE.equals(running.get(appName));
  }

  public synchronized void exportApplication(String appName, String path, Hashtable prefs, String workspace) throws IOException
  {
    if (!archives.containsKey(appName))
      throw new IOException(appName + " is not installed");
    Files.write(new File(path).toPath(), archives.get(appName));
  }

  /**
   * Distribution is reported as complete exactly when the archive is installed, without checking
   * any node.
   */
  public void getDistributionStatus(String appName, Hashtable prefs, String workspace)
  {
    Properties props = new Properties();
    props.setProperty("appname", appName);
    props.setProperty("AppDistributionAll", "WebSphere:distribution=" + archives.containsKey(appName));
    notify(this, "websphere.admin.appmgmt", new AppNotification("AppDistributionNode", "Completed", null, props));
  }
}
