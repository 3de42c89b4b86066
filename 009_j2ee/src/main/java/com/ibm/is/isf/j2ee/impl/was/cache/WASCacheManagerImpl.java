/*
 * Builds J2EECache objects as WASCacheImpl instances that all share the single WASCacheMap this
 * manager creates lazily in getCacheMap. createCache also starts the new cache and turns any
 * failure into a CreateCacheException. getCache only wraps an existing name and returns null when
 * a CacheException occurs.
 */
package com.ibm.is.isf.j2ee.impl.was.cache;

import com.ibm.is.isf.j2ee.cache.CacheConfiguration;
import com.ibm.is.isf.j2ee.cache.CacheException;
import com.ibm.is.isf.j2ee.cache.CreateCacheException;
import com.ibm.is.isf.j2ee.cache.J2EECache;
import com.ibm.is.isf.j2ee.impl.common.cache.CacheManagerImpl;
import com.ibm.is.isf.j2ee.impl.common.cache.CacheMap;

import java.util.logging.Level;

/**
 * Application server's in memory cache manager
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class WASCacheManagerImpl extends CacheManagerImpl {

		// Assigned only inside the synchronized getCacheMap, then reused by every cache this
		// manager hands out.
		private WASCacheMap cacheMap = null;
		
		public J2EECache createCache(String name, CacheConfiguration config) throws CreateCacheException {
				logger.entering(getClass().getName(), "createCache", new Object[] { name, config });

				J2EECache cache = null;
				try {
		    	cache = new WASCacheImpl(name, config, getCacheMap()); 
					// The cache is started inside the try, so a start failure is also reported as
					// CreateCacheException for this name.
					cache.start();
				}
				catch (Exception e) {
						if (logger.isLoggable(Level.FINER)) {
								logger.throwing(getClass().getName(), "createCache", e);
						}
						throw new CreateCacheException(name, e);
				}

				logger.exiting(getClass().getName(), "createCache", cache);

				return cache;
		}

		public J2EECache getCache(String name) {
				J2EECache cacheObj = null;

				logger.entering(getClass().getName(), "getCache", name);
				try {
						// Unlike createCache, start() is not called here, and a CacheException is
						// only logged, so callers must handle a null result.
						cacheObj = new WASCacheImpl(name, getCacheMap());
				}
				catch (CacheException e) {
						if (logger.isLoggable(Level.FINER)) {
								logger.throwing(getClass().getName(), "getCache", e);
						}
				}
				logger.exiting(getClass().getName(), "getCache", cacheObj);

				return cacheObj;
		}

		// Synchronized so that concurrent first calls cannot each perform the JNDI lookup and
		// build separate maps.
		@Override
		protected synchronized CacheMap getCacheMap() throws CacheException { 
				if (cacheMap == null) {
						// create the exclusive cache map for purpose of our own CacheManager
						cacheMap = new WASCacheMap();
				}
				return cacheMap;
		}
}
