package com.ibm.is.isf.j2ee.impl.common.cache;

import java.util.EventListener;

/**
 * Listener of the entries that are put into a GenericDistributedMap.
 */
public interface ChangeListener extends EventListener {

	public void cacheEntryChanged(ChangeEvent event);
}
