// Stand-in for WebLogic's SecurityRole.
package weblogic.security.service;

public interface SecurityRole extends java.security.Principal
{
  String getDescription();
}
