/*
 * Wraps a WebSphere DistributedMap found through JNDI, picking the replicated or the local map by
 * whether the current server is clustered, and passes cache operations and listener registration
 * on to it. A put turns the ReplicationMode into the map's numeric sharing policy. dumpDMInfo
 * lists the map's sorted keys with their values, hiding the values of keys that hold two or more
 * colons. It then reads the dynamic cache with the matching name, sorts its entry ids and writes
 * each entry's metadata into a single fine-level log message. Every method reads the map that the
 * constructor sets.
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
import com.ibm.ws.cache.ServerCache;
import com.ibm.ws.cache.intf.DCache;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Set;
import java.util.logging.Logger;

import javax.naming.InitialContext;

/**
 * WASCacheMap - CacheMap backed by a WebSphere DistributedMap.
 */
public class WASCacheMap implements CacheMap {

  /**
   * Separator that skipKey counts; a key holding it twice has its value hidden in the dump.
   */
  private static final String NAME_SEPARATOR = ":";
  
  /**
   * Assigned only in the constructor and dereferenced by every other method.
   */
  private DistributedMap dm;

  protected static Logger logger = Logger.getLogger(Constants.CACHE_LOG_CATEGORY);


  /**
   * Any exception during lookup, such as a naming failure or a failed cast to DistributedMap, is
   * rethrown as a CacheException that keeps the original as its cause.
   */
  public WASCacheMap() throws CacheException {
    super();
    try {
      dm = null;
      InitialContext ic = new InitialContext();
      J2EEServer j2eeServer = J2EEFactory.getCurrentServer();
      if (j2eeServer.isClustered())
        dm = (DistributedMap)ic.lookup("asb/cache/Replicated"); //$NON-NLS-1$
      else
        dm = (DistributedMap)ic.lookup("asb/cache/Local"); //$NON-NLS-1$
      // Turns on listener support in the map so that listeners added through the methods below can
      // take part.
      dm.enableListener(true);
    }
    catch (Exception e) {
      throw new CacheException(null, e.getMessage(), e);
    }
  }

  
  public Object get(Object key) {
    return dm.get(key);
  }

  
  /**
   * REPL_LOCAL maps to sharing policy 1, and any other mode, null included, maps to 2; for
   * example, a replicated put passes 2 along with the given priority, time to live and dependency
   * ids.
   */
  public Object put(Object key, Object value, int priority, int timeToLive,
    ReplicationMode replicationMode, Object[] dependencyIds) {
    // Sharing policy: 1 = local, 2 = replicated
    return dm.put(key, value, priority, timeToLive,
      (replicationMode == ReplicationMode.REPL_LOCAL ?
     1 : 
     2), dependencyIds);
  }

  
  public int getSharingPolicy() {
    return dm.getSharingPolicy();
  }

  
  public void invalidate(Object key, boolean wait) {
    dm.invalidate(key, wait);    
  }

  
  public void invalidate(Object key) {
    dm.invalidate(key);
  }

  
  public boolean enableListener(boolean enable) {
    return dm.enableListener(enable);
  }

  
  public Set keySet() {
    return dm.keySet();
  }
  
  public String toString() {
    return dm.toString();
  }
  
  /**
   * The cast throws ClassCastException unless the listener is a ChangeListener; the same holds for
   * the other listener methods with their own types.
   */
  public void addChangeListener(EventListener listener) {
    dm.addChangeListener((ChangeListener)listener);
  }

  public void addInvalidationListener(EventListener listener) {
    dm.addInvalidationListener((InvalidationListener)listener);
  }

  public void removeChangeListener(EventListener listener) {
    dm.removeChangeListener((ChangeListener)listener);
  }

  public void removeInvalidationListener(EventListener listener) {
    dm.removeInvalidationListener((InvalidationListener)listener);
  }


  /**
   * dumpDMInfo - Logs the keys of the DistributedMap along with the
   * cache entry info.
   * @param msg The text the dump starts with.
   */
  public void dumpDMInfo(String msg) {
    // Compared against 1 further down to choose which dynamic cache is read, matching the JNDI
    // names used in the constructor.
    int replicationType = dm.getSharingPolicy();
    Set keySet = dm.keySet();
    // Arrays.sort needs keys that are mutually comparable, so a map holding keys of different
    // types makes the sort throw ClassCastException.
    Object[] keys = keySet.toArray();
    // Sort the entry keys.
    Arrays.sort(keys);
    
    // info string buffer
    StringBuffer buf = new StringBuffer(msg);
    buf.append("DistributedMap with share policy = ").append(replicationType) //$NON-NLS-1$
       .append(", size of the entry = ").append(keySet.size()) //$NON-NLS-1$
       .append("\r\n");
    for (int i = 0; i < keys.length; i++) {
      // A key such as "a:b:c" is printed as SKIPPED VALUE, while "a:b" is printed with its value.
      if (skipKey(String.valueOf(keys[i]))) {
         buf.append("    ").append(keys[i]).append("=").append("SKIPPED VALUE") //$NON-NLS-1$ //$NON-NLS-2$
            .append("\r\n");
      }
      else {
         // A null result from get is printed as NULL instead of the value.
         Object value = dm.get(keys[i]);
         if (value == null) {
           buf.append("    ").append(keys[i]).append("=").append("NULL").append("\r\n"); //$NON-NLS-1$
         }
         else {
           buf.append("    ").append(keys[i]).append("=").append(value).append("\r\n"); //$NON-NLS-1$
         }
      }
    }
     
    // Dump the dynamic cache entries.
    // Find the cache entries.
    String cacheName = "asb/cache/Replicated"; //$NON-NLS-1$
    // Policy 1 (local) reads "asb/cache/Local"; any other policy keeps the replicated cache name.
    if (replicationType == 1) {
      cacheName = "asb/cache/Local"; //$NON-NLS-1$
    }
      
    DCache cache = ServerCache.getCache(cacheName);
    Enumeration ids = cache.getAllIds();
    CacheEntry[] cacheEntries = null;
    cacheEntries = sortFragments(ids, cache);
    buf.append("The size of Cache = ").append(cacheEntries.length).append("\r\n"); //$NON-NLS-1$
    for (int i = 0; i < cacheEntries.length; i++) {
      buf.append(getCacheEntryInfo(cacheEntries[i])).append("\r\n"); //$NON-NLS-1$
    }
    logger.fine(buf.toString());
  }

