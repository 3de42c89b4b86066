/*
 * Adapts a WebSphere DistributedMap, found in JNDI, to the CacheMap interface. The constructor
 * uses the replicated map when the current server is clustered and the per-JVM map otherwise. Most
 * methods forward straight to that map. put turns ReplicationMode into an integer argument, and
 * the listener methods cast generic EventListeners to WebSphere listener types. dumpDMInfo and
 * skipKey produce a sorted, FINE-level dump of the map's keys and values for tests and
 * diagnostics.
 */
package com.ibm.is.isf.j2ee.impl.was.cache;

import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.J2EEServer;
import com.ibm.is.isf.j2ee.cache.CacheException;
import com.ibm.is.isf.j2ee.cache.ReplicationMode;
import com.ibm.is.isf.j2ee.impl.common.cache.CacheMap;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.websphere.cache.ChangeListener;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.ws.cache.CacheEntry;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Set;
import java.util.logging.Logger;

import javax.naming.InitialContext;

/**
 * CacheMap backed by a WebSphere DistributedMap.
 */


@SuppressWarnings({ "rawtypes", "unchecked" })
public class WASCacheMap implements CacheMap
{
	// skipKey treats a key containing this separator at least twice as one whose value is not
	// dumped.
	private final static String NAME_SEPARATOR = ":";
  // Set only by the constructor, which throws if lookup fails, so every method can dereference it
  // without a null check.
  private DistributedMap dm;
	protected static Logger logger = Logger.getLogger(Constants.CACHE_LOG_CATEGORY);

	public WASCacheMap() throws CacheException {
		try {
			 
			dm = null;
						
			// look up the distributed map in JNDI
			//
			InitialContext ic = new InitialContext();

	    J2EEServer j2eeServer = J2EEFactory.getCurrentServer();
	    // The clustered flag alone decides whether entries are shared across the cluster or kept
	    // in this JVM.
	    if(j2eeServer.isClustered() )
	     //   Attempts to use replicated cache
	    	dm = (DistributedMap) ic.lookup("asb/cache/Replicated");  	
	    else
	//        Attempts to use per JVM cache
	    	dm = (DistributedMap) ic.lookup("asb/cache/Local");     

			// Listeners are switched on at construction, so change and invalidation listeners
			// added later through this class can receive events.
			dm.enableListener(true);
		}
		catch(Exception e) {
			// Any failure, including a missing JNDI name or a lookup result that is not a
			// DistributedMap, surfaces as CacheException.
			throw new CacheException(null, e.getMessage(), e);
		}
	}

	public Object get(Object id) {
		Object result = dm.get(id);

		return result;
	}

	public Object put(Object id, Object value, int priority, int timeToLive,
			ReplicationMode repl_mode, Object[] dependCacheId) {
		// REPL_LOCAL is passed as 1, and every other mode, including null, as 2.
		return dm.put(id, value, priority, timeToLive,
				repl_mode == ReplicationMode.REPL_LOCAL ? 1 : 2, dependCacheId);
	}

	public int getSharingPolicy() {
		return dm.getSharingPolicy();
	}

	public void invalidate(Object id, boolean flag) {
		dm.invalidate(id, flag);
	}

	public void invalidate(Object id) {
		dm.invalidate(id);
	}

	public boolean enableListener(boolean flag) {
		boolean result;
		result = dm.enableListener(flag);
		return result;
	}

	public Set keySet() {
		return dm.keySet();
	}

	public String toString() {
		return dm.toString();
	}

	public void addChangeListener(EventListener changeEventListener) {
		// The argument must be a ChangeListener, otherwise the cast throws ClassCastException; the
		// same holds for the InvalidationListener methods below.
		dm.addChangeListener((ChangeListener) changeEventListener);
	}

	public void addInvalidationListener(
			EventListener invalidationEventListener) {
		dm.addInvalidationListener((InvalidationListener) invalidationEventListener);
	}

	public void removeChangeListener(EventListener changeEventListener) {
		dm.removeChangeListener((ChangeListener) changeEventListener);
	}

