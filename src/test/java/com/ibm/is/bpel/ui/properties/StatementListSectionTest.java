package com.ibm.is.bpel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.actions.StatementListAction;
import com.ibm.is.bpel.ui.commands.AddStatementCommand;
import com.ibm.is.bpel.ui.commands.RemoveStatementCommand;
import com.ibm.is.bpel.ui.wizards.StatementSelectionWizard;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.BPELEditor;

/**
 * U13: the statement kinds of the statements extension point, offered by the statement selection wizard of an
 * atomic sequence, added to and deleted from the sequence through its commands on the editor's command stack.
 */
class StatementListSectionTest {

	@Test
	void chosenKindIsAddedAndDeleted() throws Exception {
		BPELEditor editor = UITestHost.open();
		Invoke invoke = (Invoke) editor.createActivity(editor.getPaletteActions().stream()
				.filter(StatementListAction.class::isInstance).findFirst().orElseThrow());
		TAtomicSQLSnippetSequence sequence = (TAtomicSQLSnippetSequence) invoke.getEExtensibilityElements().get(0);
		int statements = sequence.getStatement().size();

		StatementSelectionWizard wizard = new StatementSelectionWizard();
		wizard.addPages();
		Shell shell = new Shell(UITestHost.host().getShell());
		wizard.getPages()[0].createControl(shell);
		shell.open();
		Combo kinds = UITestHost.find(shell, Combo.class, c -> true);
		assertEquals(4, kinds.getItemCount());
		kinds.select(kinds.indexOf("Retrieve Set"));
		UITestHost.select(kinds);
		assertTrue(wizard.performFinish());
		shell.dispose();

		editor.getCommandFramework().execute(new AddStatementCommand(sequence, wizard.getStatement()));
		assertEquals(statements + 1, sequence.getStatement().size());
		assertTrue(sequence.getStatement().get(statements) instanceof TRetrieveSetStatement);
		editor.getCommandFramework().execute(new RemoveStatementCommand(sequence, (com.ibm.bpe.customactivities.dma.model.TAbstractStatement) sequence.getStatement().get(statements)));
		assertEquals(statements, sequence.getStatement().size());
	}
}
