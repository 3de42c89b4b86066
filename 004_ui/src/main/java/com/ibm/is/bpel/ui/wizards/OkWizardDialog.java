package com.ibm.is.bpel.ui.wizards;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog is only used to change the Finish button to an Ok button.
 */
public class OkWizardDialog extends WizardDialog {

	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
	/**
	 * @param parentShell The Shell for this wizard dialog
	 * @param newWizard The wizard whose pages are shown in this dialog
	 */
	public OkWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}

	/**
	 * Creates button on the button bar for a wizard dialog.
	 * Changes the label of the finish button to the OK button.
	 * 
	 * @param parent the button bar
	 * @param kind the button kind, one of: 
	 * {@link IDialogConstants#BACK_ID},
	 * {@link IDialogConstants#NEXT_ID}, 
	 * {@link IDialogConstants#FINISH_ID}, 
	 * {@link IDialogConstants#CANCEL_ID},
	 * {@link IDialogConstants#DETAILS_ID}, 
	 * or <code>IDialogConstants.HELP_ID</code>.
	 * @param label The label for the button
	 * @param defaultButton <code>true</code> if this button is the default button in this dialog
	 * 
	 * @return the created button
	 */
	protected Button createButton(Composite parent, int kind, String label,
			boolean defaultButton) {
		if (kind == IDialogConstants.FINISH_ID) {
			label = IDialogConstants.OK_LABEL;
		}

		return super.createButton(parent, kind, label, defaultButton);
	}
}
