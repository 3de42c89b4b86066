package com.ibm.is.isf.j2ee.cache;

import com.ibm.is.isf.j2ee.resources.Strings;

/**
 * This exception will be thrown out when it's unable to create a cache.
*/
public class CreateCacheException extends CacheException {

	static final long serialVersionUID = 1L ;

	/**
	 * Construct a CreateCacheException, with cache name, a detail message
	 * built from cache name.
	 * 
	 * @param cacheName The cache name.
	 */
	 public CreateCacheException(String cacheName) 
	 {
		 super(cacheName, Strings.E_FAIL_TO_CREATE_CACHE.getText(cacheName));
	 }

	 /**
	  * Construct a CreateCacheException, with cache name, a detail message 
	  * built from cache name and a nested exception.
	  * 
	  * @param cacheName The cache name.
	  * @param e A nested exception.
	  */
	 public CreateCacheException(String cacheName, Throwable e) 
	 {
		 super(cacheName, Strings.E_FAIL_TO_CREATE_CACHE.getText(cacheName), e);
	 }

	/**
	  * Get the localized message
	  * 
	  * @return String Localized message
	  */
	public String getLocalizedMessage()
	{
		return Strings.E_FAIL_TO_CREATE_CACHE.getText(getCacheName());
	}
}
