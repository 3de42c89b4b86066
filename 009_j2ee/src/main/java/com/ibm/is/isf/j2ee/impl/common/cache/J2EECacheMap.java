/*
 * Adapts the CacheMap interface onto the GenericDistributedMap found in JNDI under
 * asb/cache/Local, which must already be bound when the constructor runs. Puts, invalidations and
 * listener changes lock on that shared map object, while reads go straight through. The listener
 * methods cast their EventListener argument to ChangeListener or InvalidationListener, so an
 * argument of any other type throws ClassCastException.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import com.ibm.is.isf.j2ee.cache.CacheException;
import com.ibm.is.isf.j2ee.cache.ReplicationMode;
import com.ibm.is.isf.j2ee.resources.Constants;

import java.util.Arrays;
import java.util.EventListener;
import java.util.Set;
import java.util.logging.Logger;

import javax.naming.InitialContext;

/**
 * Iml of J2EE Cache wrapper to the GenericDistributedMap
 * 
 * @see com.ibm.is.isf.j2ee.cache.J2EECache
 */
public class J2EECacheMap implements CacheMap {

	private GenericDistributedMap synchMap = null;
	/**
	 * Never reassigned in this class, so every put passes 0 as the sharing policy.
	 */
	private int sharingPolicy = 0;
	
	private static final String NAME_SEPERATOR = ":";
    private final static Logger logger = Logger.getLogger(Constants.CACHE_LOG_CATEGORY);

	public J2EECacheMap() throws CacheException {
		try {
			InitialContext ic = new InitialContext();
			synchMap = (GenericDistributedMap) ic.lookup("asb/cache/Local");
			synchMap.enableListener(true);
		} catch (Exception e) {
			// Any failure in the lookup, including a failed cast, is rethrown as a CacheException
			// with the original exception as its cause.
			throw new CacheException(null, e.getMessage(), e);
		}
	}

	public Object get(Object key) {
			return synchMap.get(key);
	}
	
	public Object put(Object key, Object value, int priority, int ttl, ReplicationMode replicationMode, Object[] dependencyIDs) {
		   Object oldValue = null;
		   
		   synchronized(synchMap){
			// Returns whatever the distributed map reports as the previous value for the key. The
			// replicationMode argument is not forwarded; the sharingPolicy field is passed in its
			// place.
			oldValue = synchMap.put(key, value, priority, ttl, sharingPolicy, dependencyIDs);			
		   }
		return oldValue;
	}
	public int getSharingPolicy(){
		return synchMap.getSharingPolicy();
	}
	
	public void invalidate(Object key, boolean async) {
		synchronized (synchMap) {
			synchMap.invalidate(key);
		}
	}
	
	public void invalidate(Object key) {
		synchronized (synchMap) {
			synchMap.invalidate(key);
		}
	}
	
	public boolean enableListener(boolean enable) {
		return synchMap.enableListener(enable);
	}
	
	public Set keySet() {
		return synchMap.keySet();
	}

	public String toString(){
		return synchMap.toString();
	}
	
	public void addChangeListener(EventListener listener) {
		   synchronized(synchMap){
			   synchMap.addChangeListener((ChangeListener)listener);
		   }

	}
	
	public void addInvalidationListener(EventListener listener) {
		   synchronized(synchMap){
			   synchMap.addInvalidationListener((InvalidationListener)listener);
		   }
	}	
	
	public void removeChangeListener(EventListener listener) {
		   synchronized(synchMap){
			   synchMap.removeChangeListener((ChangeListener)listener);
		   }
	}
	
	public void removeInvalidationListener(EventListener listener) {
		   synchronized(synchMap){
			   synchMap.removeInvalidationListener((InvalidationListener)listener);
		   }
	}
	
	/**
	 * Logs each key in sorted order at FINE, with its value unless skipKey hides it. The buffer is
	 * built even when FINE is disabled. Arrays.sort uses natural ordering, so keys that are not
	 * mutually comparable make it throw ClassCastException.
	 */
	public void dumpDMInfo(String msg) {
		Set keySet = synchMap.keySet();
		Object [] keys = keySet.toArray();
		Arrays.sort(keys);
		StringBuffer buf = new StringBuffer(msg);
		buf.append("Generic DistributedMap ");
		buf.append(", size of the entry = ").append(keySet.size());
		buf.append("\r\n");
		for(int i=0; i<keys.length;i++){
			if (skipKey(String.valueOf(keys[i]))){
			   buf.append("    ").append(keys[i]).append("=").append("SKIPPED VALUE").append("\r\n");
			   continue;
		   }	
			Object value = synchMap.get(keys[i]);
			// The keys are a snapshot taken earlier, so get can return null, for example for a key
			// removed since then; such a value is written as NULL.
			if(value == null){
				buf.append("    ").append(keys[i]).append("=").append("NULL").append("\r\n");
			}else{
				buf.append("    ").append(keys[i]).append("=").append(value).append("\r\n");
			}
			
		}
		logger.fine(buf.toString());
	}
	
	/**
	 * Returns true when the key contains at least two colons. For "a:b:c", index1 is 1 and index2
	 * is 3, so the key is skipped. For "a:b", the second search finds nothing, so the key is
	 * shown.
	 */
	private static boolean skipKey(String key){
		boolean bSkip = false;
		   int index1 = key.indexOf(NAME_SEPERATOR);
		   if(index1 >= 0){
			   int index2 = key.indexOf(NAME_SEPERATOR, index1 + 1);
			   if(index2 >= 0 && index2<key.length())
				   bSkip = true;
		   }
		return bSkip;
		
	}
 
}
