// Stand-in for WebLogic's AuthenticatorMBean: the configuration of an authentication provider.
package weblogic.management.security.authentication;

import weblogic.management.security.ProviderMBean;

public interface AuthenticatorMBean extends ProviderMBean
{
  /** REQUIRED, REQUISITE, SUFFICIENT or OPTIONAL. */
  String getControlFlag();
}
