// Stand-in for WebSphere's ServerName: the display name cell\node\server of this server process.
package com.ibm.websphere.runtime;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

public final class ServerName
{
  private ServerName()
  {
  }

  public static String getDisplayName()
  {
    AdminService as = AdminServiceFactory.getAdminService();
    return as == null ? null : as.getCellName() + "\\" + as.getNodeName() + "\\" + as.getProcessName();
  }
}
