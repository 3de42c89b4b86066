// Stand-in for WebSphere's com.ibm.wsspi.security.authorization.RoleConfiguration: the role mappings of an application.
package com.ibm.wsspi.security.authorization;

import java.util.List;

public interface RoleConfiguration
{
  void addAuthenticatedUsersToRole(String roleId);

  void addEveryoneToRole(String roleId);

  void addGroupsToRole(String roleId, List groups);

  void addServerToRole(String roleId);

  void addUsersToRole(String roleId, List users);

  void commit();

  void delete();

  String getContextID();

  void removeAuthenticatedUsersFromRole(String roleId);

  void removeEveryoneFromRole(String roleId);

  void removeGroupsFromRole(String roleId, List groups);

  void removeServerFromRole(String roleId);

  void removeUsersFromRole(String roleId, List users);
}
