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

/**
 * This class is the cell editor for the parameter value column in the statement property section table.
 * It displays the variable part selection wizard when the '...' is clicked.
 */
public class ParameterValueCellEditor extends DialogCellEditor {

	public static final String COPYRIGHT = "\n\n" //$NON-NLS-1$
			+ "Licensed Material - Property of IBM" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "5724-I66" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."
			+ "\n\n".intern(); //$NON-NLS-1$

	/*
	 * the model object handed to the variable part wizard
	 */
	private EObject fInput;

	public ParameterValueCellEditor(Table tableTree) {
		super(tableTree, SWT.NONE);
	}

	public void setInput(EObject input) {
		fInput = input;
	}

	protected Object openDialogBox(Control cellEditorWindow) {
		VariablePartWizard newWizard = new VariablePartWizard(fInput);
		newWizard.initializeSelection(getInitialSelection());
		int status = DmaUIUtil.openWizard(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), newWizard);
		if (status == Window.OK)
			return newWizard.getSelection();
		return null;
	}

	/**
	 * @return Returns the initialSelection.
	 */
	private VariablePartSelection getInitialSelection() {
		return (VariablePartSelection) doGetValue();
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
}
