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

/**
 * This class is the cell editor for the parameter mapping value column in the statement property section table.
 * It displays the parameter mapping dialog when the '...' is clicked.
 */
public class RtiParameterCellEditor extends DialogCellEditor {

	public static final String COPYRIGHT = "\n\n" //$NON-NLS-1$
			+ "Licensed Material - Property of IBM" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "5724-I66" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."
			+ "\n\n".intern(); //$NON-NLS-1$

	InfoServerUIContext fUIContext;
	Table fTable;
	
	public RtiParameterCellEditor(Table tableTree, InfoServerUIContext uiContext) {
		super(tableTree, SWT.NONE);
		fUIContext = uiContext;
		fTable = tableTree;
	}
	
	boolean isInputParameterSelected() {
	    TableItem[] items = fTable.getSelection();
	    // Return input parameter status of first one found for now.
	    for (int i = 0; i < items.length; i++) {
	        Object item = items[i].getData();
	        if (item instanceof ServiceParameterWrapper) 
	            return ((ServiceParameterWrapper) item).isInput();
	    }
	        
	    return true;
	}

	protected Object openDialogBox(Control cellEditorWindow) {
	    // For now, we look at current selection to determine which type instead of
	    // looking directly at the table entry.
	    boolean isInput = isInputParameterSelected();
		return fUIContext.getParameterMappingSelection((VariablePartSelection) doGetValue(), isInput);
	}

	protected void updateContents(Object value) {
		if (getDefaultLabel() == null) {
			return;
		}
		if (value == null)
			return;

		VariablePartSelection sel = (VariablePartSelection) value;
		getDefaultLabel().setText(
				DmaUIUtil.getVariableAccessString(sel));

	}
	
	protected Button createButton(Composite parent) {
	    Button button = new Button(parent, SWT.DOWN);
	    button.setText(Messages.getString("RtiParameterCellEditor.ButtonLabel")); //$NON-NLS-1$
	    button.setToolTipText(Messages.getString("RtiParameterCellEditor.ButtonToolTip")); //$NON-NLS-1$
	    return button;
	  }
}
