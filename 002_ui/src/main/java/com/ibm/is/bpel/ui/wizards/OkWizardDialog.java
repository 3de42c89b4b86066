package com.ibm.is.bpel.ui.wizards;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * This class exists solely to replace the "Finish" button on a WizardDialog with the "Ok" button.
 */
public class OkWizardDialog extends WizardDialog

{
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n" //$NON-NLS-1$
		+ "© Copyright IBM Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$;

	/**
	 * ctor
	 * 
	 * @param shell
	 *            the shell in which the wizard runs
	 * @param wizard
	 *            the wizard
	 */
	public OkWizardDialog(Shell shell, IWizard wizard)
	{
		super(shell, wizard);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButton(org.eclipse.swt.widgets.Composite,
	 *      int, java.lang.String, boolean)
	 */
	@Override
	protected Button createButton(Composite parent, int id, String label, boolean defaultButton)
	{
		if(id == IDialogConstants.FINISH_ID)
			label = IDialogConstants.OK_LABEL;
		return super.createButton(parent, id, label, defaultButton);
	}
}
