// Stand-in for WebSphere's VMM data graph helper; there is no VMM here (see LocalServiceProvider).
package com.ibm.websphere.wim.util;

import com.ibm.websphere.wim.exception.WIMException;

import commonj.sdo.DataObject;

/**
 * Each factory method here always throws WIMException and builds nothing, unlike WebSphere's
 * SDOHelper, which creates the root, entity and control data objects of a VMM data graph.
 */
public final class SDOHelper
{
  private SDOHelper()
  {
  }

  public static DataObject createRootDataObject() throws WIMException
  {
    throw new WIMException("no virtual member manager");
  }

  public static DataObject createEntityDataObject(DataObject root, String namespace, String type) throws WIMException
  {
    throw new WIMException("no virtual member manager");
  }

  public static DataObject createControlDataObject(DataObject root, String namespace, String type) throws WIMException
  {
    throw new WIMException("no virtual member manager");
  }
}
