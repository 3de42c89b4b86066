/*
 * Supplies the cell text for a table whose rows are job parameter objects: column 0 gives the
 * name, column 1 a variable access string built from the parameter's variable, part and query, and
 * column 2 the description. It supplies no images and keeps no listeners, and it reports no
 * property as affecting labels.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class DataStageJobParameterLabelProvider implements ITableLabelProvider {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern(); //$NON-NLS-1$

  public DataStageJobParameterLabelProvider() {
    super();
  }

  public void addListener(ILabelProviderListener arg0) {}

  public void dispose() {}

  public boolean isLabelProperty(Object arg0, String arg1) {
    return false;
  }

  public void removeListener(ILabelProviderListener arg0) {}

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
   *      int)
   */
  public Image getColumnImage(Object arg0, int arg1) {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
   *      int)
   */
  public String getColumnText(Object arg0, int arg1) {
    // The cast assumes every row element is a TDsJobParameter; any other element throws
    // ClassCastException.
    TDsJobParameter param = (TDsJobParameter) arg0;
    switch (arg1) {
      case 0: // Parameter Name
        return param.getName();
      case 1:
        // A fresh selection object carries the variable, part and query so that
        // DmaUIUtil.getVariableAccessString can format them.
        VariablePartSelection part = new VariablePartSelection();
        part.setVariable(param.getVariable());
        part.setPart(param.getPart());
        part.setQuery(param.getQuery());
        return DmaUIUtil.getVariableAccessString(part);
      case 2:
        return param.getDescription();
    }
    // Any column index other than 0, 1 or 2 gets an empty string.
    return ""; //$NON-NLS-1$
  }
}
