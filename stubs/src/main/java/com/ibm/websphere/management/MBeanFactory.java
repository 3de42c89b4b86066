// Stand-in for WebSphere's MBeanFactory: activates user MBeans in the process' MBean server as
// WebSphere:type=<type>,name=<id>. The object is exposed through its own <Class>MBean interface
// (a standard MBean); WebSphere would read the same from the descriptor file.
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.AdminException;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class MBeanFactory
{
  private final AdminService adminService;

  MBeanFactory(AdminService adminService)
  {
    this.adminService = adminService;
  }

  public MBeanServer getMBeanServer()
  {
    return adminService.getMBeanServer();
  }

  public ObjectName createObjectName(String type, String id, String descriptor, String key) throws AdminException
  {
    try {
      // The descriptor and key arguments are ignored, and the name carries only type, name and
      // process keys, unlike WebSphere's, which also adds cell, node and mbeanIdentifier.
      return new ObjectName("WebSphere:type=" + type + ",name=" + id + ",process=" + adminService.getProcessName());
    } catch (Exception e) {
      throw new AdminException(e.getMessage(), e);
    }
  }

  public ObjectName activateMBean(String type, RuntimeCollaborator collaborator, String id, String descriptor) throws AdminException
  {
    try {
      return getMBeanServer().registerMBean(collaborator.getTarget(), createObjectName(type, id, null, null)).getObjectName();
    } catch (Exception e) {
      throw new AdminException(e.getMessage(), e);
    }
  }

  public void deactivateMBean(String id) throws AdminException
  {
    try {
      getMBeanServer().unregisterMBean(findMBean(id));
    } catch (Exception e) {
      throw new AdminException(e.getMessage(), e);
    }
  }

  public ObjectName findMBean(String id) throws InstanceNotFoundException
  {
    try {
      for (ObjectName n : getMBeanServer().queryNames(new ObjectName("WebSphere:name=" + id + ",*"), null))
        return n;
    } catch (javax.management.MalformedObjectNameException e) {
      throw new InstanceNotFoundException(id);
    }
    throw new InstanceNotFoundException(id);
  }
}
