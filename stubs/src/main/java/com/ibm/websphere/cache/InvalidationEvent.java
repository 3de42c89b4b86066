// Stand-in for WebSphere's com.ibm.websphere.cache.InvalidationEvent: an entry of a DistributedMap went.
package com.ibm.websphere.cache;

/**
 * Defines only EXPLICIT and TIMEOUT; WebSphere has further causes.
 */
public class InvalidationEvent extends CacheEvent
{
  private static final long serialVersionUID = 1L;

  public static final int EXPLICIT = 1;
  public static final int TIMEOUT = 3;

  public InvalidationEvent(Object source, Object id, Object value, int cause, String cacheName)
  {
    super(source, id, value, cause, cacheName);
  }

  public int getCauseOfInvalidation()
  {
    return cause;
  }

  public int getSourceOfInvalidation()
  {
    return 1; // local
  }
}
