// Stand-in for WebSphere's com.ibm.websphere.management.AdminService: the admin service of this server
// process. It owns the process' MBean server with the Server MBean (attributes kept as set; setting
// "state" to STARTED or STOPPING sends j2ee.state.running / j2ee.state.stopping), the JVM MBean
// (getProperty), the AppManagement MBean, and the cell's configuration repository.
package com.ibm.websphere.management;

import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.ws.management.AttributeMBean;

import java.util.Set;
import javax.management.Attribute;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class AdminService
{
  private final String cell, node, process;
  private final MBeanServer mbs = MBeanServerFactory.createMBeanServer("WebSphere");
  private final ObjectName localServer;
  private final AttributeMBean server = new AttributeMBean();
  private final ConfigService configService = new ConfigService();
  private final AppManagement appManagement;

  AdminService(String cell, String node, String process) throws JMException
  {
    this.cell = cell;
    this.node = node;
    this.process = process;
    String keys = ",cell=" + cell + ",node=" + node + ",process=" + process;
    localServer = new ObjectName("WebSphere:type=Server,name=" + process + keys);
    server.setAttribute(new Attribute("name", process));
    mbs.registerMBean(server, localServer);
    mbs.registerMBean(new AttributeMBean().operation("getProperty", p -> System.getProperty((String) p[0])), new ObjectName("WebSphere:type=JVM,name=JVM" + keys));
    appManagement = new AppManagement(configService, "WebSphere:cell=" + cell + ",node=" + node + ",server=" + process);
    mbs.registerMBean(appManagement, new ObjectName("WebSphere:type=AppManagement,name=AppManagement" + keys));
  }

  public String getCellName()
  {
    return cell;
  }

  public String getNodeName()
  {
    return node;
  }

  public String getProcessName()
  {
    return process;
  }

  /** UnManagedProcess for a stand-alone server, else what the system property was.process.type says. */
  public String getProcessType()
  {
    return System.getProperty("was.process.type", "UnManagedProcess");
  }

  public ObjectName getLocalServer()
  {
    return localServer;
  }

  public MBeanServer getMBeanServer()
  {
    return mbs;
  }

  public ConfigService getConfigService()
  {
    return configService;
  }

  public AppManagement getAppManagement()
  {
    return appManagement;
  }

  public Object getAttribute(ObjectName name, String attribute) throws JMException
  {
    return mbs.getAttribute(name, attribute);
  }

  public void setAttribute(ObjectName name, Attribute attribute) throws JMException
  {
    mbs.setAttribute(name, attribute);
    if (localServer.equals(name) && "state".equals(attribute.getName())) {
      if ("STARTED".equals(attribute.getValue()))
        server.notify(name, "j2ee.state.running", null);
      else if ("STOPPING".equals(attribute.getValue()))
        server.notify(name, "j2ee.state.stopping", null);
    }
  }

  public Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws JMException
  {
    return mbs.invoke(name, operation, params, signature);
  }

  public Set<ObjectName> queryNames(ObjectName name, QueryExp query)
  {
    return mbs.queryNames(name, query);
  }

  public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback) throws JMException
  {
    mbs.addNotificationListener(name, listener, filter, handback);
  }

  /** Listens to every MBean that matches the pattern. */
  public void addNotificationListenerExtended(ObjectName pattern, NotificationListener listener, NotificationFilter filter, Object handback) throws JMException
  {
    for (ObjectName n : mbs.queryNames(pattern, null))
      mbs.addNotificationListener(n, listener, filter, handback);
  }

  public void removeNotificationListenerExtended(ObjectName pattern, NotificationListener listener) throws JMException
  {
    for (ObjectName n : mbs.queryNames(pattern, null))
      mbs.removeNotificationListener(n, listener);
  }
}
