/*
 * Runs the SQL section's import wizard from the properties view and checks the statement it
 * writes. The test creates a schema file, a valid .sqx file and a broken one, and adds an SQL
 * statement to a new process. It installs a handler that walks the wizard's pages, then presses
 * the import button that opens the wizard.
 */
package com.ibm.is.bpel.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.TSqlSnippet;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.actions.SqlStatementEntry;
import com.ibm.wbit.bpel.ui.BPELEditor;

/**
 * The SQL statement of a .sqx file of the workspace imported through the SQL section's import wizard: the
 * table chosen and the host variables become inputs; a file that can't be read is reported.
 */
class ImportSqlStatementWizardTest {

	/** Selects the row of the visible table that holds the text. */
	private static void select(WizardDialog dialog, String row) {
		// Takes the first table found on the shell as the table of the current page.
		Table table = UITestHost.find(dialog.getShell(), Table.class, t -> true);
		TableItem item = Arrays.stream(table.getItems()).filter(i -> i.getText().equals(row)).findFirst().orElseThrow();
		// setSelection alone sends no selection event; UITestHost.select fires the one the page
		// reacts to.
		table.setSelection(item);
		UITestHost.select(table);
	}

	@Test
	void tablesAndHostVariablesBecomeInputs() throws Exception {
		IProject module = ProcessFixture.project("SqxModule");
		ProcessFixture.file(module, "orders.xmi", "<RDBSchema:RDBDatabase xmlns:xmi=\"http://www.omg.org/XMI\" xmi:version=\"2.0\" "
				+ "xmlns:RDBSchema=\"http:///com/ibm/etools/rdbschema.ecore\" name=\"ORDERS\"/>");
		ProcessFixture.file(module, "orders.sqx", "<SQLStatement><Schema>orders.xmi</Schema>"
				+ "<SelectStatement>SELECT * FROM ORDERS WHERE ID = :id</SelectStatement></SQLStatement>");
		// An unclosed element, so reading this file fails.
		ProcessFixture.file(module, "broken.sqx", "<SQLStatement><SelectStatement>");
		BPELEditor editor = UITestHost.open();
		TSqlSnippetStatement statement = ((TSqlSnippet) UITestHost.add(editor, SqlStatementEntry.class).getEExtensibilityElements().get(0)).getStatement();
		// A one-element array lets the lambda hand the error message back to the test.
		String[] error = new String[1];
		UITestHost.onDialog(shell -> {
			// The wizard dialog is reached through the shell's data.
			WizardDialog dialog = (WizardDialog) shell.getData();
			select(dialog, "broken.sqx");
			// The error is read right after broken.sqx is chosen, before choosing a valid file
			// replaces it.
			error[0] = dialog.getCurrentPage().getErrorMessage();
			select(dialog, "orders.sqx");
			UITestHost.press(shell, IDialogConstants.NEXT_LABEL);
			// On the next page, ORDERS is the table to convert into an input.
			select(dialog, "ORDERS");
			UITestHost.press(shell, Messages.getString("ConvertTablesAndParameterPage.Convert_Table_Button_Text"));
			UITestHost.press(shell, IDialogConstants.FINISH_LABEL);
		});
		// The handler is registered first because this press opens the wizard.
		UITestHost.press(UITestHost.host().getPropertySheet().getControl(), Messages.getString("SqlStatementSection.Import_SQL_Button_Text"));

		assertEquals(Messages.getString("SelectSqxFilePage.Error_Message_Corrupt_File_IO_Exception"), error[0]);
		// The table becomes {ORDERS/null} with alias ORDERS1, and the host variable becomes
		// :id/null.
		assertEquals("SELECT * FROM {ORDERS/null} ORDERS1 WHERE ID = :id/null", ProcessFixture.text(statement.getBody()));
	}
}
