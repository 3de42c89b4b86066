package com.ibm.is.isf.j2ee.cache;

/** 
 * The exception will be thrown out when the number of entries exceeds the 
 * limit of a cache
*/
public class CacheLimitExceededException extends CacheException {

	static final long serialVersionUID = 1L ;

	/**
	 * Construct a CacheLimitExceededException, with cache name, a detail
	 * message.
	 * 
	 * @param cacheName The cache name.
	 * @param message A detail message.
	 */
	public CacheLimitExceededException(String cacheName, String message)
	{
		super(cacheName, message);
	}
	
	/**
	 * Construct a CacheLimitExceededException, with cache name, a detail 
	 * message and a nested exception.
	 * 
	 * @param cacheName The cache name.
	 * @param message A detail message.
	 * @param e A nested exception.
	 */
	public CacheLimitExceededException(String cacheName, String message, Throwable e) 
	{
		super(cacheName, message, e);
	}
}
