/*
 * Stores a per-group tree of nodes and their key/value items as flat entries in a CacheMap, using
 * key strings to encode node paths and item ids. Each node entry depends on the group's dependency
 * id, and each item depends on both the group id and its node's id, so one invalidate call can
 * drop a whole group or just one node's items. Read and write calls first look up the group's root
 * node for its configuration, and may wait for it to appear. When a time to live is configured,
 * writes and touching reads re-put the node entry to restart its timeout.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import com.ibm.is.isf.j2ee.cache.CacheConfiguration;
import com.ibm.is.isf.j2ee.cache.CacheException;
import com.ibm.is.isf.j2ee.cache.CacheLimitExceededException;
import com.ibm.is.isf.j2ee.cache.EvictionPolicy;
import com.ibm.is.isf.j2ee.cache.LRUEvictionProperties;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.resources.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stores a tree of cache nodes in a flat CacheMap.
 * 
 * Node keys have the format <cache group name> ":" <fully qualified name>, item keys
 * <cache group name> ":" <fully qualified name> ":" <id>. The root node has the empty FQN
 * and holds the configuration of the cache group.
 */
public class CacheHelper {

    /**
     * Joins group name, FQN and item id, so "tw", "a/b" and id "7" give the item key "tw:a/b:7".
     * isSubNodeKey and listCacheGrpNames tell key kinds apart by where this separator falls.
     */
    private static final String NAME_SEPERATOR = ":";

    private static final String ROOT_NODE_NAME = "";

    /**
     * Dependency ids are this prefix plus a group or node name: group "tw" gives ":::tw" and node
     * "a/b" gives ":::tw:a/b". Invalidating the first drops every entry put with it, and
     * invalidating the second drops that node's items.
     */
    private static final String DEPENDENCYID_PREFIX = NAME_SEPERATOR + NAME_SEPERATOR + NAME_SEPERATOR;

    /**
     * Pause between lookups while getRootConfig waits for the root node.
     */
    private static long SLEEPTIME = 1000L;
    
    /**
     * Total wait in getRootConfig; with a one second pause this allows about sixty lookups.
     */
    private static long RETRY_TIME = 60000L;//retry 1min.

    private static Logger logger = Logger.getLogger(Constants.CACHE_LOG_CATEGORY);
    /**
     * The root FQN is empty, so the root node of group "tw" is stored under "tw:".
     */
    public static String getRootNodeFQN() {
        return ROOT_NODE_NAME;
    }

    /**
     * A null config is replaced by a default CacheConfiguration. Integer.parseInt throws
     * NumberFormatException if an eviction property is missing, because getPropertyValue then
     * returns null, or if the value is not numeric.
     */
    public static CacheNodeConfig convertConfiguration(CacheConfiguration config) {
        logger.entering(CacheHelper.class.getName(), "convertConfiguration");

        CacheNodeConfig ccc = new CacheNodeConfig();
        CacheConfiguration cacheConfig = (config == null ? new CacheConfiguration() : config);
        // With policy NONE the time to live and maximum node count keep whatever values the new
        // CacheNodeConfig starts with.
        if (cacheConfig.getEvictionPolicy() != EvictionPolicy.NONE) {
            String[][] props = cacheConfig.getEvictionProperties();
            ccc.setTimeToLive(Integer.parseInt(getPropertyValue(LRUEvictionProperties.TIME_TO_LIVE.getValue(), props)));
            ccc.setMaxNodes(Integer.parseInt(getPropertyValue(LRUEvictionProperties.MAX_NODES.getValue(), props)));
            if (logger.isLoggable(Level.FINER)) {
                if (ccc.isLimitedMaxNode()) {
                    String maxNodeString = System.getProperty("com.ascential.asb.util.caching.was.CacheHelper.cacheMaxNode", String.valueOf(ccc.getMaxNodes()));
                    logger.finer("CacheHelper.setConfiguration, modify maxNodes from "+ccc.getMaxNodes()+" to " + maxNodeString);
                    ccc.setMaxNodes(Integer.parseInt(maxNodeString));
                }
                if (ccc.isLimitedTTL()) {
                    String timeToLiveString = System.getProperty("com.ascential.asb.util.caching.was.CacheHelper.cacheTimeToLive", String.valueOf(ccc.getTimeToLive()));
                    logger.finer("CacheHelper.setConfiguration, modify timeToLive from "+ccc.getTimeToLive()+" to " + timeToLiveString);
                    ccc.setTimeToLive(Integer.parseInt(timeToLiveString));
                }
            }
        }
        
        // The replication mode and the full original configuration are kept whatever the eviction
        // policy is.
        ccc.setReplicationType(cacheConfig.getReplicationMode());
        ccc.setCacheConfig(cacheConfig);

        logger.exiting(CacheHelper.class.getName(), "convertConfiguration", "CacheHelper.setConfiguration exit with " + ccc);
        return ccc;
    }

