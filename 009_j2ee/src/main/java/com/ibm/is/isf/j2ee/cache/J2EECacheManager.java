package com.ibm.is.isf.j2ee.cache;

/**
 * The J2EECacheManager interface gets the access to a cache.
 * 
 * @see com.ibm.is.isf.j2ee.cache.J2EECache
 */
public interface J2EECacheManager 
{
	/**
	 * Create a cache, according to the cache name, with default
	 * configuration.
	 * 
	 * @param cacheName The name of the cache
	 * @return J2EECache The reference to the cache.
	 * @throws CreateCacheException Failure exception.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.CacheConfiguration
	 */
	public J2EECache createCache(String cacheName) throws CreateCacheException;
		
	/**
	 * Create a cache, according to the cache name and its configuration.
	 * 
	 * @param cacheName The name of the cache
	 * @param config The cache's configuration.
	 * @return J2EECache The reference to the cache.
	 * @throws CreateCacheException Failure exception.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.CacheConfiguration
	 */
	public J2EECache createCache(String cacheName, CacheConfiguration config) throws CreateCacheException;
	
	/**
	 * Get a cache, according to the cache name.
	 * 
	 * @param cacheName The name of the cache
	 * @return J2EECache The reference to the cache. null if it does not exist.
	 */
	public J2EECache getCache(String cacheName) ;	
	
	/**
	 * Get a cache, according to the cache name. If the cache does not exist,
	 * it will try to create one, according to the name and configuration.
	 * 
	 * @param cacheName The name of the cache
	 * @param config The cache's configuration.
	 * @return J2EECache The reference to the cache.
	 * @throws CreateCacheException Failure exception.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.CacheConfiguration
	 */
	public J2EECache getCache(String cacheName, CacheConfiguration config) throws CreateCacheException;
	
	/**
	 * Delete a cache, according to the cache name.
	 * 
	 * @param cacheName The name of the cache
	 * @throws DeleteCacheException Failure exception.
	 */
	public void deleteCache(String cacheName) throws DeleteCacheException;
		
	/**
	 * Check if a cache exists, according to the cache name.
	 * 
	 * @param cacheName The name of the cache
	 * @return boolean
	 */
	public boolean existsCache(String cacheName);	
		
	/**
	 * List all cache's names.
	 * 
	 * @return String[] An Array of cache names.
	 */
	public String[] listCacheNames();
}
