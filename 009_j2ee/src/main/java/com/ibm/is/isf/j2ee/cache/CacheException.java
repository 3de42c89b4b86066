package com.ibm.is.isf.j2ee.cache;

/** 
 * This class is the base class of all exceptions which are related to caches.
*/
public class CacheException extends Exception 
{
	static final long serialVersionUID = 1L ;

	private String cacheName ;

	/**
	 * Construct a CacheException, with cache name and a detail message.
	 * 
	 * @param cacheName The cache name.
	 * @param message A detail message.
	 */
	public CacheException(String cacheName, String message) 
	{
		super( message );
		this.cacheName = cacheName ;
	}
		
	/**
	 * Construct a CacheException, with cache name, a detail message and a
	 * nested exception.
	 * 
	 * @param cacheName The cache name.
	 * @param message A detail message.
	 * @param e A nested exception.
	 */
	public CacheException(String cacheName, String message, Throwable e) 
	{
		super( message, e );
		this.cacheName = cacheName ;
	}
	
	
	/**
	 * Get the cache's name
	 * 
	 * @return String The cache's name.
	 */
	public String getCacheName()
	{
		return cacheName ;
	}
	
}