    public static CacheNodeConfig getRootConfig(String cacheGrpName, CacheMap cacheMap) throws CacheException {
        return getRootConfig(cacheGrpName, cacheMap, true);
    }
    /**
     * Looks up the root node without creating it. With bRetry set, it polls every SLEEPTIME until
     * the node appears or RETRY_TIME has passed. Returns null if there is still no root node, or
     * at once when bRetry is false.
     */
    public static CacheNodeConfig getRootConfig(String cacheGrpName, CacheMap cacheMap, boolean bRetry) throws CacheException {
        logger.entering(CacheHelper.class.getName(), "getRootConfig", "CacheHelper.getRootConfig entry (cacheGrpName=" + cacheGrpName + ")");
        
        CacheNode rootNode = getNode(cacheGrpName, getRootNodeFQN(), false, cacheMap);
        long t1 = System.currentTimeMillis();
        
        //the root node may be missing for a while, e.g. while it is being set up concurrently
        while (bRetry && rootNode == null && (System.currentTimeMillis()-t1) < RETRY_TIME){
            logger.finer("Doesn't find root node, so retry: "+(System.currentTimeMillis()-t1));
            // An interrupted sleep is ignored, and the loop keeps polling until the time limit.
            try {
                Thread.sleep(SLEEPTIME);
            } catch (Exception e) {
            }
            rootNode = getNode(cacheGrpName, getRootNodeFQN(), false, cacheMap);
        }
        
        CacheNodeConfig config = (rootNode == null ? null : rootNode.getConfig());
        logger.exiting(CacheHelper.class.getName(), "getRootConfig", "config="+config);
        return config;
    }

    /**
     * Reuses the stored root node if there is one, otherwise builds a new one. Either way it sets
     * the converted configuration and writes the node back.
     */
    public static void setRootConfig(String cacheGrpName, CacheConfiguration config, CacheMap cacheMap) throws CacheException {
        logger.entering(CacheHelper.class.getName(), "setRootConfig", "CacheHelper.getRootConfig entry (cacheGrpName=" + cacheGrpName + ")");
        CacheNodeConfig nodeConfig = convertConfiguration(config);
        CacheNode rootNode = getNode(cacheGrpName, getRootNodeFQN(), false, cacheMap);
        if (rootNode==null) {
            logger.logp(Level.INFO, CacheHelper.class.getName(), "setRootConfig", "failed to get rootNode for "+cacheGrpName+", create a new one");
            rootNode = new CacheNode(getRootNodeFQN(), null, null, nodeConfig);
        }

        rootNode.setConfig(nodeConfig);
        String key = createNodeName(cacheGrpName, getRootNodeFQN()); //ex) tw:
        logger.finer("CacheHelper.setRootConfig, put into cacheMap , key="+key+", value="+rootNode+", dependentID=null");
        // Priority 99, timeout 0 and no dependency ids. Because the root carries no dependency id,
        // removeAll does not invalidate it.
        cacheMap.put(key, rootNode, 99, 0, nodeConfig.getReplicationType(), null);
        logger.exiting(CacheHelper.class.getName(), "setRootConfig");
    }

    public static void removeRoot(String cacheGrpName, CacheMap cacheMap) {
        logger.entering(CacheHelper.class.getName(), "removeRoot", "CacheHelper.removeRoot entry (cacheGrpName=" + cacheGrpName + ")");
        logger.exiting(CacheHelper.class.getName(), "removeRoot");
    }

