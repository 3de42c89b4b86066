package com.ibm.is.bpel.ui.util;

import java.util.List;

/**
 * This is a utility class for holding the input parameters of a dropped DMA activity.
 * @deprecated
 */
@Deprecated
public class OperationInputParameters {
  
  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  private List fParameters;
  
  private OperationInputParameters() {
    // empty
  }
  
  /**
   * Creates a parameter instance with the associated param list.
   * 
   * @param parameters The parameters being wrapped
   */
  public OperationInputParameters(List parameters) {
    fParameters = parameters;
  }

  public List getParameters() {
    return fParameters;
  }

}
