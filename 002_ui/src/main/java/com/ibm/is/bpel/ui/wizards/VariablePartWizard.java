/*
 * Wraps one page for choosing a variable, a part and an optional query. The wizard itself stores
 * nothing. initializeSelection forwards a preset selection to the page, and getSelection reads the
 * page's current choice, which a caller can query after the wizard finishes.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard to select a variable, a part and an optional query.
 */
public class VariablePartWizard extends Wizard {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© "
	+ "Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. "
	+ "Government Users Restricted Rights - Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();



	private VariablePartWizardPage fPage;

	public VariablePartWizard(EObject input) {
		fPage = new VariablePartWizardPage(
				Messages.getString("VariablePartWizard.Variable_Part_Page_Title"), //$NON-NLS-1$
				input);
		setWindowTitle(Messages.getString("VariablePartWizard.Window_Title")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		super.addPages();
		addPage(fPage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		// Finishing keeps no state; the result is read from the page through getSelection.
		return true;
	}

	public void initializeSelection ( VariablePartSelection selection ) {
		fPage.initializeVariablePart ( selection );
	}

	/**
	 * Delegates to the page, so the value reflects whatever the page holds when this is called.
	 */
	public VariablePartSelection getSelection() {
		return fPage.getSelection();
	}
}