    /**
     * Add node "<cacheName>:<fqn>" to CacheMap, 
     * add value with key "<cacheName>:<fqn>:<id>" to CacheMap.
     */
    public static Object put(String cacheGrpName, String fqn, Object key, Object value, CacheMap cacheMap) throws CacheException {
        //add node "<cacheName>:<fqn>" to CacheMap
        String normalizedFQN = normalizeFQN(fqn);
        // The node is created before its first item is written. createNode may throw
        // CacheLimitExceededException when the node limit is reached.
        CacheNode node = getNode(cacheGrpName, normalizedFQN, true, cacheMap);
        
        return put(cacheGrpName, node, normalizedFQN, key, value, cacheMap);
    }

    /**
     * The id is not checked against existing items, so an item with the same key replaces the old
     * one. Returns the previous value under that key, or null if there was none.
     */
    private static Object put(String cacheGrpName, CacheNode node, String normalizedFQN, Object key, Object value, CacheMap cacheMap) throws CacheException {
        logger.entering(CacheHelper.class.getName(), "put", "CacheImp.put entry (cacheGrpName=" + cacheGrpName + "), normalizedFQN=" + normalizedFQN+", key="+key+", value="+value);

        //add value with key "<cacheName>:<fqn>:<id>" to CacheMap
        String id = getId(cacheGrpName, normalizedFQN, key, false, cacheMap);
        CacheNodeConfig config = getRootConfig(cacheGrpName, cacheMap);
        // Touching before the write restarts the node's timeout, so a node that keeps receiving
        // items does not expire.
        touchNode(cacheGrpName, normalizedFQN, config, cacheMap);
        String cachename = createItemName(cacheGrpName, normalizedFQN, id);
        CacheNode nodeValue = new CacheNode(normalizedFQN, key, value, config);
        
        Object rc = null;
        // For group "tw", FQN "a/b" and key 7, the item "tw:a/b:7" depends on ":::tw" and
        // ":::tw:a/b". The item is removed by removeAll, and also by clear or remove of its node.
        String[] dependendIDs = new String[2];
        dependendIDs[0] = DEPENDENCYID_PREFIX + cacheGrpName;
        dependendIDs[1] = DEPENDENCYID_PREFIX + createNodeName(cacheGrpName, normalizedFQN);
        logger.finer("CacheImp.put, put into cacheMap , key="+cachename+", value="+nodeValue
                +", dependentID={"+dependendIDs[0]+","+dependendIDs[1]+"}");
        rc = cacheMap.put(cachename, nodeValue, config.getPriority(), 0, config.getReplicationType(), dependendIDs);
        //the node may have been removed meanwhile; then the item just put must not stay behind
        if(getNode(cacheGrpName, normalizedFQN, cacheMap) == null) {
            logger.finer("CacheImp.put, the node doesn't exist anymore, so remove the previous entry, key="+cachename);
            cacheMap.invalidate(cachename, true);
        }

        logger.finest("CacheImp.put cacheMap.put returns = " + rc);
        // cacheMap.put hands back the CacheNode previously stored under the key, and the caller
        // gets only its value.
        if (rc != null)
            rc = ((CacheNode) rc).getValue();
        logger.exiting(CacheHelper.class.getName(), "put", "CacheImp.put exit with rc = " + rc);
        return rc;
    }
    
    /**
     * A null map does nothing. The node is looked up or created once, and then each entry goes
     * through the private put in iteration order. A key that is not Serializable throws
     * CacheException part way, and entries already written stay.
     */
    public static void put(String cacheGrpName, String fqn, Map map, CacheMap cacheMap) throws CacheException {
        if (map==null)
            return;
        
        String normalizedFQN = normalizeFQN(fqn);
        CacheNode node = getNode(cacheGrpName, normalizedFQN, true, cacheMap);
        Iterator iter = map.entrySet().iterator();
        while(iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            put(cacheGrpName, node, normalizedFQN, entry.getKey(), entry.getValue(), cacheMap);
        }
    }

    /**
     * get value with key "<cachename>:<fqn>:<id>" from CacheMap.
     */
    public static Object get(String cacheGrpName, String fqn, Object key, CacheMap cacheMap) throws CacheException {
        return get(cacheGrpName, fqn, key, true, cacheMap);
    }

