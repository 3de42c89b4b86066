// Stand-in for WebLogic's RoleProvider: a security provider that maps roles.
package weblogic.security.spi;

public interface RoleProvider extends SecurityProvider
{
  RoleMapper getRoleMapper();
}
