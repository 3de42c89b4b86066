// Stand-in for WebSphere's com.ibm.websphere.management.AdminClient: the admin connection to a server.
// Here the server is the WebSphere process of this JVM (AdminServiceFactory).
package com.ibm.websphere.management;

import java.util.Set;
import javax.management.JMException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class AdminClient
{
  public static final String CONNECTOR_TYPE = "type";
  public static final String CONNECTOR_HOST = "host";
  public static final String CONNECTOR_PORT = "port";
  public static final String CONNECTOR_SECURITY_ENABLED = "securityEnabled";
  public static final String USERNAME = "username";
  public static final String PASSWORD = "password";

  private final AdminService server;

  AdminClient(AdminService server)
  {
    this.server = server;
  }

  public ObjectName getServerMBean()
  {
    return server.getLocalServer();
  }

  /** The configuration repository of the server's cell (what ConfigServiceProxy works on). */
  public com.ibm.websphere.management.configservice.ConfigService getConfigService()
  {
    return server.getConfigService();
  }

  /** The application management of the server (what AppManagementProxy works on). */
  public com.ibm.websphere.management.application.AppManagement getAppManagement()
  {
    return server.getAppManagement();
  }

  public Set<ObjectName> queryNames(ObjectName name, QueryExp query)
  {
    return server.queryNames(name, query);
  }

  public Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws JMException
  {
    return server.invoke(name, operation, params, signature);
  }

  public void addNotificationListenerExtended(ObjectName pattern, NotificationListener listener, NotificationFilter filter, Object handback) throws JMException
  {
    server.addNotificationListenerExtended(pattern, listener, filter, handback);
  }

  public void removeNotificationListenerExtended(ObjectName pattern, NotificationListener listener) throws JMException
  {
    server.removeNotificationListenerExtended(pattern, listener);
  }
}
