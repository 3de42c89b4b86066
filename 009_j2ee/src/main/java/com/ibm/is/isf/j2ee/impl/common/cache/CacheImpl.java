/*
 * Implements each cache operation by passing this cache's name and its CacheMap to static
 * CacheHelper methods, so every CacheImpl object with the same name works on the same stored
 * nodes. Listeners are kept in a static table keyed by cache name, so a listener added through one
 * instance is told of events raised through any instance with that name. Subclasses raise events
 * through doCacheFireEvent, which logs them and passes them to doFireEvent for delivery.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import com.ibm.is.isf.j2ee.cache.CacheConfiguration;
import com.ibm.is.isf.j2ee.cache.CacheException;
import com.ibm.is.isf.j2ee.cache.CacheListener;
import com.ibm.is.isf.j2ee.cache.CreateCacheException;
import com.ibm.is.isf.j2ee.cache.J2EECache;
import com.ibm.is.isf.j2ee.resources.Constants;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * A cache of nodes kept in a CacheMap through CacheHelper. The subclasses listen to
 * the map (start/stop) and turn its events into node events for the cache listeners.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class CacheImpl implements J2EECache {

	protected static Logger logger = Logger.getLogger(Constants.CACHE_LOG_CATEGORY);

	/** The started cache of each name: the one that listens to the map. */
	protected static final Hashtable listenerstable = new Hashtable();

	/** The cache listeners of each cache name. */
	private static final Hashtable cacheListeners = new Hashtable();

	// Every CacheHelper call passes this name, so it decides which cache's nodes a call reaches.
	protected String name;
	// CacheManagerImpl.deleteCache reads this field directly to remove the cache's entries.
	protected CacheMap cacheMap;

	/**
	 * A new cache: its root node is (re)configured with the configuration.
	 */
	public CacheImpl(String name, CacheConfiguration config, CacheMap cacheMap) {
		this.name = name;
		this.cacheMap = cacheMap;
		// The constructor cannot declare CacheException, so a failure to store the root
		// configuration reaches the caller as an unchecked IllegalStateException that keeps the
		// cause.
		try {
			CacheHelper.setRootConfig(name, config, cacheMap);
		} catch (CacheException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * An existing cache: its root node must be there.
	 */
	public CacheImpl(String name, CacheMap cacheMap) throws CreateCacheException {
		this.name = name;
		this.cacheMap = cacheMap;
		try {
			// A null root configuration means no cache of this name is in the map.
			if (CacheHelper.getRootConfig(name, cacheMap, false) == null)
				throw new CreateCacheException(name);
		} catch (CreateCacheException e) {
			throw e;
		} catch (CacheException e) {
			throw new CreateCacheException(name, e);
		}
	}

	public String getName() {
		return name;
	}

	// This method and the data operations after it forward to CacheHelper unchanged, so their
	// results and exceptions are CacheHelper's.
	public Object put(String fqn, Object key, Object value) throws CacheException {
		return CacheHelper.put(name, fqn, key, value, cacheMap);
	}

	public void put(String fqn, Map data) throws CacheException {
		CacheHelper.put(name, fqn, data, cacheMap);
	}

	public Object get(String fqn, Object key) throws CacheException {
		return CacheHelper.get(name, fqn, key, cacheMap);
	}

	public Object get(String fqn, Object key, boolean sync) throws CacheException {
		return CacheHelper.get(name, fqn, key, sync, cacheMap);
	}

	public Map get(String fqn) throws CacheException {
		return CacheHelper.get(name, fqn, cacheMap);
	}

	public int size(String fqn) throws CacheException {
		return CacheHelper.size(name, fqn, cacheMap);
	}

	public String[] getChildrenNames(String fqn) throws CacheException {
		return CacheHelper.getChildrenNames(name, fqn, cacheMap);
	}

	public boolean exists(String fqn) {
		return CacheHelper.exists(name, fqn, cacheMap);
	}

	public void clear(String fqn) throws CacheException {
		CacheHelper.clear(name, fqn, cacheMap);
	}

	public Object remove(String fqn, Object key) throws CacheException {
		return CacheHelper.remove(name, fqn, key, cacheMap);
	}

	public void remove(String fqn) throws CacheException {
		CacheHelper.remove(name, fqn, cacheMap);
	}

	public void removeAll() throws CacheException {
		CacheHelper.removeAll(name, cacheMap);
	}

	public CacheConfiguration getConfiguration() {
		try {
			// The result is null both when the root node is absent and when reading fails; only
			// the failure is logged, at FINER level through Logger.throwing.
			CacheNodeConfig config = CacheHelper.getRootConfig(name, cacheMap, false);
			return config == null ? null : config.getCacheConfig();
		} catch (CacheException e) {
			logger.throwing(getClass().getName(), "getConfiguration", e);
			return null;
		}
	}

	public void setConfiguration(CacheConfiguration configuration) throws CacheException {
		CacheHelper.setRootConfig(name, configuration, cacheMap);
	}

	public void addListener(CacheListener listener) {
		// The list for a name is created on first use while the shared table is locked; adding the
		// same listener twice makes it run twice for each event.
		synchronized (cacheListeners) {
			List list = (List) cacheListeners.get(name);
			if (list == null)
				cacheListeners.put(name, list = new ArrayList());
			list.add(listener);
		}
	}

	public void removeListener(CacheListener listener) {
		synchronized (cacheListeners) {
			List list = (List) cacheListeners.get(name);
			if (list != null)
				list.remove(listener);
		}
	}

	/**
	 * Tells the listeners of this cache that the node fqn was added, removed or evicted.
	 */
	public void doFireEvent(int eventtype, String fqn) {
		CacheListener[] listeners;
		// The listeners are copied while the table is locked and called after the lock is
		// released, so a callback can add or remove listeners without disturbing this loop.
		synchronized (cacheListeners) {
			List list = (List) cacheListeners.get(name);
			// A name with no listeners gives an empty array, so nothing is called.
			listeners = (CacheListener[]) (list == null ? new ArrayList() : list).toArray(new CacheListener[0]);
		}
		for (int i = 0; i < listeners.length; i++) {
			// An event type other than the three handled here is dropped without notice.
			if (eventtype == NODE_ADDED)
				listeners[i].nodeAdded(fqn);
			else if (eventtype == NODE_REMOVED)
				listeners[i].nodeRemoved(fqn);
			else if (eventtype == NODE_EVICTED)
				listeners[i].nodeEvicted(fqn);
		}
	}

	protected void doCacheFireEvent(int eventtype, String fqn) {
		// The message string is built even when FINER is not enabled.
		logger.finer("CacheImpl.doCacheFireEvent (" + name + "): " + eventtype + " on " + fqn);
		doFireEvent(eventtype, fqn);
	}

	public String toString() {
		return getClass().getName() + "[" + name + "]";
	}
}
