/*
 * Creates and looks up J2EECacheImpl instances, passing each the single J2EECacheMap that this
 * manager builds lazily. All caches from one manager therefore share one map backed by the
 * JNDI-bound distributed map.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import com.ibm.is.isf.j2ee.cache.CacheConfiguration;
import com.ibm.is.isf.j2ee.cache.CacheException;
import com.ibm.is.isf.j2ee.cache.CreateCacheException;
import com.ibm.is.isf.j2ee.cache.J2EECache;

import java.util.logging.Level;

/**
 * Iml of J2EE Cache Manager
 * @see com.ibm.is.isf.j2ee.cache.J2EECacheManager
 */
public class J2EECacheManagerImpl extends CacheManagerImpl {
    
    private J2EECacheMap cacheMap = null; 
     
    public J2EECacheManagerImpl() {
    }
    
    public J2EECache createCache(String name,CacheConfiguration cacheConfiguration) throws CreateCacheException {
        logger.entering(getClass().getName(), "createCache", new Object [] {name,cacheConfiguration});
        J2EECache cache = null;
        try 
        {                                      
        	// A new cache is started before it is returned. A failure in either construction or
        	// start is wrapped in a CreateCacheException that carries the cache name.
        	cache = new J2EECacheImpl(name,cacheConfiguration,getCacheMap());
        	cache.start();
        }
        catch(Exception ex)
        {
        	if(logger.isLoggable(Level.FINER))
        		logger.throwing(getClass().getName(), "createCache", ex);
        	throw new CreateCacheException(name,ex);
        }
        logger.exiting(getClass().getName(), "createCache",cache);
        return cache;
    }
    
    public J2EECache getCache(String name) {
        J2EECache cacheObj = null;
        logger.entering(getClass().getName(), "getCache", name);
        try {
        	// Builds a fresh wrapper over the shared map on every call instead of keeping a
        	// registry. On a CacheException it logs at FINER and returns null.
        	cacheObj = new J2EECacheImpl(name, getCacheMap());
		} catch (CacheException e) {
			if(logger.isLoggable(Level.FINER))
        		logger.throwing(getClass().getName(), "getCache", e);
		}
		logger.exiting(getClass().getName(), "getCache",cacheObj);
        return cacheObj;
    }
         
    /**
     * Synchronized so that concurrent first calls build only one map. If the JNDI lookup fails,
     * the field stays null and the next call tries again.
     */
    protected synchronized CacheMap getCacheMap() throws CacheException
    {    	
    	if(cacheMap == null)
    	{
    		cacheMap = new J2EECacheMap(); 
    	}
    	return cacheMap;
    }
}
