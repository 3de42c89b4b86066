package com.ibm.is.isf.j2ee.cache;

/**
 * The listener interface for node changing in a cache.
 */
public interface CacheListener 
{
	public void nodeAdded(String fqn);
	
	public void nodeRemoved(String fqn);

	public void nodeEvicted(String fqn);
}
