/*
 * Bridges the application server's cache notifications into the generic cache layer. start
 * registers the instance as change and invalidation listener on its cacheMap and records it in the
 * inherited listenerstable under its name; stop undoes both. While registered, the server calls
 * cacheEntryChanged and fireEvent. Both keep only ids lying below this cache's node under the root
 * node, strip the cache name from the id, and pass an event code with the remaining id to
 * doCacheFireEvent. Invalidations also remove that node's children from cacheMap.
 */
package com.ibm.is.isf.j2ee.impl.was.cache;

import com.ibm.is.isf.j2ee.cache.CacheConfiguration;
import com.ibm.is.isf.j2ee.cache.CacheException;
import com.ibm.is.isf.j2ee.cache.CreateCacheException;
import com.ibm.is.isf.j2ee.impl.common.cache.CacheHelper;
import com.ibm.is.isf.j2ee.impl.common.cache.CacheImpl;
import com.ibm.is.isf.j2ee.impl.common.cache.CacheMap;
import com.ibm.websphere.cache.ChangeEvent;
import com.ibm.websphere.cache.ChangeListener;
import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.logging.Level;

/**
 * Based on application server's in memory cache
 */
public class WASCacheImpl extends CacheImpl implements ChangeListener, InvalidationListener {

		/**
		 * Both constructors only pass through to CacheImpl; no listener is registered until start
		 * is called.
		 */
		public WASCacheImpl(String name, CacheConfiguration config, CacheMap cacheMap)  {
				super(name, config, cacheMap);
		}

		public WASCacheImpl(String name, CacheMap cacheMap) throws CreateCacheException {
				super(name, cacheMap);
		}

		public void start() throws CacheException {
				logger.entering(getClass().getName(), "start", "name=" + name);

				// Locking on the table makes check-and-register atomic, so a second start for the
				// same name adds no duplicate listeners.
				synchronized (listenerstable) {
						if (!listenerstable.containsKey(this.name)) {
								logger.finer("WASCacheImpl.start add entry into listenerstable: " + this.name);
								this.cacheMap.addChangeListener(this);
								this.cacheMap.addInvalidationListener(this);

								listenerstable.put(this.name, this);
						}
				}

				logger.exiting(getClass().getName(), "start");
		}

		public void stop() {
				logger.entering(getClass().getName(), "stop", "name=" + name);

				synchronized (listenerstable) {
						// Removes whichever instance was registered under this name, which may be
						// another object than this; stopping an unregistered name does nothing.
						WASCacheImpl impl = (WASCacheImpl) listenerstable.get(this.name);
						if (impl != null) {
								logger.finer("WASCacheImpl.stop remove entry from listenerstable: " + this.name);
								this.cacheMap.removeChangeListener(impl);
								this.cacheMap.removeInvalidationListener(impl);
								listenerstable.remove(this.name);
						}
				}

				logger.exiting(getClass().getName(), "stop");
		}

		/* (non-Javadoc)
		 * @see com.ibm.websphere.cache.ChangeListener#cacheEntryChanged(com.ibm.websphere.cache.ChangeEvent)
		 */
		public void cacheEntryChanged(ChangeEvent e) {

				logger.entering(getClass().getName(), "cacheEntryChanged", "name=" + name + ", event=" + e);

				if (logger.isLoggable(Level.FINER)) {
						logger.finer("WASCacheImpl.cacheEntryChanged (" + name + ") for event: "
										+ e.getCauseOfChange() + ", on " + e.getId() + " at " + e.getTimeStamp() + "["
										+ DateFormat.getDateTimeInstance().format(new Date(e.getTimeStamp())) + "], cachename="
										+ e.getCacheName() + ", source=" + e.getSourceOfChange() + ", value=" + e.getValue());
				}
				
				// Only change cause 2 is forwarded; every other change is just logged.
				if (e.getCauseOfChange() == 2) {
						String id = e.getId().toString();

						// ignore ids that do not belong to this cache
						if (id == null || id.startsWith(name) == false) {
								logger.finer("CacheImpl.cacheEntryChanged exit as not match ID");
								return;
						}

						// The prefix test alone would also accept ids of other caches whose names
						// merely start with this name, so the id must also be a sub-node key of
						// this cache's node.
						String node = CacheHelper.createNodeName(name, CacheHelper.getRootNodeFQN());
						if (CacheHelper.isSubNodeKey(id, node) == false) {
								logger.finer("CacheImpl.cacheEntryChanged exit for not node.");
								return;
						}
						// Drops the name and the one character after it; for name "orders" the
						// first seven characters are removed.
						id = id.substring(name.length() + 1);
						logger.finer("CacheImpl.cacheEntryChanged is called for add node: " + id);
						// Change cause 2 is reported to listeners as event code 0.
						doCacheFireEvent(0, id);
				}
				logger.exiting(getClass().getName(), "cacheEntryChanged");
		}

		public void fireEvent(InvalidationEvent invalidEvent) {
				logger.entering(getClass().getName(), "fireEvent", "name=" + name + ", event=" + invalidEvent);

				String id = invalidEvent.getId().toString();
				if (logger.isLoggable(Level.FINER)) {
						logger.finer("WASCacheImpl.fireEvent (" + name + ") for event: " + invalidEvent.getCauseOfInvalidation()
										+ ", on " + id + " at " + invalidEvent.getTimeStamp()
										+ "["
										+ DateFormat.getDateTimeInstance().format(new Date(invalidEvent.getTimeStamp()))
										+ "], cachename=" + invalidEvent.getCacheName()
										+ ", source=" + invalidEvent.getSourceOfInvalidation()
										+ ", value=" + invalidEvent.getValue()
										);
				}

				// Unlike cacheEntryChanged, the prefix tested here is the full node name, not just
				// the cache name.
				if (id == null || id.startsWith(CacheHelper.createNodeName(name, CacheHelper.getRootNodeFQN())) == false) {
						logger.finer("WASCacheImpl.fireEvent exit for non march name.");
						return;
				}

				String node = CacheHelper.createNodeName(name, CacheHelper.getRootNodeFQN());
				if (CacheHelper.isSubNodeKey(id, node) == false) {
						logger.finer("WASCacheImpl.fireEvent exit for not node.");
						return;
				}

				logger.finer("WASCacheImpl.fireEvent is processed for " + id + ", source=" + invalidEvent.getSourceOfInvalidation());

				// remove the name prefix
				id = id.substring(name.length() + 1);
				// Invalidation causes 1 and 5 both become event code 1, and any other cause
				// becomes 2; in every case the node's children are then removed from cacheMap.
				if (invalidEvent.getCauseOfInvalidation() == 1) {
						doCacheFireEvent(1, id);
				}
				else if (invalidEvent.getCauseOfInvalidation() == 5) {
						doCacheFireEvent(1, id);
				}
				else {
						doCacheFireEvent(2, id);
				}

				// clear the children of the removed node
				CacheHelper.removeNodeChildren(name, id, cacheMap);

				logger.exiting(getClass().getName(), "fireEvent");

				return;
		}
}