    /**
     * Returns null rather than an empty map when the node is missing or has no items. Items that
     * vanish between listing the keys and reading them are skipped. Any item whose stored key is
     * null makes the whole call throw CacheException.
     */
    public static Map get(String cacheGrpName, String fqn, CacheMap cacheMap) throws CacheException {
        logger.entering(CacheHelper.class.getName(), "get", "CacheHelper.get_map entry (" + cacheGrpName + "), fqn=" + fqn);
        String normalizedFQN = normalizeFQN(fqn);
          
        HashMap rslt = null;
        
        CacheNode node = getNode(cacheGrpName, normalizedFQN, cacheMap);
        if (node != null) {
            // Scans every key in the map, so the cost grows with the whole cache, not just this
            // node.
            ArrayList ids = getNodeItemList(cacheGrpName, normalizedFQN, cacheMap);
            if (ids.size()>0) {
                rslt = new HashMap();
                for (int i=0; i<ids.size(); i++) {
                    String name = (String)ids.get(i);
                    Object value = cacheMap.get(name);
                    if(value!=null) {
                        CacheNode nodeValue = (CacheNode) value;
                        if(nodeValue.getKey()==null){
                            throw new CacheException(name, "The key is missing from cache value, name = " + name + ", value = " + value);
                        }else {
                            rslt.put(nodeValue.getKey(), nodeValue.getValue());
                            logger.finest("CacheHelper.get_map, retrieved from cacheMap, name=" + name + ", value=" + value);
                        }
                    }
                }
            }
        }
        
        logger.exiting(CacheHelper.class.getName(), "get", "CacheHelper.get_map exit with rslt="+rslt);
        return rslt;
    }

    /**
     * Returns 0 when the node entry is missing. Otherwise it counts keys that start with
     * "<group>:<fqn>:".
     */
    public static int size(String cacheGrpName, String fqn, CacheMap cacheMap) throws CacheException {
        String normalizedFQN = normalizeFQN(fqn);
        CacheNode node = getNode(cacheGrpName, normalizedFQN, cacheMap);
        return (node==null ? 0 : getNodeItemCount(cacheGrpName, fqn, cacheMap));
    }
    
    /**
     * Returns null when the node is missing, when no item exists for the key, or when the item
     * disappears between the checked lookup and the read. The node's timeout is restarted only
     * when touch is set and the item was found.
     */
    public static Object get(String cacheGrpName, String fqn, Object key, boolean touch, CacheMap cacheMap) throws CacheException {
        logger.entering(CacheHelper.class.getName(), "get", "CacheHelper.get_Object entry (" + cacheGrpName + "), fqn=" + fqn + ", key=" + key);
        String normalizedFQN = normalizeFQN(fqn);
        //check a node exists or not
        //refer to put()
        Object rc = null;
        CacheNode node = getNode(cacheGrpName, normalizedFQN, cacheMap);
        if (node != null) {
            // The checked id is null when no item is stored for the key, so no item name is built
            // for an absent entry.
            String id = getId(cacheGrpName, normalizedFQN, key, true, cacheMap);
            if (id != null) {
                String name = createItemName(cacheGrpName, normalizedFQN, id);
                Object obj = cacheMap.get(name);
                logger.finest("CacheHelper.get_Object, retrieved from cacheMap, name=" + name + ", value=" + obj);
                if (touch) {
                    CacheNodeConfig config = getRootConfig(cacheGrpName, cacheMap);
                    touchNode(cacheGrpName, normalizedFQN, config, cacheMap);
                }
                rc = (obj == null ? null : ((CacheNode) obj).getValue());
            }
        }
        
        logger.exiting(CacheHelper.class.getName(), "get", "CacheHelper.get_Object exit with rc = " + rc);
        return rc;
    }

    /**
     * The names of the nodes below fqn: the <name> of each node "<cacheName>:<fqn>/<name>[/...]" in the CacheMap;
     * none when no node lies below it.
     */
    public static String[] getChildrenNames(String cacheGrpName, String fqn, CacheMap cacheMap) {
        String normalizedFQN = normalizeFQN(fqn);
        String prefix = createNodeName(cacheGrpName, normalizedFQN.endsWith("/") ? normalizedFQN : normalizedFQN + "/");
        TreeSet names = new TreeSet();
        // Iterates over a copy of the key set instead of the live set.
        Iterator iter = new ArrayList(cacheMap.keySet()).iterator();
        while (iter.hasNext()) {
            String key = String.valueOf(iter.next());
            if (isSubNodeKey(key, prefix))
                names.add(key.substring(prefix.length()).split("/")[0]);
        }
        logger.finer("CacheHelper.getChildrenNames, children of "+createNodeName(cacheGrpName, normalizedFQN)+": "+names);
        return (String[])names.toArray(new String[names.size()]);
    }

