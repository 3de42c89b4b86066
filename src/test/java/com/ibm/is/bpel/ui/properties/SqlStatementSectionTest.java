/*
 * Fills an SQL statement through its section with a data source, then SQL text with an input table
 * and an input parameter inserted at the caret, and finally a result set reference. edit queues a
 * handler and then presses a section button. The handler presses any given wizard buttons, types
 * the display name when one is given, picks the variable and confirms with OK.
 */
package com.ibm.is.bpel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippet;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.actions.SqlStatementEntry;
import com.ibm.wbit.bpel.ui.BPELEditor;

/**
 * The data source, SQL text, an input table and parameter and a result set reference of an SQL statement,
 * edited through its section's editor, buttons and wizards, land in the statement.
 */
class SqlStatementSectionTest {

	/** Presses the section's button; the wizard that opens is answered: the variable chosen, a display name typed. */
	private static void edit(String button, String variable, String displayName, String... wizardButtons) throws Exception {
		// The handler has to be queued before the press, since the press opens the dialog.
		UITestHost.onDialog(shell -> {
			for (String wizardButton : wizardButtons) {
				UITestHost.press(shell, wizardButton);
			}
			// A null display name leaves the wizard's first text field as it is.
			if (displayName != null) {
				Widgets.find(shell, Text.class).get(0).setText(displayName);
			}
			Widgets.select(Widgets.find(shell, Tree.class).get(0), variable);
			UITestHost.press(shell, IDialogConstants.OK_LABEL);
		});
		UITestHost.press(UITestHost.host().getPropertySheet().getControl(), Messages.getString(button));
	}

	@Test
	void eachValueLandsInTheStatement() throws Exception {
		BPELEditor editor = UITestHost.open();
		TSqlSnippetStatement statement = ((TSqlSnippet) UITestHost.add(editor, SqlStatementEntry.class).getEExtensibilityElements().get(0)).getStatement();
		StyledText text = UITestHost.find(UITestHost.host().getPropertySheet().getControl(), StyledText.class, t -> true);

		edit("SqlStatementSection.Edit_Data_Source_Button", "OrderDB", null);
		text.setText("SELECT * FROM ");
		// Moving the caret to the end makes the inserted table reference follow the typed text.
		text.setCaretOffset(text.getCharCount());
		edit("SqlStatementSection.Input_Table_Button_Text", "OpenOrders", "orders");
		text.append(" WHERE NAME = ");
		text.setCaretOffset(text.getCharCount());
		edit("SqlStatementSection.Input_Parameter_Button_Text", "customer", "name");
		// The New button of the result set reference page is pressed before the variable is
		// picked.
		edit("SqlStatementSection.Edit_Set_Reference_Button", "OpenOrders", null, Messages.getString("ResultSetReferencesWizardPage.New_Button_Text"));

		assertEquals("OrderDB", statement.getDataSource().getVariable());
		// An input table is written as {display name/variable} and an input parameter as :display
		// name/variable.
		assertEquals("SELECT * FROM {orders/OpenOrders} WHERE NAME = :name/customer", ProcessFixture.text(statement.getBody()));
		assertEquals("OpenOrders", ((TResultSetReference) statement.getResultSetReference().get(0)).getVariable());
	}
}
