/*
 * Keeps a hash map whose entries can expire, be grouped under dependency IDs and report changes to
 * listeners. The six-argument put stores a value, restarts its expiry timer, rebuilds its
 * dependency links and fires a change event. Removal by key, clear, invalidate and timer expiry
 * all go through the private remove, which drops the dependency links and fires an invalidation
 * event. Listeners hear nothing until enableListener(true) is called. reset empties everything
 * without firing events.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class GenericDistributedMap extends HashMap {

	/**
	 * Default lifetime used by the two-argument put, in seconds: put multiplies it by 1000, so 1
	 * means the entry expires one second after it is stored.
	 */
	private int timeToLive = 1;
	private int priority = 0;
	private int replicationType = 1; 
	
	/**
	 * Key to its pending expiry Timer, one daemon Timer per entry stored with a positive lifetime.
	 */
	private HashMap timers;
	private ArrayList invalidationListeners;
	private ArrayList changeListeners;
	/**
	 * This table and the next mirror each other: dependency ID to the set of keys under it, and
	 * key to the set of its dependency IDs.
	 */
	private HashMap dependencyToKeyTable;
	private HashMap keyToDependencyTable;
	/**
	 * Both notify methods return at once while this is false, so events are dropped rather than
	 * queued.
	 */
	private boolean listenerEnabled = false;

	static final long serialVersionUID = 1L;
	
	/**
	 * Returns an empty map with the default capacity.
	 */
	public GenericDistributedMap(){
		super();
		timers = new HashMap();
		invalidationListeners = new ArrayList();
		changeListeners = new ArrayList();
		dependencyToKeyTable = new HashMap();
		keyToDependencyTable = new HashMap();
	
	}
	
	/**
	 *Returns an empty map with a user-specified capacity 
	 * @param capacity
	 */
	public GenericDistributedMap(int capacity){
		super(capacity);
		timers = new HashMap();
		invalidationListeners = new ArrayList();
		changeListeners = new ArrayList();
		dependencyToKeyTable = new HashMap();
		keyToDependencyTable = new HashMap();
		
	}
	
	/**
	 * Returns a empty map with a user-specified capacity and a specified fill ratio. A fill ratio, also known as a load factor, 
	 * determines the size (as a percentage of the total capacity) of the map at which the capacity of the map is automatically increased. 
	 * @param capacity
	 * @param fillRatio
	 */
	public GenericDistributedMap(int capacity, int fillRatio){
		super(capacity, fillRatio);
		timers = new HashMap();
		invalidationListeners = new ArrayList();
		changeListeners = new ArrayList();
		dependencyToKeyTable = new HashMap();
		keyToDependencyTable = new HashMap();
		
	}
	

	public void setSharingPolicy(int sharingPolicy){
		replicationType = sharingPolicy;
	}
	
	public int getSharingPolicy(){
		return replicationType;
	}
	
	public void setTimeToLive(int timeToLive){
		this.timeToLive = timeToLive;
	}
		
	public void setPriority(int priority){
		this.priority = priority;
	}
	

	/**
	 * Returns the value to which the key is mapped on this map. In case the value had been invalidated then it returns null
	 */
	public Object get(Object key) {
		return super.get(key);
	}
	
	
	public Set keySet(){
		return super.keySet();
	}

	

	public Object put(Object key, Object value){
		
		// Uses the instance defaults and no dependency IDs, so any dependency links the key had
		// are cleared.
		return put(key, value, priority, timeToLive, replicationType, null);
	
	}

	
	public synchronized Object put(Object key, Object value, int priority, int ttl, int replicationMode, Object[] dependencyIDs){
		
		// 1 = added, 2 = modified
		int causeOfChange = 1; 
		// Checked before super.put so an existing key, even one mapped to null, is reported as
		// cause 2 rather than 1.
		if(containsKey(key)) {
			causeOfChange = 2;
		}

		Object oldValue = null;
		
		oldValue = super.put(key, value);

		Timer timer = null;
		// Cancelling the old timer makes a re-put restart the lifetime; with ttl 5 a new task
		// fires after 5000 ms, and with ttl 0 or less the entry has no timer.
		timer = (Timer) timers.remove(key);
		if(timer != null) {
			timer.cancel();
			timer = null;
		}		
		
		if (ttl > 0) {			
			// schedule a timer
			timer = new Timer(true);
			timer.schedule(new InvalidateTask(key), ttl * 1000);
			timers.put(key, timer);
		}

		// Old links go first so the key is listed only under its current IDs; re-putting with {b,
		// c} after {a, b} takes the key out of a's set.
		removeDependency(key);

		HashSet depSet = new HashSet();
		
		for (int i = 0; dependencyIDs != null && i < dependencyIDs.length; i++){
			// save it in dependencyToKey table
			HashSet keySet = (HashSet)dependencyToKeyTable.get(dependencyIDs[i]);
			if (keySet == null){
				keySet = new HashSet();
			}
			keySet.add(key);
			dependencyToKeyTable.put(dependencyIDs[i], keySet);
			
			// save it in keyToDependencyTable
			depSet.add(dependencyIDs[i]);
		}		
		// A key stored without IDs maps to an empty set.
		keyToDependencyTable.put(key, depSet);


		//fire event for changeListener:
		
		notifyChangeAlert(key, value, causeOfChange);
		
		
		return oldValue;

	}

	public Object remove(Object key){
		return remove(key, InvalidationEvent.EXPLICIT);
	}

	/**
	 * Empty key sets are left in dependencyToKeyTable after their last key is removed.
	 */
	public synchronized void removeDependency(Object key){
		HashSet depSet = (HashSet)keyToDependencyTable.get(key);
		if (depSet != null){
			Object [] dependencyIDs = depSet.toArray();
			for (int i = 0 ; i < dependencyIDs.length; i++){
				HashSet keySet = (HashSet)dependencyToKeyTable.get(dependencyIDs[i]);
				if (keySet != null){
					keySet.remove(key);
				}
			}			
		}
		keyToDependencyTable.remove(key);
	}
	    
	public void clear(){
		// Keys are copied first because each remove changes the map being walked; every removal is
		// reported with cause CLEAR_ALL.
		ArrayList keys = new ArrayList();
		keys.addAll(keySet());
		
		for (Iterator iter = keys.iterator(); iter.hasNext(); ){
			Object key = iter.next();
			remove(key, InvalidationEvent.CLEAR_ALL);
		}
	}	
	    
	public void invalidate(java. lang. Object dependencyID){
		HashSet keySet = (HashSet)dependencyToKeyTable.get(dependencyID);
		if (keySet != null){
			// Copied to an array because each remove takes the key out of this same set through
			// removeDependency.
			Object[] keys = keySet.toArray(); 
			for (int i = 0; i < keys.length; i++){
				remove(keys[i], InvalidationEvent.EXPLICIT); 
			}		
		}
		// Also removes an entry whose key equals the dependency ID itself.
		remove(dependencyID, InvalidationEvent.EXPLICIT);
	}
		
	public void invalidate(java. lang. Object id, boolean wait){
			//Right now throwing away wait semantics.		
		invalidate(id);
	}

	public boolean enableListener(boolean newState){
		listenerEnabled = newState;
		return true;
	}
	
	public String toString(){
		return this.getClass().getName() + "@" + System.identityHashCode(this);
	}

	public void addInvalidationListener(InvalidationListener invalidListener){
		// Checked with equals, so adding the same listener twice registers it once.
		if (invalidationListeners.contains(invalidListener)){
			return;
		}
		
		invalidationListeners.add(invalidListener);
	}
			
	public void addChangeListener(ChangeListener changeListener){
		if (changeListeners.contains(changeListener)){
			return;
		}
		
		changeListeners.add(changeListener);
	}
	
	public void removeInvalidationListener(InvalidationListener invalidListener){
		if (invalidationListeners.contains(invalidListener)){
			invalidationListeners.remove(invalidListener);
		}
	}
	
	public void removeChangeListener(ChangeListener changeListener){
		if (changeListeners.contains(changeListener)){			
			changeListeners.remove(changeListener);
		}
	}

	/**
	 * Clear all key-value mapping, associated timer tasks, the
	 * dependency-to-key and the key-to-dependency maps.
	 */
	public synchronized void reset() {
		// Unlike clear, no invalidation events are fired here, and every pending timer is
		// cancelled.
		for (Iterator iter = timers.values().iterator(); iter.hasNext(); ){
			((Timer) iter.next()).cancel();
		}
		timers.clear();
		super.clear();
		dependencyToKeyTable.clear();
		keyToDependencyTable.clear();
	}

	private synchronized Object remove(Object key, int causeOfInvalidation) {

		Object value = null;

		// An absent key returns null and fires no event; a present key fires its event with the
		// removed value.
		if (containsKey(key)) {
			value = super.remove(key);

			removeDependency(key);

			// Notify InvalidationListener
			notifyInvalidationAlert(key, value, causeOfInvalidation);
		}
		return value;
	}

		private void notifyInvalidationAlert(Object key, Object value, int causeOfInvalidation) {
					
					if (!listenerEnabled){
						return;
					}
					
					// A null key is stored and removed normally but never reported to listeners.
					if (key != null){
						InvalidationEvent event = new InvalidationEvent(this, key, value, causeOfInvalidation);
						for (int i = 0; i < invalidationListeners.size() ; i++){
							InvalidationListener target = (InvalidationListener)invalidationListeners.get(i);
							target.fireEvent(event);
						}
					}
		
	}

		private void notifyChangeAlert(Object key, Object value, int causeOfChange) {
			
			if (!listenerEnabled){
				return;
			}
			
			if (key != null){
				ChangeEvent event = new ChangeEvent(this, key, value, causeOfChange);
				for (int i = 0; i < changeListeners.size() ; i++){
					ChangeListener target = (ChangeListener)changeListeners.get(i);
					target.cacheEntryChanged(event);
				}
			}

	}
	
	   /**
	    * Runs on its Timer's thread and locks the map, as the synchronized methods do, so expiry
	    * cannot interleave with a put or remove of the same key.
	    */
	   private class InvalidateTask extends TimerTask{

			private Object key;
			
			public InvalidateTask(Object key)
			{
				this.key = key;
			}
			
			public void run(){
				synchronized (GenericDistributedMap.this) {
					// Reported with cause TIMEOUT, then the spent timer is dropped from timers.
					remove(key, InvalidationEvent.TIMEOUT);
					timers.remove(key);
				}
			}
			
		}

}
