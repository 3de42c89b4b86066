// Stand-in for WebSphere's AdminServiceFactory. This JVM is a WebSphere server process when the system
// properties was.cell.name, was.node.name and was.server.name name it (WebSphere hands them to its
// server JVMs at start); otherwise there is no admin service, as in a client JVM. The server starts on the
// first call, or on the first use of its name space (WsnInitialContextFactory), whichever comes first.
package com.ibm.websphere.management;

public final class AdminServiceFactory
{
  private static AdminService adminService;
  private static boolean starting;

  private AdminServiceFactory()
  {
  }

  public static synchronized AdminService getAdminService()
  {
    String server = System.getProperty("was.server.name");
    if (adminService == null && server != null && !starting) {
      starting = true; // the start uses the name space
      try {
        AdminService as = new AdminService(System.getProperty("was.cell.name"), System.getProperty("was.node.name"), server);
        as.start();
        adminService = as;
      } catch (Exception e) {
        throw new IllegalStateException(e.getMessage(), e);
      } finally {
        starting = false;
      }
    }
    return adminService;
  }

  public static MBeanFactory getMBeanFactory()
  {
    AdminService as = getAdminService();
    return as == null ? null : new MBeanFactory(as);
  }
}
