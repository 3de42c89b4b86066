// Stand-in for WebSphere's com.ibm.ws.cache.CacheEntry: the description of a cache entry (read only).
package com.ibm.ws.cache;

import java.util.Enumeration;

public interface CacheEntry
{
  Object getId();

  int getPriority();

  boolean isBatchEnabled();

  int getSharingPolicy();

  byte[] getDisplayValue();

  long getTimeStamp();

  long getExpirationTime();

  int getTimeLimit();

  int getInactivity();

  Object getUserMetaData();

  Enumeration getAliasList();

  Enumeration getDataIds();
}
