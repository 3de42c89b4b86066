/*
 * Callback through which invalidation events are delivered, one event per call.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import java.util.EventListener;

public interface InvalidationListener extends EventListener {
     public void fireEvent(InvalidationEvent event);
}