	public void removeInvalidationListener(
			EventListener invalidationEventListener) {
		dm.removeInvalidationListener((InvalidationListener) invalidationEventListener);
	}

	
	/**
	 * Used for unit test, diagnostic
	 * @param msg -- the message appended before the data dump
	 */
	public void dumpDMInfo(String msg) {
		
		int replType  = dm.getSharingPolicy();
    Set keySet = dm.keySet();
        
        Object [] keys = keySet.toArray();
        // Sorting needs keys that are mutually Comparable, for example all Strings, so that the
        // dump appears in key order.
        Arrays.sort(keys);
        StringBuffer buf = new StringBuffer(msg);
        buf.append("DistributedMap with share policy = ").append(replType);
        buf.append(", size of the entry = ").append(keySet.size());
        
        buf.append("\r\n");
        for (int i=0; i<keys.length; i++)
        {
            // skip the values of entries whose key is in the format NAME:XXXX:YYYY
            if(skipKey(String.valueOf(keys[i])))
            {
                   buf.append("    ").append(keys[i]).append("=").append("SKIPPED VALUE").append("\r\n");
            }
            else               
            {
                // A key can still map to null here, and that case is printed as NULL instead of
                // the string "null".
                Object val =  dm.get(keys[i]);
                if(val == null)
                    buf.append("    ").append(keys[i]).append("=").append("NULL").append("\r\n");
                else
                    buf.append("    ").append(keys[i]).append("=").append(val).append("\r\n");
            }
        }

       // The whole buffer is built even when FINE logging is off; only the output is suppressed.
       logger.fine(buf.toString());
	}

	/**
	 * Gets the cache entry information
	 * @param entry -- CacheEntry
	 * @return String -- the string representation of the data
	 */
  private static String getCacheEntryInfo(CacheEntry entry)
  {
            // Formats a CacheEntry on one line, printing the timestamp both as a raw number and as
            // a locale date-time, and joining the aliases and data ids with commas inside braces.
            StringBuffer buf = new StringBuffer();
            buf.append("CacheEntry[id=").append(entry.getId());
            buf.append(",Priority=").append(entry.getPriority());
            buf.append(",BatchEnabled=").append(entry.isBatchEnabled());
            buf.append(",SharingPolicy=").append(entry.getSharingPolicy());
            buf.append(",DisplayValue=").append(new String(entry.getDisplayValue()));
            buf.append(",TimeStamp=").append(entry.getTimeStamp()).append("[").
                		append(DateFormat.getDateTimeInstance().format(new Date(entry.getTimeStamp()))).append("]");
              
            buf.append(",ExpirationTime=").append(entry.getExpirationTime());
            buf.append(",TimeLimit=").append(entry.getTimeLimit());
            buf.append(",Inactivity=").append(entry.getInactivity());
            buf.append(",UserMetaData=").append((Object) entry.getUserMetaData());
            Enumeration enumeration =  entry.getAliasList();
            buf.append(",AliasList={");
            // A null enumeration is treated like an empty one, giving "{}".
            while(enumeration != null && enumeration.hasMoreElements())
            {
                buf.append(enumeration.nextElement());
                if(enumeration.hasMoreElements())
                    buf.append(",");
            }
            buf.append("}");
            enumeration =	 entry.getDataIds();
            buf.append(",dataIDs={");
            while(enumeration != null && enumeration.hasMoreElements())
            {
                 buf.append(enumeration.nextElement());
                 if(enumeration.hasMoreElements())
                      buf.append(",");
            }
       buf.append("}");
            

       return buf.toString();
  }

	/** 
	 * To check if the cache should be skipped for unit test tracing
	 * Keys in the format NAME:XXXX:YYYY are skipped
	 * @param key -- String, key of the cache
	 * @return: true, if the cache should be skipped
	 */
	private static boolean skipKey(String key)
	{
		boolean bSkip = false;
		// Trace for "CACHE:a:b": index1 is 5, the search from 6 finds index2 at 7, and the key is
		// skipped. For "CACHE:a" index2 is -1, so the key is kept.
		int index1 = key.indexOf(NAME_SEPARATOR);
		if(index1 >= 0)
		{
			int index2 = key.indexOf(NAME_SEPARATOR, index1+1);
			if(index2 >= 0 && index2 < key.length() )
			{
				bSkip =true;
			}
		}
		return bSkip;
	}
}
