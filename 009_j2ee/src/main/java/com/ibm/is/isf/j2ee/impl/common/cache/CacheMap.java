package com.ibm.is.isf.j2ee.impl.common.cache;

import com.ibm.is.isf.j2ee.cache.ReplicationMode;

import java.util.EventListener;
import java.util.Set;

/**
 * The map that a cache keeps its nodes and items in: a distributed map of the
 * application server, or the generic one bound to asb/cache/Local.
 */
@SuppressWarnings("rawtypes")
public interface CacheMap
{
	public Object get(Object id);

	public Object put(Object id, Object value, int priority, int timeToLive, ReplicationMode replicationMode, Object[] dependencyIds);

	public int getSharingPolicy();

	public void invalidate(Object id, boolean waitOnInvalidation);

	public void invalidate(Object id);

	public boolean enableListener(boolean enable);

	public Set keySet();

	public void addChangeListener(EventListener listener);

	public void addInvalidationListener(EventListener listener);

	public void removeChangeListener(EventListener listener);

	public void removeInvalidationListener(EventListener listener);

	public void dumpDMInfo(String msg);
}
