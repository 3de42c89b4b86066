/*
 * Declares a metadata provider that answers a string request plus properties with string metadata,
 * possibly throwing any exception.
 */
package com.ibm.is.cc.javastage.api.extensions;

import java.util.Properties;

public interface GenericMetaDataProvider extends MetaDataProvider
{
  public String getMetaData(String request, Properties properties) throws Exception;
}