    /**
     * @return whether the node "<cacheName>:<fqn>" exists in the CacheMap.
     */
    public static boolean exists(String cacheGrpName, String fqn, CacheMap cacheMap) {
        try {
            CacheNode node = getNode(cacheGrpName, normalizeFQN(fqn), cacheMap);
            return node!=null;
        } catch (CacheException e) {
            return false;
        }
    }

    /**
     * Removes the items of the node, the node itself stays.
     */
    public static void clear(String cacheGrpName, String fqn, CacheMap cacheMap) throws CacheException {
        logger.entering(CacheHelper.class.getName(), "clear", "CacheHelper.clear entry (" + cacheGrpName + "), fqn=" + fqn);
        String normalizedFQN = normalizeFQN(fqn);
        
        CacheNode node = getNode(cacheGrpName, normalizedFQN, cacheMap);
        if (node!=null) {
            removeNodeChildren(cacheGrpName, node.getFQN(), cacheMap);
        }
        logger.exiting(CacheHelper.class.getName(), "clear");
    }

    /**
     * Removes the item with the given key and returns its previous value.
     */
    public static Object remove(String cacheGrpName, String fqn, Object key, CacheMap cacheMap) throws CacheException {
        logger.entering(CacheHelper.class.getName(), "remove", "CacheHelper.remove entry (" + cacheGrpName + "), fqn=" + fqn + ", key=" + key);
        String normalizedFQN = normalizeFQN(fqn);
        
        //check a node exists or not
        //refer to put()
        Object rc = null;
        CacheNode node = getNode(cacheGrpName, normalizedFQN, cacheMap);
        if (node != null) {
            String id = getId(cacheGrpName, normalizedFQN, key, true, cacheMap);
            if (id != null) {
                String name = createItemName(cacheGrpName, normalizedFQN, id);
                logger.finer("CacheHelper.remove, Invalidate the cache from cacheMap, name="+name);
                Object obj = cacheMap.get(name);
                cacheMap.invalidate(name, true);
                touchNode(cacheGrpName, normalizedFQN, getRootConfig(cacheGrpName, cacheMap), cacheMap);
                
                rc = (obj == null ? null : ((CacheNode) obj).getValue());
            }
        }
        
        logger.exiting(CacheHelper.class.getName(), "remove", "CacheHelper.remove exit with rc = " + rc);
        return rc;
    }

    /**
     * Ignores the root and nodes that do not exist. Otherwise it removes the node's items and then
     * its entry. Nodes below it are not touched, because their entries depend only on the group
     * id.
     */
    public static void remove(String cacheGrpName, String fqn, CacheMap cacheMap) throws CacheException {
        String normalizedFQN = normalizeFQN(fqn);
        CacheNode node = getNode(cacheGrpName, normalizedFQN, cacheMap);
        if (normalizedFQN.length() == 0 || node==null) //root or missing node
            return;
        
        removeNode(cacheGrpName, node, cacheMap);
    }

    /**
     * Invalidates every entry that depends on the cache group.
     */
    public static void removeAll(String cacheGrpName, CacheMap cacheMap) {
        logger.entering(CacheHelper.class.getName(), "removeAll");
        logger.finer("removeAll, cacheMap invalidate for "+cacheGrpName);
        cacheMap.invalidate(DEPENDENCYID_PREFIX+cacheGrpName);
        logger.exiting(CacheHelper.class.getName(), "removeAll");
    }

    /**
     * The id is String.valueOf(key). When bChecked is set, null is returned if no item exists for it.
     */
    public static String getId(String cacheGrpName, String normalizedFQN, Object key, boolean bChecked, CacheMap cacheMap) throws CacheException {
        // Only null or Serializable keys are accepted; any other key throws CacheException before
        // the map is touched.
        if (key != null && !(key instanceof Serializable)) {
            logger.info("getId, CacheHelper.key type is "+key.getClass());
            throw new CacheException(cacheGrpName, "invalid key, " + key.getClass() + ", which must to be serializalbe");
        }
        String id = String.valueOf(key);
        if (bChecked) {
            String cachename = createItemName(cacheGrpName, normalizedFQN, id);
            Object value = cacheMap.get(cachename);
            return (value == null ? null : id);
        } else
            return id;
    }

