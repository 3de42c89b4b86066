// Stand-in for WebLogic's AuthenticationProviderV2: an authentication provider's login modules.
package weblogic.security.spi;

import javax.security.auth.login.AppConfigurationEntry;

public interface AuthenticationProviderV2 extends SecurityProvider
{
  AppConfigurationEntry getLoginModuleConfiguration();

  AppConfigurationEntry getAssertionModuleConfiguration();

  IdentityAsserterV2 getIdentityAsserter();

  PrincipalValidator getPrincipalValidator();
}
