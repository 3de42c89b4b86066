package com.ibm.is.cc.javastage.api.extensions;

import java.util.Properties;

public interface DesignTimeExtension 
{
  /**
   * Obtains the connection to your data source.
   * 
   * @param properties Properties describing how to access your data source. 
   * @return Your implemented connection information.  It must extend
   *        com.ibm.is.cc.javastage.api.extensions.AbstractConnection
   * @throws ExtensionException if the connection cannot be obtained
   */
  public AbstractConnection getConnection(Properties properties) throws ExtensionException;
}