    private static String normalizeFQN(String fqn) {
        // Null and empty FQNs both map to the root FQN.
        return (fqn == null || fqn.length() == 0 ? ROOT_NODE_NAME : fqn);
    }

    /**
     * "<cacheName>:<fqn>:<id>"
     */
    private static String createItemName(String cacheGrpName, String normalizedFQN, String id) {
        StringBuffer sb = new StringBuffer();
        sb.append(cacheGrpName).append(NAME_SEPERATOR).append(normalizedFQN).append(NAME_SEPERATOR).append(id);
        return sb.toString();
    }

    /**
     * <cachegroup>:<FQN> 
     */
    public static String createNodeName(String cacheGrpName, String normalizedFQN) {
        StringBuffer sb = new StringBuffer();
        sb.append(cacheGrpName).append(NAME_SEPERATOR).append(normalizedFQN);
        return sb.toString();
    }

    private static CacheNode getNode(String cacheGrpName, String normalizedFQN, CacheMap cacheMap) throws CacheException {
        return getNode(cacheGrpName, normalizedFQN, false, cacheMap);
    }
    /**
     * Without createIfMissing, a missing node yields null. With it set, the node is created and
     * stored. Whatever is stored under the node key is cast to CacheNode.
     */
    private static CacheNode getNode(String cacheGrpName, String normalizedFQN, boolean createIfMissing, CacheMap cacheMap) throws CacheException {
        String path = createNodeName(cacheGrpName, normalizedFQN);
        Object ce = cacheMap.get(path);
        logger.finer("CacheHelper.getNode, retrieve from cacheMap, path="+path+", ce="+ce);
        if (ce == null && createIfMissing) {
            ce = createNode(cacheGrpName, normalizedFQN, cacheMap);
            logger.finer("CacheHelper.getNode, creatd new node="+ce);
        }
        return (CacheNode) ce;
    }
    
    /**
     * Save the node "<cacheName>:<FQN>" with the priority of the root configuration.
     * Non-root nodes get the configured time to live, the root node none.
     * The cache group is used as dependency id.
     */
    private static CacheNode createNode(String cacheGrpName, String normalizedFQN, CacheMap cacheMap) throws CacheException {
        logger.entering(CacheHelper.class.getName(), "createNode", "CacheHelper.createNode entry (" + cacheGrpName + "), normalizedFQN=" + normalizedFQN);

        CacheNodeConfig config = getRootConfig(cacheGrpName, cacheMap);
        if (checkMaxNodeCount(cacheGrpName, config, cacheMap))
            throw new CacheLimitExceededException(cacheGrpName, Strings.E_CACHE_MAXNODESREACHED.getText(new Object[] { String.valueOf(config.getMaxNodes()) }));
        CacheNode ce = new CacheNode(normalizedFQN, null, null, config);
        String name = createNodeName(cacheGrpName, normalizedFQN);
        int ttlValue = 0;
        // Non-root nodes get the configured time to live as their timeout. The root keeps 0.
        if(normalizedFQN.length()>0) { //the root node does not expire
            ttlValue = config.getTimeToLive();
        }
        //the node depends on its cache group, so it is removed together with the group
        String[] dependendIDs = new String[1];
        dependendIDs[0] = DEPENDENCYID_PREFIX + cacheGrpName;
        logger.finer("CacheHelper.createNode, put new node into cacheMap. name="+name+", value="+ce+", timeout = "+ttlValue+", dependendIDs={"+dependendIDs[0]+"}");
        cacheMap.put(name, ce, config.getPriority(), ttlValue, config.getReplicationType(), dependendIDs);
        logger.exiting(CacheHelper.class.getName(), "createNode", "CacheHelper.createNode exit with rc = " + ce);
        return ce;
    }
    
    /**
     * Invalidate the dependency id ":::cacheGrpName:<FQN>", which removes the items under node "cacheGrpName:<FQN>".
     */
    public static void removeNodeChildren(String cacheGrpName, String normalizedFQN, CacheMap cacheMap) {
        logger.entering(CacheHelper.class.getName(), "removeNodeChildren", "CacheHelper.removeNodeChildren entry (" + cacheGrpName + "), normalizedFQN=" + normalizedFQN);

        if (normalizedFQN!=null) {
            String dependendID = DEPENDENCYID_PREFIX + createNodeName(cacheGrpName, normalizedFQN);
            logger.finer("CacheHelper.removeNodeChildren, invalidate cacheMap with dependentID="+dependendID);
            cacheMap.invalidate(dependendID, true);
        }
        logger.exiting(CacheHelper.class.getName(), "removeNodeChildren", "CacheHelper.removeNodeChildren exit");
    }

