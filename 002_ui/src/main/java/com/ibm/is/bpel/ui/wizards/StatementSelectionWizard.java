/*
 * Hosts a single statement-type page in a JFace wizard. On finish it asks that page for a newly
 * created statement and keeps it, so a caller can read it with getStatement after the wizard
 * closes.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.is.bpel.ui.Messages;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard to select statement type
 */
public class StatementSelectionWizard extends Wizard implements IWizard {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© "
	+ "Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. "
	+ "Government Users Restricted Rights - Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();


	/**
	 * Built in the constructor so addPages only has to register it.
	 */
	private StatementSelectionWizardPage fPage;
	private TAbstractStatement fStatement;

	public StatementSelectionWizard() {
		super();
		setWindowTitle(Messages.getString("StatementSelectionWizard.Title")); //$NON-NLS-1$
		fPage = new StatementSelectionWizardPage(
				Messages.getString("StatementSelectionWizard.Statement_Selection_Page_Title")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		this.addPage(fPage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		// The page builds a new statement from the selected type each time it is asked, so each
		// finish gives a fresh instance.
		fStatement=fPage.getStatement();
		return true;
	}

	/**
	 * Null until performFinish has run, so a cancelled wizard yields null.
	 */
	public TAbstractStatement getStatement() {
		return fStatement;
	}
}
