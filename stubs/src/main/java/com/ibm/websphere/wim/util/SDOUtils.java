// Stand-in for WebSphere's VMM data graph printer.
package com.ibm.websphere.wim.util;

import commonj.sdo.DataObject;

public final class SDOUtils
{
  private SDOUtils()
  {
  }

  public static String getDataGraphAsString(DataObject root)
  {
    // Gives only the object's toString, or "null", unlike WebSphere's, which prints the data graph
    // as XML.
    return String.valueOf(root);
  }
}
