/*
 * Runs a two-step wizard: the SQX file page first, then the conversion page, which needs the file
 * page directly before it. On Finish, the SQL body comes from the conversion page if that page is
 * showing, and from the file page otherwise. The result is stored for getStatement.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.SQLParser;

import org.eclipse.jface.wizard.Wizard;

/**
 * Creates the wizard for importing an SQL statement from an SQX file.
 * 
 */
public class ImportSqlStatementWizard extends Wizard {

    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();
    
	private ConvertTablesAndParameterPage fConvertPage;
	private SelectSqxFilePage fSelectSqxPage;
	private TSqlBody fSqlBody;

	public ImportSqlStatementWizard() {
		setWindowTitle(Messages.getString("ImportSqlStatementWizard.Window_Title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/im_SQL_wizban.gif")); //$NON-NLS-1$		
	}

	/**
	 * If reading the file fails, the exception is logged and the wizard still closes; fSqlBody
	 * then keeps its earlier value, which is null if nothing was built.
	 */
	public boolean performFinish() {
		try {
            buildStatement();
        } catch (SQLParser.CouldNotReadSQXFileException e) {
            UIPlugin.getPlugin().logException(e, true);
        }
		return true;
	}
	
	// determine the source for the SQL statement: either from an SQX File or with converted table references
	private ISqlStatementProvider getStatementProvider() {
		// Finishing from the first page ignores the conversion page, so no table conversions are
		// applied.
		if (fConvertPage.isCurrentPage()) {
			return fConvertPage;
		} else {
			return fSelectSqxPage;
		}
	}
	
	private void buildStatement() throws SQLParser.CouldNotReadSQXFileException {
		fSqlBody = getStatementProvider().getSqlBody(); 		
	}
	
	public TSqlBody getStatement(){
		return fSqlBody;
	}
	
	public void addPages() {
		super.addPages();
		fConvertPage = new ConvertTablesAndParameterPage(Messages.getString("ImportSqlStatementWizard.Convert_Tables_Page_Titel")); //$NON-NLS-1$
		fSelectSqxPage = new SelectSqxFilePage(Messages.getString("ImportSqlStatementWizard.Select_Sqx_Files_Page_Titel")); //$NON-NLS-1$
		// The order matters: the conversion page gets the file page through getPreviousPage and
		// casts it to SelectSqxFilePage.
		addPage(fSelectSqxPage);
		addPage(fConvertPage);
	}
}
