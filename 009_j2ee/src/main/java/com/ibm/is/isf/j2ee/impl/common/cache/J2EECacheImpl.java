package com.ibm.is.isf.j2ee.impl.common.cache;

import com.ibm.is.isf.j2ee.cache.CacheConfiguration;
import com.ibm.is.isf.j2ee.cache.CacheException;
import com.ibm.is.isf.j2ee.cache.CreateCacheException;

/**
 * Iml of J2EE Cache
 * 
 * @see com.ibm.is.isf.j2ee.cache.J2EECache
 */
public class J2EECacheImpl extends CacheImpl implements ChangeListener, InvalidationListener {

    public J2EECacheImpl(String name, CacheConfiguration cfg, CacheMap cache) {
        super(name, cfg, cache);
    }

    public J2EECacheImpl(String name, CacheMap cache) throws CreateCacheException {
        super(name, cache);
    }
 
    
    /**
     * Start the cache by registering cache node listeners.
     */
    public void start() throws CacheException {

        logger.entering(getClass().getName(), "start", "name=" + name);

        synchronized (listenerstable) {
            if (!listenerstable.containsKey(name)) {
                logger.finer("J2EECacheImpl.start add entry into listenerstable: " + name);
                cacheMap.addChangeListener(this);
                cacheMap.addInvalidationListener(this);              
                listenerstable.put(name, this);
            }
        }

        logger.exiting(getClass().getName(), "start");
    }

    public void stop() {

        logger.entering(getClass().getName(), "stop", "name=" + name);

        synchronized (listenerstable) {
            J2EECacheImpl j2eeCacheImpl = (J2EECacheImpl) listenerstable.get(name);
            if (j2eeCacheImpl != null) {
                logger.finer("J2EECacheImpl.stop remove entry from listenerstable: " + name);
                cacheMap.removeChangeListener(j2eeCacheImpl);
                cacheMap.removeInvalidationListener(j2eeCacheImpl);
                listenerstable.remove(name);
            }
        }
        logger.exiting(getClass().getName(), "stop");
    }

    /**
     * The CacheFW API listener implementation. Fires a node-created event when a cache node is added.
     */

	public void cacheEntryChanged(ChangeEvent event) {

		logger.entering(getClass().getName(), "cacheEntryChanged", 
				"name=" + name + ", event=" + event);

		// 1 = entry added
		if (event.getCauseOfChange() == 1){

			String id = event.getId().toString();
			if(id == null || id.startsWith(name)==false) {
				logger.finer("J2EECacheImpl.cacheEntryChanged exit as not match ID");
				return;
			}

			if(event.getValue() == null || event.getValue() instanceof CacheNode == false) {
				logger.finer("J2EECacheImpl.cacheEntryChanged exit as no match value");
				return;
			}
			
			//Firstly check the key is a CacheNode event or not
			String rootName = CacheHelper.createNodeName(name, CacheHelper.getRootNodeFQN());
			
			if(!CacheHelper.isSubNodeKey(id, rootName)) {
				logger.finer("J2EECacheImpl.cacheEntryChanged exit for not node.");
				return;
			}
			//Replace CacheName:CacheNodePath with CacheNodeName
			id = id.substring(name.length()+1);
			logger.finer("J2EECacheImpl.cacheEntryChanged is called for add node: " + id);
			//Fire event to call all registered CacheListeners (0 = node created)
			doCacheFireEvent(0, id);
		}

		logger.exiting(getClass().getName(), "cacheEntryChanged");
	}

    /**
     * The underlying implementation of InvalidationEvent. Remove a registered cache node from cache,
     * and unregister listeners for this cache node.
     */
	public void fireEvent(InvalidationEvent event) {

		logger.entering(getClass().getName(), "fireEvent", 
				"name=" + name + ", event=" + event);

		String id = event.getId().toString();
		if(id == null || id.startsWith(CacheHelper.createNodeName(name, CacheHelper.getRootNodeFQN())) == false) {
			logger.finer("J2EECacheImpl.fireEvent exit for non march name.");
			return;
		}

		if(event.getValue() == null || event.getValue() instanceof CacheNode== false) {
			logger.finer("J2EECacheImpl.fireEvent exit for non cacheNode.");
			return;
		}
		
		String rootName = CacheHelper.createNodeName(name, CacheHelper.getRootNodeFQN());
		if(!CacheHelper.isSubNodeKey(id, rootName)) {
			logger.finer("J2EECacheImpl.fireEvent exit for not node.");
			return;
		}
		
		//Got node FQN here.
		String fqn = id.substring(name.length()+1);
		
		//Just convert InvalidationEvent cause type to corresponding cacheEvent (1 = node removed, 2 = node inactivated)
		if(event.getCauseOfInvalidation() == InvalidationEvent.EXPLICIT
				|| event.getCauseOfInvalidation() ==InvalidationEvent.CLEAR_ALL) {
			doCacheFireEvent(1, fqn);
		}
		else {
			doCacheFireEvent(2, fqn);
		}

		CacheNode node = (CacheNode)event.getValue();
		CacheHelper.removeNodeChildren(name, node == null?null:node.getFQN(), cacheMap);
		logger.exiting(getClass().getName(), "fireEvent");
		
		return;
	}
}
