/*
 * Table cell editor whose value is a variable, part and query selection picked in a wizard rather
 * than typed text. Pressing the cell's button runs openDialogBox, which seeds the wizard from the
 * current cell value and returns the wizard's selection when the user confirms. updateContents
 * then shows that selection in the cell label as an access string. The wizard is built from the
 * object last passed to setInput, which is null until setInput is called.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.is.bpel.ui.wizards.VariablePartWizard;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;

public class ParameterValueCellEditor extends DialogCellEditor {
  
  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    
  private EObject fInput;

  public ParameterValueCellEditor(Table table) {
    super(table, SWT.NONE);
  }
    
  public void setInput(EObject input) {
    fInput = input;
  }
  
  /**
   * @see org.eclipse.jface.viewers.DialogCellEditor#openDialogBox(org.eclipse.swt.widgets.Control)
   */
  protected Object openDialogBox(Control cellEditorWindow) {
    //text editing is not used 
    //return an instance of VariablePartSelection as this must be used to create the command
    VariablePartWizard wizard = new VariablePartWizard(fInput);
    wizard.initializeSelection(getInitialSelection());
    // The wizard is parented on the active workbench window's shell; returning null on cancel
    // makes DialogCellEditor keep the previous value.
    int result = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),wizard);
    if (result == Window.OK)
      return wizard.getSelection();
    else
      return null;
  }
  
  private VariablePartSelection getInitialSelection() {
    // The cast throws ClassCastException if the cell holds anything other than a
    // VariablePartSelection, while a null value simply gives the wizard no initial selection.
    VariablePartSelection initSelection = (VariablePartSelection)doGetValue();
    return initSelection;
    
  }
  
  /**
   * @see org.eclipse.jface.viewers.DialogCellEditor#updateContents(java.lang.Object)
   * Update the text label with the variable part with query access string
   */
  protected void updateContents(Object value) {
    // The default label is null when the contents control has been replaced, so there is nothing
    // to update.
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


}
