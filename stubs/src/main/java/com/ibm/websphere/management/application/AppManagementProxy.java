// Stand-in for WebSphere's AppManagementProxy: the application management of a server.
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

public final class AppManagementProxy
{
  private AppManagementProxy()
  {
  }

  public static AppManagement getJMXProxyForClient(AdminClient client)
  {
    return client.getAppManagement();
  }

  public static AppManagement getJMXProxyForServer()
  {
    AdminService as = AdminServiceFactory.getAdminService();
    return as == null ? null : as.getAppManagement();
  }
}
