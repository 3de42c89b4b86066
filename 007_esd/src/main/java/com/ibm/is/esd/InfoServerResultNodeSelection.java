package com.ibm.is.esd;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.Collection;
import java.util.Vector;

public class InfoServerResultNodeSelection implements IResultNodeSelection {
  /**
   * The copyright notice as a static string
   */
  public static final String COPYRIGHT = new StringBuffer()

      .append(
          "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2007 - All Rights Reserved.\n")
      .append(
          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n"
              .intern()).toString();

  // the result nodes selected by the user
  Collection fResultNodes = new Vector();

  public void add(IResultNode resultNode) throws ImportException {
    fResultNodes.add(resultNode);
  }

  public void applySelectionProperties(IPropertyGroup properties)
                                                                 throws ImportException {
    // Not implemented
  }

  /**
   * Accepts any result node without requiring additional properties.
   *
   * @return always null
   */

  public IPropertyGroup canAdd(IResultNode resultNode)
                                                      throws IllegalArgumentException {
    return null;
  }

  /**
   * No selection properties are created for this selection.
   *
   * @return always null
   */

  public IPropertyGroup createSelectionProperties() {
    return null;
  }

  /**
   * Get the selected elements from the data selection tree.
   *
   * @return A array of the user selected result nodes.
   */
  public IResultNode[] getSelection() {
    return (IResultNode[])fResultNodes.toArray(new IResultNode[] {});
  }

  /**
   * Removes the given result node from the selection.
   */
  public void remove(IResultNode resultNode) {
    fResultNodes.remove(resultNode);
  }


}
