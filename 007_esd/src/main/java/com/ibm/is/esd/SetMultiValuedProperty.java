package com.ibm.is.esd;

import com.ibm.propertygroup.spi.BaseBoundedMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

public class SetMultiValuedProperty extends BaseBoundedMultiValuedProperty {
  public final static String COPYRIGHT = new StringBuffer()
      .append("\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Inc. 2007 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
      .append("restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n").toString();

  public SetMultiValuedProperty(String id, String name, String description, Class clazz, BasePropertyGroup parent,
      int cardinality, boolean isRequired) throws CoreException {
    super(id, name, description, clazz, parent, cardinality, isRequired);
  }

  protected int search(Object value) {
    Object[] values = getValues();
    for (int i = 0; i < values.length; i++) {
      if (values[i].equals(value))
        return i;
    }
    return -1;
  }

  /**
   * Add a value to this MultiValuedProperty if it is not equal to any other value.
   * 
   * @param value The value to be added.
   * @param index The position where the value should be added.
   * @exception CoreException If that the value can not be added.
   */
  public void addValue(Object value, int index) throws CoreException, IndexOutOfBoundsException {
    // Check that we don't add a duplicate value
    int pos = search(value);
    if (pos != -1)
      return;

    super.addValue(value, index);
  }

  /**
   * Add a value to this MultiValuedProperty if it is not equal to any other value.
   * 
   * @param value The value to be added.
   * @exception CoreException If that the value can not be added.
   */
  public void addValue(Object value) throws CoreException {
    // Check that we don't add a duplicate value
    int pos = search(value);
    if (pos != -1)
      return;

    super.addValue(value);
  }
}
