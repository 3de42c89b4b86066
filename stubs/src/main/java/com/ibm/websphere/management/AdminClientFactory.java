// Stand-in for WebSphere's AdminClientFactory: connects to the WebSphere process of this JVM, on the
// local host only; with no such process the connection is refused.
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.ConnectorNotAvailableException;

import java.net.InetAddress;
import java.util.Properties;

public final class AdminClientFactory
{
  private AdminClientFactory()
  {
  }

  public static AdminClient createAdminClient(Properties props) throws ConnectorException
  {
    String host = props.getProperty(AdminClient.CONNECTOR_HOST);
    AdminService server = AdminServiceFactory.getAdminService();
    try {
      if (server == null || !InetAddress.getByName(host).isLoopbackAddress() && !InetAddress.getByName(host).equals(InetAddress.getLocalHost()))
        throw new ConnectorNotAvailableException("Connection refused: " + host + ":" + props.getProperty(AdminClient.CONNECTOR_PORT), null);
    } catch (java.net.UnknownHostException e) {
      throw new ConnectorException(e.getMessage(), e);
    }
    return new AdminClient(server);
  }
}
