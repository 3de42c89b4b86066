package com.ibm.is.bpel.ui.util;

/**
 * This is a utility class for holding the output parameters of a dropped DMA activity.
 * 
 * @deprecated
 */
@Deprecated
public class OperationOutputParameters {
  
  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  private Object fParameter;
  
  private OperationOutputParameters() {
    // empty
  }
  
  /**
   * Creates a parameter instance with the associated parameter.
   * 
   * @param parameter The parameter represented by this wrapper
   */
  public OperationOutputParameters(Object parameter) {
    fParameter = parameter;
  }

  public Object getParameter() {
    return fParameter;
  }

}
