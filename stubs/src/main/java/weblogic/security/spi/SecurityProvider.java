// Stand-in for WebLogic's SecurityProvider: the life cycle the server drives every security provider through.
package weblogic.security.spi;

import weblogic.management.security.ProviderMBean;

public interface SecurityProvider
{
  void initialize(ProviderMBean mbean, SecurityServices services);

  String getDescription();

  void shutdown();
}
