// Stand-in for WebSphere's com.ibm.wsspi.security.authorization.RoleConfigurationFactory.
package com.ibm.wsspi.security.authorization;

public interface RoleConfigurationFactory
{
  RoleConfiguration getRoleConfiguration(String contextID, boolean remove) throws RoleConfigurationException;
}