    /**
     * Remove "cacheGrpName:<FQN>" as entry, which means current node has been removed.
     */
    private static void removeNode(String cacheGrpName, CacheNode node, CacheMap cacheMap) {
        logger.entering(CacheHelper.class.getName(), "removeNode", "CacheHelper.removeNode entry (" + cacheGrpName + "), node=" + node);

        String nodeFQN = node.getFQN();
        if (nodeFQN.length() == 0) { //when root, return, and its removal is not allowed.
            logger.exiting(CacheHelper.class.getName(), "removeNode", "CacheHelper.removeNode exit as root");
            return;
        }
        
        removeNodeChildren(cacheGrpName, nodeFQN, cacheMap);
        String name = createNodeName(cacheGrpName, nodeFQN);
        logger.finer("CacheHelper.removeNode, invalidate cacheMap with name="+name);
        cacheMap.invalidate(name, true);
        
        logger.exiting(CacheHelper.class.getName(), "removeNode");

    }

    /**
     * Touch the node
     */
    private static void touchNode(String cacheGrpName, String normalizedFQN, CacheNodeConfig config, CacheMap cacheMap) {
        logger.entering(CacheHelper.class.getName(), "touchNode", "CacheHelper.touchNode entry (" + cacheGrpName + "), normalizedFQN=" + normalizedFQN+", config="+config);
        
        if (config.isLimitedTTL() && normalizedFQN.length() != 0) {
            String path = createNodeName(cacheGrpName, normalizedFQN);
            String[] dependendIDs = new String[1];
            dependendIDs[0] = DEPENDENCYID_PREFIX + cacheGrpName;
          
            Object o = cacheMap.get(path);
            if (o != null) {
                // The group dependency id is passed again so the re-put node is still removed by
                // removeAll.
                cacheMap.put(path, o, config.getPriority(), config.getTimeToLive(), config.getReplicationType(), dependendIDs);
                logger.finer("CacheHelper.touchNode, put back node = "+o);
            }
        }
        logger.exiting(CacheHelper.class.getName(), "touchNode");
    }

    /**
     * Counts the group's non-root node keys: keys that start with "tw:", are longer than it and
     * have no further ":" after it. The root key equals the prefix, and item keys contain a second
     * ":", so neither counts. Returns true once the count reaches maxCount. With maxNodes 3 and
     * nodes a, b and c stored, it returns true, and a fourth node is refused.
     */
    private static boolean checkMaxNodeCount(String cacheGrpName, CacheNodeConfig config, CacheMap cacheMap) {
        logger.entering(CacheHelper.class.getName(), "checkMaxNodeCount");
        boolean rc = false;
        if (!config.isLimitedMaxNode()) {
            logger.finer("CacheHelper.checkMaxNodeCount exit as INFINITE_MAXNODES");
            return rc;
        }
        
        Set keySet = cacheMap.keySet();
        ArrayList keys = new ArrayList(keySet);
        int count = 0;
        int maxCount = config.getMaxNodes();
        String rootName = createNodeName(cacheGrpName, ROOT_NODE_NAME);
        logger.finer("CacheHelper.checkMaxNodeCount will check "+keys.size()+" entries for "+rootName+", maxCount="+maxCount); 
        for (int i = 0; i < keys.size(); i++) {
            // The count stops at the limit instead of walking every remaining key.
            if (isSubNodeKey(String.valueOf(keys.get(i)), rootName) && ++count>=maxCount) {
                rc = true;
                break;
            }
        }
        
        logger.exiting(CacheHelper.class.getName(), "checkMaxNodeCount", "CacheHelper.checkMaxNodeCount exit: count=" + count+", rc="+rc);
        return rc;
    }
    
