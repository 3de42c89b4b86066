/*
 * Wizard that hosts a single page for entering result set references. The page is built in the
 * constructor around the wizard command from the superclass and the given input object. The
 * statement to edit is forwarded to that page.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.Messages;

import org.eclipse.emf.ecore.EObject;

/**
 * Wizard for entering result set references.
 * 
 */
public class ResultSetReferencesWizard extends AbstractCompoundCommandWizard  {

	/** Generic Copyright Statement */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of ExampleCo\n5724-I66\n\u00a9 Copyright ExampleCo Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n\n".intern();
	
	/**
	 * Created in the constructor, so setInputStatement works even before addPages is called.
	 */
	private ResultSetReferencesWizardPage fResultSetReferencesWizardPage;
	
	public ResultSetReferencesWizard(EObject input) {
		super();
		setWindowTitle(Messages.getString("ResultSetReferencesWizard.Window_Title"));
		// The page shares the compound command obtained from the superclass, so its edits go into
		// that command.
		fResultSetReferencesWizardPage = new ResultSetReferencesWizardPage(Messages.getString("ResultSetReferencesWizard.Result_Set_Reference_Page_Title"),getWizardCommand(),input);
	}
	
	public void addPages() {
		// Pages added by the superclass come before this one.
		super.addPages();
		addPage(fResultSetReferencesWizardPage);
	}
	
    /**
     * Set the new input statement to modify
     * @param statement
     */
    public void setInputStatement(TSqlSnippetStatement statement) {
        // Passes the statement straight to the page, which holds the editing state.
        fResultSetReferencesWizardPage.setStatementInput(statement);
    }

}
