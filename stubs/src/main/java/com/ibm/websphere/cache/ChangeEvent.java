// Stand-in for WebSphere's com.ibm.websphere.cache.ChangeEvent: an entry of a DistributedMap was put.
package com.ibm.websphere.cache;

public class ChangeEvent extends CacheEvent
{
  private static final long serialVersionUID = 1L;

  public static final int EXISTING_VALUE_CHANGED = 1;
  public static final int NEW_ENTRY_ADDED = 2;

  public ChangeEvent(Object source, Object id, Object value, int cause, String cacheName)
  {
    super(source, id, value, cause, cacheName);
  }

  public int getCauseOfChange()
  {
    return cause;
  }

  public int getSourceOfChange()
  {
    return 1; // local
  }
}
