// Stand-in for the common part of WebSphere's cache events: the entry, its value, the cause, the cache and the time.
package com.ibm.websphere.cache;

abstract class CacheEvent extends java.util.EventObject
{
  private static final long serialVersionUID = 1L;

  private final Object id, value;
  final int cause;
  private final String cacheName;
  private final long timeStamp = System.currentTimeMillis();

  CacheEvent(Object source, Object id, Object value, int cause, String cacheName)
  {
    super(source);
    this.id = id;
    this.value = value;
    this.cause = cause;
    this.cacheName = cacheName;
  }

  public Object getId()
  {
    return id;
  }

  public Object getValue()
  {
    return value;
  }

  public String getCacheName()
  {
    return cacheName;
  }

  public long getTimeStamp()
  {
    return timeStamp;
  }
}
