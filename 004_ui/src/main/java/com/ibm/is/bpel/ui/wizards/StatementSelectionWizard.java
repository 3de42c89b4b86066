/*
 * Runs a single statement-selection page and, on Finish, asks it for a new statement object, which
 * getStatement returns afterwards. fStatement stays null if the wizard is cancelled or never
 * finished.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.is.bpel.ui.Messages;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

public class StatementSelectionWizard extends Wizard implements IWizard {
		public static final String COPYRIGHT= 
		"\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
		"5724-I66\n" + //$NON-NLS-1$
		"© Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" + //$NON-NLS-1$
		 "".intern(); //$NON-NLS-1$
		
	private StatementSelectionWizardPage fPage;
	private TAbstractStatement fStatement;

	public StatementSelectionWizard(){
		setWindowTitle(Messages.getString("StatementSelectionWizard.Title"));
		fPage=new StatementSelectionWizardPage(Messages.getString("StatementSelectionWizard.Statement_Selection_Page_Title"));
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		addPage(fPage);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		// The page creates a fresh statement on each call, so the result is captured once here and
		// later calls to getStatement all return this same instance.
		fStatement=fPage.getStatement();
		return true;
	}
	
	public TAbstractStatement getStatement(){
		return fStatement;
	}
}
