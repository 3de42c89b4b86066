package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.SQLParser;

import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard which lets the user import sql statements from sqx files.
 */
public class ImportSqlStatementWizard extends Wizard {
	
	public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n" ; //$NON-NLS-1$
	
	private ConvertTablesAndParameterPage fConvertPage;
	private SelectSqxFilePage fSelectSqxPage;

	private TSqlBody fSqlBody;

	public ImportSqlStatementWizard() {
		super();
		setWindowTitle(Messages.getString(
			"ImportSqlStatementWizard.Window_Title")); //$NON-NLS-1$
		
		setDefaultPageImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor(
				"wizban/im_SQL_wizban.gif")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		try {
			buildStatement();
		} catch (SQLParser.CouldNotReadSQXFileException e) {
			UIPlugin.getPlugin().logException(e, true);
		}
		return true;
	}

	/**
	 * Returns the statement provider that defines where the statement came from.
	 *
	 * @return the statement provider.
	 */
	private ISqlStatementProvider getStatementProvider() {
		if (fConvertPage.isCurrentPage()) {
			return fConvertPage;
		} else {
			return fSelectSqxPage;
		}
	}
	
	/**
	 * Build the statement that will be returned by the wizard.
	 * 
	 * @throws SQLParser.CouldNotReadSQXFileException 
	 */
	private void buildStatement() throws SQLParser.CouldNotReadSQXFileException {
		fSqlBody = getStatementProvider().getSqlBody();
	}
	
	/**
	 * Returns the SQL body that has been defined by the wizard.
	 * 
	 * @return the SQL body of the statement.
	 */
	public TSqlBody getStatement() {
		return fSqlBody;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		super.addPages();

		fConvertPage = new ConvertTablesAndParameterPage(
				Messages.getString("ImportSqlStatementWizard.Convert_Tables_Page_Titel")); //$NON-NLS-1$
		fSelectSqxPage = new SelectSqxFilePage(
				Messages.getString("ImportSqlStatementWizard.Select_Sqx_Files_Page_Titel")); //$NON-NLS-1$

		addPage(fSelectSqxPage);
		addPage(fConvertPage);
		
	}
}
