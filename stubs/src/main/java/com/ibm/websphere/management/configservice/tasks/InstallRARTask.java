// Stand-in for WebSphere's InstallRARTask: installs a resource adapter archive on a node, as a
// J2CResourceAdapter configuration object named after the archive.
package com.ibm.websphere.management.configservice.tasks;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.File;
import java.util.Hashtable;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

public class InstallRARTask
{
  private final ConfigService configService;

  public InstallRARTask(ConfigService configService)
  {
    this.configService = configService;
  }

  public ObjectName installResourceAdapter(Session session, String nodeName, String rarPath, Hashtable options) throws ConfigServiceException, ConnectorException
  {
    if (!new File(rarPath).isFile())
      throw new ConfigServiceException("no resource adapter archive " + rarPath, null);
    ObjectName[] nodes = configService.resolve(session, "Node=" + nodeName);
    if (nodes.length == 0)
      throw new ConfigServiceException("no node " + nodeName, null);
    AttributeList attrs = new AttributeList();
    attrs.add(new Attribute("name", options.get("rar.name")));
    // Only the archive's path is recorded, and options other than rar.name are ignored, unlike
    // WebSphere, which copies the archive into the node's installed connectors directory.
    attrs.add(new Attribute("archivePath", rarPath));
    return configService.createConfigData(session, nodes[0], "resources", "J2CResourceAdapter", attrs);
  }
}