    /**
     * True when key is longer than keyPrefix, starts with it and has no further ":" after it.
     */
    public static boolean isSubNodeKey(String key, String keyPrefix) {
        boolean rc = key.startsWith(keyPrefix);
        if (rc) {
            if (key.length()!=keyPrefix.length()) {
                int index = key.indexOf(NAME_SEPERATOR, keyPrefix.length());
                if (index==-1)
                    rc = true;
                else
                    rc = false;
            }
            else {
                rc = false;
            }
        }
        
        return rc;
    }

    /**
     * The FQN is normalized here, so callers may pass it raw.
     */
    private static int getNodeItemCount(String cacheGrpName, String fqn, CacheMap cacheMap) {
        logger.entering(CacheHelper.class.getName(), "getNodeItemCount", "CacheHelper.getNodeItemCount entry (" + cacheGrpName + "): fqn=" + fqn);
        Set keySet = cacheMap.keySet();
        ArrayList keys = new ArrayList(keySet);
        int count = 0;
        
        String normalizedFQN = normalizeFQN(fqn);
        String keyPrefix = createNodeName(cacheGrpName, normalizedFQN)+NAME_SEPERATOR;
        logger.finer("CacheHelper.getNodeItemCount will check "+keys.size()+" entries for "+keyPrefix);
        for (int i = 0; i < keys.size(); i++) {
            if (isNodeItemKey(String.valueOf(keys.get(i)), keyPrefix))
                count++;
        }
        logger.exiting(CacheHelper.class.getName(), "getNodeItemCount", "CacheHelper.getNodeItemCount exit: count=" + count);
        return count;
    }

    private static ArrayList getNodeItemList(String cacheGrpName, String normalizedFQN, CacheMap cacheMap) {
        logger.entering(CacheHelper.class.getName(), "getNodeItemList", "CacheHelper.getNodeItemList entry (" + cacheGrpName + "), normalizedFQN=" + normalizedFQN);
        Set keySet = cacheMap.keySet();
        ArrayList keys = new ArrayList(keySet);
        ArrayList list = new ArrayList();
        
        String keyPrefix = createNodeName(cacheGrpName, normalizedFQN)+NAME_SEPERATOR;
        logger.finer("CacheHelper.getNodeItemList will check "+keys.size()+" entries for "+keyPrefix);
        for (int i = 0; i < keys.size(); i++) {
            if (isNodeItemKey(String.valueOf(keys.get(i)), keyPrefix)) {
                list.add(String.valueOf(keys.get(i)));
            }
        }
        
        logger.exiting(CacheHelper.class.getName(), "getNodeItemList", "CacheHelper.getNodeItemList exit: list=" + list);
        return list;
    }

    /**
     * Any key that starts with the prefix and is longer than it matches. With prefix "tw:a:",
     * "tw:a:7" matches, and so does an id that itself contains ":".
     */
    private static boolean isNodeItemKey(String key, String keyPrefix) {
        boolean rc = key.startsWith(keyPrefix);
        if (rc) 
            rc = key.length()>keyPrefix.length();
        
        return rc;
    }

    /**
     * Returns the value of the first two-element row whose name equals the given name. Null rows
     * and rows of another length are skipped. Returns null when nothing matches or the input is
     * null or empty.
     */
    private static String getPropertyValue(String name, String[][] properties) {
        if (properties != null && properties.length > 0 && name != null) {
            for (int i = 0; i < properties.length; i++) {
                if (properties[i] != null)
                    if (properties[i].length == 2 && properties[i][0].equals(name)) {
                        return properties[i][1];
                    }
            }
        }
        return null;
    }
    
    /**
     * To list cacheGroupName which is suffixed with ":"
     */
    public static String[] listCacheGrpNames(CacheMap cacheMap) {
        logger.entering(CacheHelper.class.getName(), "listCacheGrpNames");
        Set keySet = cacheMap.keySet();
        ArrayList keys = new ArrayList(keySet);
        ArrayList list = new ArrayList();
        logger.finer("CacheHelper.listCacheGrpNames will check "+keys.size());
        for (int i = 0; i < keys.size(); i++) {
            String key = String.valueOf(keys.get(i));
            int index = key.indexOf(NAME_SEPERATOR);
            if (index==key.length()-1)
                list.add(key.substring(0, index));
        }
        String[] names2 = new String[list.size()];
        names2 = (String[])list.toArray(names2);
        
        logger.exiting(CacheHelper.class.getName(), "listCacheGrpNames", "CacheHelper.listCacheGrpNames exit with names2="+list);
        return names2;
    }
}
