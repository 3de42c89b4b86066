// Stand-in for WebSphere's com.ibm.websphere.cache.InvalidationListener.
package com.ibm.websphere.cache;

public interface InvalidationListener extends java.util.EventListener
{
  void fireEvent(InvalidationEvent e);
}
