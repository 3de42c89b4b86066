// Stand-in for WebSphere's ConfigServiceProxy: the configuration service of the server an AdminClient is connected to.
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.AdminClient;

public class ConfigServiceProxy extends ConfigService
{
  public ConfigServiceProxy(AdminClient client)
  {
    super(client.getConfigService());
  }
}
