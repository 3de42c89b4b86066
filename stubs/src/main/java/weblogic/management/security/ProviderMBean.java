// Stand-in for WebLogic's ProviderMBean: the configuration of a security provider.
package weblogic.management.security;

public interface ProviderMBean
{
  String getDescription();

  String getVersion();
}
