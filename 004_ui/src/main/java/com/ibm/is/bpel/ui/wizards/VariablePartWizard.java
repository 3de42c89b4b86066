/*
 * Shows one VariablePartWizardPage, built with the given EObject context, and forwards the initial
 * selection to it and the result from it. initializeSelection must be called after construction so
 * that the page can show the preset values. getSelection reads directly from the page, so it
 * reflects the page's current state rather than a copy taken at finish.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.Wizard;

public class VariablePartWizard extends Wizard {
		
	public static final String COPYRIGHT= 
		"\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
		"5724-I66\n" + //$NON-NLS-1$
		"© Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" + //$NON-NLS-1$
		 "".intern(); //$NON-NLS-1$
	
	private VariablePartWizardPage fPage;

	
	public VariablePartWizard(EObject context){
		fPage=new VariablePartWizardPage(Messages.getString("VariablePartWizard.Variable_Part_Page_Title"),context); //$NON-NLS-1$
		setWindowTitle(Messages.getString("VariablePartWizard.Window_Title")); //$NON-NLS-1$
	}
	
	public void addPages() {
		super.addPages();
		addPage(fPage);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		// Finish stores nothing; callers read the outcome through getSelection, which asks the
		// page directly.
		return true;
	}
	
	public void initializeSelection(VariablePartSelection selection){
		fPage.initializeVariablePart(selection);
	}

	public VariablePartSelection getSelection() {
		return fPage.getSelection();
	}
}
