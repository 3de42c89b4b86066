// Stand-in for WebSphere's com.ibm.websphere.cache.DistributedMap (an object cache instance): a map whose
// entries may have a time to live and dependency ids (invalidating an id removes the entries that depend
// on it), telling its change and invalidation listeners when enabled.
package com.ibm.websphere.cache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps entries in this JVM only, so no sharing policy replicates them. Listeners hear only local
 * puts and removals, and nothing is evicted for size.
 */
public class DistributedMap
{
  private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "DistributedMap timeouts");
    t.setDaemon(true);
    return t;
  });

  private final String name;
  private final int sharingPolicy;
  private final Map<Object, Object> entries = new ConcurrentHashMap<Object, Object>();
  private final Map<Object, Set<Object>> dependents = new ConcurrentHashMap<Object, Set<Object>>();
  private final Map<Object, ScheduledFuture<?>> timeouts = new ConcurrentHashMap<Object, ScheduledFuture<?>>();
  private final List<ChangeListener> changeListeners = new ArrayList<ChangeListener>();
  private final List<InvalidationListener> invalidationListeners = new ArrayList<InvalidationListener>();
  private boolean listenerEnabled;

  public DistributedMap(String name, int sharingPolicy)
  {
    this.name = name;
    this.sharingPolicy = sharingPolicy;
  }

  public Object get(Object id)
  {
    return entries.get(id);
  }

  /**
   * The priority and this sharingPolicy argument are ignored, so no eviction order or replication
   * follows from them.
   */
  public synchronized Object put(Object id, Object value, int priority, int timeToLive, int sharingPolicy, Object[] dependencyIds)
  {
    Object old = entries.put(id, value);
    ScheduledFuture<?> timeout = timeouts.remove(id);
    if (timeout != null)
      timeout.cancel(false);
    if (timeToLive > 0)
      timeouts.put(id, TIMER.schedule(() -> remove(id, InvalidationEvent.TIMEOUT), timeToLive, TimeUnit.SECONDS));
    for (int i = 0; dependencyIds != null && i < dependencyIds.length; i++)
      dependents.computeIfAbsent(dependencyIds[i], k -> ConcurrentHashMap.newKeySet()).add(id);
    if (listenerEnabled)
      for (ChangeListener l : new ArrayList<ChangeListener>(changeListeners))
        l.cacheEntryChanged(new ChangeEvent(this, id, value, old == null ? ChangeEvent.NEW_ENTRY_ADDED : ChangeEvent.EXISTING_VALUE_CHANGED, name));
    return old;
  }

  /** Removes the entry id and the entries that depend on id. */
  public void invalidate(Object id)
  {
    invalidate(id, true);
  }

  /**
   * waitOnInvalidation is only passed down, and removal always happens before the call returns.
   */
  public synchronized void invalidate(Object id, boolean waitOnInvalidation)
  {
    Set<Object> deps = dependents.remove(id);
    for (Object d : deps == null ? new HashSet<Object>() : deps)
      invalidate(d, waitOnInvalidation);
    remove(id, InvalidationEvent.EXPLICIT);
  }

  private synchronized void remove(Object id, int cause)
  {
    timeouts.remove(id);
    Object value = entries.remove(id);
    if (value != null && listenerEnabled)
      for (InvalidationListener l : new ArrayList<InvalidationListener>(invalidationListeners))
        l.fireEvent(new InvalidationEvent(this, id, value, cause, name));
  }

  public Set keySet()
  {
    return new HashSet<Object>(entries.keySet());
  }

  public int getSharingPolicy()
  {
    return sharingPolicy;
  }

  public synchronized boolean enableListener(boolean enable)
  {
    listenerEnabled = enable;
    return true;
  }

  public synchronized boolean addChangeListener(ChangeListener l)
  {
    return changeListeners.add(l);
  }

  public synchronized boolean removeChangeListener(ChangeListener l)
  {
    return changeListeners.remove(l);
  }

  public synchronized boolean addInvalidationListener(InvalidationListener l)
  {
    return invalidationListeners.add(l);
  }

  public synchronized boolean removeInvalidationListener(InvalidationListener l)
  {
    return invalidationListeners.remove(l);
  }

  public String toString()
  {
    return "DistributedMap[" + name + "]";
  }
}
