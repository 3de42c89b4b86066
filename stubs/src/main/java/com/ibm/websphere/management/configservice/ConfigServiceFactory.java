// Stand-in for WebSphere's ConfigServiceFactory: the configuration service of this server process.
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

public final class ConfigServiceFactory
{
  private ConfigServiceFactory()
  {
  }

  public static ConfigService getConfigService()
  {
    AdminService as = AdminServiceFactory.getAdminService();
    return as == null ? null : as.getConfigService();
  }
}
