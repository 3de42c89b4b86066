package com.ibm.is.bpel.ui.refactor;

public interface IInitialValueChangeListener {
  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

  /**
   * Called when an initial value has changed
   * 
   * @param parameterIndex
   *          the index of the parameter whose initial value has changed
   * @param oldValue
   *          the previous value for the parameter
   * @param newValue
   *          the new value for the parameter
   */
  abstract public void initialValueChanged(int parameterIndex, String oldValue, String newValue);
  
}
