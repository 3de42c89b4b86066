package com.ibm.is.isf.j2ee.cache;

import java.util.Map;

/**
 * The J2EECache interface presents a cache of nodes addressed by fully
 * qualified names.
 *
 * @see com.ibm.is.isf.j2ee.cache.J2EECacheManager
 */
public interface J2EECache 
{
	public static final int NODE_ADDED = 0 ;
	public static final int NODE_REMOVED = 1 ;
	public static final int NODE_EVICTED = 2 ;

	/**
	 * Get the cache's name
	 * 
	 * @return String The cache's name
	 */
	public String getName() ;

	/**
	 * Insert a key, value pair into the node with fqn.
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @param key The key for the data.
	 * @param value The data.
	 * @return Object The previous value.
	 * @throws CacheException Failure exception.
	 */
	public Object put(String fqn, Object key, Object value) throws CacheException;

	/**
	 * Insert key, value pairs into the node with fqn.
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @param data The key, value pairs (Map).
	 * @throws CacheException Failure exception.
	 */	
	public void put(String fqn, Map data) throws CacheException;

	/**
	 * get the data, from the node with fqn, by the key
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @param key The Object for the key of the data.
	 * @return Object The Object for the data.
	 * @throws CacheException Failure exception.
	 */		
	public Object get(String fqn, Object key) throws CacheException ;
	
	/**
	 * get the data, from the node with fqn, by the key
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @param key The Object for the key of the data.
	 * @param sync The synchronization flag of the operation.
	 * @return Object The Object for the data.
	 * @throws CacheException Failure exception.
	 */		
	public Object get(String fqn, Object key, boolean sync) throws CacheException ;

	/**
	 * get the key, value pairs from the node with fqn
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @return Map The key, value pairs.
	 * @throws CacheException Failure exception.
	 */		
	public Map get(String fqn) throws CacheException ;

	/**
	 * get the key, value pairs size from the node with fqn
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @return int The size of key, value pairs.
	 * @throws CacheException Failure exception.
	 */		
	public int size(String fqn) throws CacheException ;

	/**
	 * get names of children of the node with fqn
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @return String[] The Array of names of children of the node.
	 * @throws CacheException Failure exception.
	 */		
	public String[] getChildrenNames(String fqn) throws CacheException ;

	/**
	 * whether one node with fqn exists.
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @return Whether the node exists.
	 */		
	public boolean exists(String fqn) ;

	/**
	 * clear the node with fqn
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @throws CacheException Failure exception.
	 */		
	public void clear(String fqn) throws CacheException ;

	/**
	 * remove the data, which is specified by key, from the node with fqn
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @param key The Object for the key of the data.
	 * @return Object The previous value.
	 * @throws CacheException Failure exception.
	 */		
	public Object remove(String fqn, Object key) throws CacheException;

	/**
	 * remove the node with fqn from the cache
	 * 
	 * @param fqn The Fully Qualified Name of the cache node.
	 * @throws CacheException Failure exception.
	 */		
	public void remove(String fqn) throws CacheException;

	/**
	 * remove all the nodes from the cache
	 * 
	 * @throws CacheException Failure exception.
	 */		
	public void removeAll() throws CacheException;

	/**
	 * get the cache configuration
	 * 
	 * @return CacheConfiguration The cache configuration.
	 */
	public CacheConfiguration getConfiguration() ;

	/**
	 * set the configuration of the cache
	 * 
	 * @param configuration The cache configuration.
	 * @throws CacheException Failure exception
	 */
	public void setConfiguration( CacheConfiguration configuration ) throws CacheException ;

	/**
	 * add a listener to the cache
	 * 
	 * @param listener The listener to the cache.
	 */
	public void addListener( CacheListener listener ) ;

	/**
	 * remove a listener from the cache
	 * 
	 * @param listener The listener.
	 */
	public void removeListener( CacheListener listener ) ;
	
	public void doFireEvent( int eventtype, String fqn  ) ;

	public String toString() ;

	/**
	 * start the cache, make it available for use
	 * 
	 * @throws CacheException Failure exception
	 * 
	 * @see J2EECacheManager#getCache
	 */
	public void start() throws CacheException ;

	/**
	 * stop the cache, make it unavailable for use
	 * 
	 * @see J2EECacheManager#deleteCache
	 */
	public void stop() ;
}