  /** 
   * Get the CacheEntry objects in the sorted list.
   *    
   * @param idEnumeration The enumeration of cache entry ids.
   * @param cache The cache.
   * @return The sort array.
   */
  private static CacheEntry[] sortFragments(Enumeration idEnumeration, DCache cache) {
    // The entry count only sets the list's starting capacity; the list grows to whatever the
    // enumeration yields.
    ArrayList idArrayList = new ArrayList(cache.getNumberCacheEntries());
    int i = 0;
    while (idEnumeration.hasMoreElements()) {
      // i always equals the list's current size, so each id is appended in enumeration order.
      idArrayList.add(i++, idEnumeration.nextElement());
    }
    // Sort the ids.
    Object[] ids = idArrayList.toArray();
    Arrays.sort(ids);
    CacheEntry[] cacheEntries = new CacheEntry[ids.length];
    for (i = 0; i < ids.length; i++) {
      // Each id is cast to String before lookup, so a non-String id throws ClassCastException.
      cacheEntries[i] = (CacheEntry)cache.getEntry((String)ids[i]);
    }
    return cacheEntries;
  }
  
  /**
   * Extract Cache Entry into a formatted String.
   * @param cacheEntry
   * @return Cache Entry info.
   */
  private static String getCacheEntryInfo(CacheEntry cacheEntry) {  
    // Create the field buffer string
    StringBuffer buf = new StringBuffer();
    buf.append("CacheEntry[id=").append(cacheEntry.getId()); //$NON-NLS-1$
    buf.append(",Priority=").append(cacheEntry.getPriority()); //$NON-NLS-1$
    buf.append(",BatchEnabled=").append(cacheEntry.isBatchEnabled()); //$NON-NLS-1$
    buf.append(",SharingPolicy=").append(cacheEntry.getSharingPolicy()); //$NON-NLS-1$
    // The display value's bytes are decoded with the platform's default charset.
    buf.append(",DisplayValue=").append(new String(cacheEntry.getDisplayValue())); //$NON-NLS-1$
    // The raw millisecond timestamp is followed by the same instant formatted in the default
    // locale, inside brackets.
    buf.append(",TimeStamp=").append(cacheEntry.getTimeStamp()).append("[") //$NON-NLS-1$ //$NON-NLS-2$
       .append(DateFormat.getDateTimeInstance().format(new Date(cacheEntry.getTimeStamp()))).append("]"); //$NON-NLS-1$
    buf.append(",ExpirationTime=").append(cacheEntry.getExpirationTime()); //$NON-NLS-1$
    buf.append(",TimeLimit=").append(cacheEntry.getTimeLimit()); //$NON-NLS-1$
    buf.append(",Inactivity=").append(cacheEntry.getInactivity()); //$NON-NLS-1$
    buf.append(",UserMetaData=").append(cacheEntry.getUserMetaData()); //$NON-NLS-1$
    Enumeration enumeration = cacheEntry.getAliasList();
    buf.append(",AliasList={"); //$NON-NLS-1$
    // A null enumeration gives empty braces, and commas go only between elements, e.g. {a,b}.
    while (enumeration != null && enumeration.hasMoreElements()) {
      buf.append(enumeration.nextElement());
      if (enumeration.hasMoreElements()) buf.append(","); //$NON-NLS-1$
    }
    buf.append("}"); //$NON-NLS-1$
    enumeration = cacheEntry.getDataIds();
    buf.append(",dataIDs={"); //$NON-NLS-1$
    while (enumeration != null && enumeration.hasMoreElements()) {
      buf.append(enumeration.nextElement());
      if (enumeration.hasMoreElements()) buf.append(","); //$NON-NLS-1$
    }
    buf.append("}"); //$NON-NLS-1$
    return buf.toString();
  }
  
  
  /**
   * Returns true only when a second colon follows the first; "x:y:z" returns true, while "x:y" and
   * "xyz" return false.
   */
  private static boolean skipKey(String key) {
    boolean bSkip = false;
    
    // Skip the value of keys containing at least two colons.
    int index1 = key.indexOf(NAME_SEPARATOR);
    if (index1 >= 0) {
      int index2 = key.indexOf(NAME_SEPARATOR, index1+1);
      if (index2 >= 0 && index2 < key.length()) bSkip = true;
    }
    return bSkip; 
  }
  
  
}
