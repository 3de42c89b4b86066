/*
 * Gives server-specific cache managers the operations that can be written in terms of a CacheMap,
 * which each subclass supplies through getCacheMap; looking up and creating a named cache are left
 * to the subclasses. A cache counts as existing when its root configuration node can be read from
 * the map. Failures to reach the map are logged, and the cache is reported as absent or the name
 * list comes back empty.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import com.ibm.is.isf.j2ee.cache.CacheConfiguration;
import com.ibm.is.isf.j2ee.cache.CacheException;
import com.ibm.is.isf.j2ee.cache.CreateCacheException;
import com.ibm.is.isf.j2ee.cache.DeleteCacheException;
import com.ibm.is.isf.j2ee.cache.J2EECache;
import com.ibm.is.isf.j2ee.cache.J2EECacheManager;
import com.ibm.is.isf.j2ee.resources.Constants;

import java.util.logging.Logger;

/**
 * The cache manager over a CacheMap; the subclasses create the caches of their server.
 */
public abstract class CacheManagerImpl implements J2EECacheManager {

	protected static Logger logger = Logger.getLogger(Constants.CACHE_LOG_CATEGORY);

	protected abstract CacheMap getCacheMap() throws CacheException;

	public J2EECache createCache(String cacheName) throws CreateCacheException {
		return createCache(cacheName, new CacheConfiguration());
	}

	public J2EECache getCache(String cacheName, CacheConfiguration config) throws CreateCacheException {
		J2EECache cache = getCache(cacheName);
		// An existing cache is returned as it is; config is used only when a new cache has to be
		// created.
		return cache != null ? cache : createCache(cacheName, config);
	}

	public void deleteCache(String cacheName) throws DeleteCacheException {
		logger.entering(getClass().getName(), "deleteCache", cacheName);
		J2EECache cache = getCache(cacheName);
		if (cache == null)
			throw new DeleteCacheException(cacheName);
		// The cache is stopped before its entries are removed.
		cache.stop();
		// The cast requires that every cache this manager returns is a CacheImpl.
		CacheMap cacheMap = ((CacheImpl) cache).cacheMap;
		// the nodes and items depend on the cache name; the root node goes last
		CacheHelper.removeAll(cacheName, cacheMap);
		cacheMap.invalidate(CacheHelper.createNodeName(cacheName, CacheHelper.getRootNodeFQN()));
		logger.exiting(getClass().getName(), "deleteCache");
	}

	public boolean existsCache(String cacheName) {
		try {
			// A failure to reach the map reads as false, the same answer as for a missing cache.
			return CacheHelper.getRootConfig(cacheName, getCacheMap(), false) != null;
		} catch (CacheException e) {
			logger.throwing(getClass().getName(), "existsCache", e);
			return false;
		}
	}

	public String[] listCacheNames() {
		try {
			return CacheHelper.listCacheGrpNames(getCacheMap());
		} catch (CacheException e) {
			logger.throwing(getClass().getName(), "listCacheNames", e);
			// An empty array on failure lets callers iterate without a null check.
			return new String[0];
		}
	}
}
