// Stand-in for WebSphere's virtual member manager (VMM/WIM) service interface.
package com.ibm.websphere.wim;

import com.ibm.websphere.wim.exception.WIMException;

import commonj.sdo.DataObject;

public interface Service
{
  DataObject createRootDataObject() throws WIMException;

  DataObject search(DataObject root) throws WIMException;

  DataObject get(DataObject root) throws WIMException;

  DataObject getConfig() throws WIMException;
}
