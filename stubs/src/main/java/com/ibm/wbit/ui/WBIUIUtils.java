/*
 * Stand-in for com.ibm.wbit.ui.WBIUIUtils of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class WBIUIUtils {

	/** Opens the wizard in a dialog; returns Window.OK or Window.CANCEL. */
	public static int openWizard(Shell shell, IWizard wizard) {
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		return dialog.open();
	}
}
