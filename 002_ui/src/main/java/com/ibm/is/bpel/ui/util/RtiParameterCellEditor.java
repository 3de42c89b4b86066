/*
 * Dialog cell editor for mapping an information service parameter to a variable, part and query.
 * Pressing its custom button calls openDialogBox, which checks whether the selected table row is
 * an input or an output parameter. It then lets the shared UI context pick the mapping, starting
 * from the current cell value. The selection that comes back is shown in the cell label as a
 * variable access string.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.properties.InfoServerUIContext;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class RtiParameterCellEditor extends DialogCellEditor {
  
  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  InfoServerUIContext fUIContext;
  Table fTable;

  public RtiParameterCellEditor(Table table, InfoServerUIContext uiContext) {
    super(table, SWT.NONE);
    fUIContext = uiContext;
    fTable = table;
  }

  boolean isInputParameterSelected() {
    // Scans the current table selection for the first row whose data is a ServiceParameterWrapper,
    // skipping rows with other data; when no such row is selected, input is assumed.
    TableItem items[] = fTable.getSelection();
    for (int i = 0; i < items.length; i++) {
      TableItem item = items[i];
      Object selectedRow = item.getData();
      if (selectedRow instanceof ServiceParameterWrapper) {
        // The first selected parameter row decides
        return ((ServiceParameterWrapper) selectedRow).isInput();
      }
    }
    // Unexpected, but default to input
    return true;
  }
  
  /**
   * @see org.eclipse.jface.viewers.DialogCellEditor#openDialogBox(org.eclipse.swt.widgets.Control)
   */
  protected Object openDialogBox(Control cellEditorWindow) {
    //text editing is not used 
    //return an instance of VariablePartSelection as this must be used to create the command
    boolean isInput = isInputParameterSelected();
    // The current value is cast to VariablePartSelection before being handed over; whatever the
    // context returns becomes the new cell value, and a null return leaves the value unchanged
    // under DialogCellEditor.
    return fUIContext.getParameterMappingSelection((VariablePartSelection) doGetValue(), isInput);
  }
  
  /**
   * @see org.eclipse.jface.viewers.DialogCellEditor#updateContents(java.lang.Object)
   * Update the text label with the variable part with query access string
   */
  protected void updateContents(Object value) {
    if (getDefaultLabel() == null) {
      return;
      }
      // A null value leaves the previous label text in place.
      if(value == null)
          return;
      
      VariablePartSelection vps = (VariablePartSelection)value;
      
      String variableDesc = DmaUIUtil.getVariableAccessString(vps);
      getDefaultLabel().setText(variableDesc);
  }

  /**
   * @see org.eclipse.jface.viewers.DialogCellEditor#createButton(org.eclipse.swt.widgets.Composite)
   */
  protected Button createButton(Composite parent) {
    // Replaces DialogCellEditor's default button with one whose label and tooltip come from the
    // message bundle, created with the SWT.DOWN style.
    Button result = new Button(parent, SWT.DOWN);
    result.setText(Messages.getString("RtiParameterCellEditor.ButtonLabel")); //$NON-NLS-1$
    result.setToolTipText(Messages.getString("RtiParameterCellEditor.ButtonToolTip")); //$NON-NLS-1$
    return result;
  }

}
