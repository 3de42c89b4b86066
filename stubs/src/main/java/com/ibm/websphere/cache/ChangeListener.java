// Stand-in for WebSphere's com.ibm.websphere.cache.ChangeListener.
package com.ibm.websphere.cache;

public interface ChangeListener extends java.util.EventListener
{
  void cacheEntryChanged(ChangeEvent e);
}
