/*
 * Adds a statement list activity and opens its New dialog. It records how many kinds the combo
 * offers, chooses the retrieve set kind, and checks that one statement of that type is appended to
 * the atomic sequence. Delete then brings the count back.
 */
package com.ibm.is.bpel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.actions.StatementListEntry;
import com.ibm.wbit.bpel.ui.BPELEditor;

/**
 * The section's New button offers the statement kinds of the statements extension point and adds the chosen
 * kind to the atomic sequence; Delete removes it.
 */
class StatementListSectionTest {

	@Test
	void chosenKindIsAddedAndDeleted() throws Exception {
		BPELEditor editor = UITestHost.open();
		TAtomicSQLSnippetSequence sequence = (TAtomicSQLSnippetSequence) UITestHost.add(editor, StatementListEntry.class).getEExtensibilityElements().get(0);
		// Counting first keeps the checks valid whatever statements the new activity starts with.
		int statements = sequence.getStatement().size();
		Control sheet = UITestHost.host().getPropertySheet().getControl();
		int[] kinds = new int[1];
		UITestHost.onDialog(shell -> {
			Combo combo = UITestHost.find(shell, Combo.class, c -> true);
			kinds[0] = combo.getItemCount();
			// indexOf returns -1 if "Retrieve Set" is missing, and the statement type check below
			// then fails.
			combo.select(combo.indexOf("Retrieve Set"));
			// Selecting through the API fires no event, so the selection is sent explicitly.
			UITestHost.select(combo);
			UITestHost.press(shell, IDialogConstants.OK_LABEL);
		});
		UITestHost.press(sheet, Messages.getString("StatementListSection.New_Statement_Button_Text"));
		assertEquals(4, kinds[0]);
		assertEquals(statements + 1, sequence.getStatement().size());
		// The new statement sits at the old size's index, that is, at the end.
		assertTrue(sequence.getStatement().get(statements) instanceof TRetrieveSetStatement);

		UITestHost.press(sheet, Messages.getString("StatementListSection.Delete_Statement_Button_Text"));
		assertEquals(statements, sequence.getStatement().size());
	}
}
