/*
 * Drives the retrieve set section. The first test picks a source set reference in the first tree
 * and accepts the proposed name of a new variable. It checks that name is a valid NCName, picks it
 * as the target in the second tree, and checks the statement's from, to and default query. The
 * second test adds a second set reference variable to the example process text and edits the
 * query. It then picks the other source and closes the question with the window's close button,
 * expecting the source to stay.
 */
package com.ibm.is.bpel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.xml.utils.XMLChar;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.TRetrieveSet;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.actions.RetrieveSetEntry;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.BPELEditor;

/**
 * A retrieve set's source set reference, a new target set variable (whose proposed name is a valid variable name,
 * as the variable's value section decides) and the query, chosen in its section.
 */
class RetrieveSetStatementSectionTest {

	@Test
	void sourceTargetAndQueryLandInTheStatement() throws Exception {
		BPELEditor editor = UITestHost.open();
		// The statement comes from the added activity's first extensibility element, the retrieve
		// set.
		TRetrieveSetStatement statement = ((TRetrieveSet) UITestHost.add(editor, RetrieveSetEntry.class).getEExtensibilityElements().get(0)).getStatement();
		Control sheet = UITestHost.host().getPropertySheet().getControl();
		Widgets.select(Widgets.find(sheet, Tree.class).get(0), "OpenOrders");
		// the new variable's name that the section proposes for the source, accepted as it is
		UITestHost.onDialog(shell -> UITestHost.press(shell, IDialogConstants.OK_LABEL));
		UITestHost.press(sheet, Messages.getString("RetrieveSetStatementSection.New_Variable_Button_Text"));
		List<?> variables = editor.getProcess().getVariables().getChildren();
		// The new variable is taken to be the last child of the process's variables.
		String target = ((BPELVariable) variables.get(variables.size() - 1)).getName();
		// The name doubles as the failure message.
		assertTrue(XMLChar.isValidNCName(target), target);

		// The second tree of the sheet lists the target variables.
		List<Tree> trees = Widgets.find(sheet, Tree.class);
		Widgets.select(trees.get(1), target);
		assertEquals("OpenOrders", statement.getFrom().getVariable());
		assertEquals(target, statement.getTo().getVariable());
		// The default query wraps the display name and the variable in braces and ends with WHERE
		// 0=0.
		assertEquals("SELECT * FROM {" + Messages.getString("RetrieveSetStatementSection.DefaultSetRefDisplayName") + "/OpenOrders} WHERE 0=0",
				ProcessFixture.text(statement.getFrom().getBody()));
	}

	@Test
	void closingTheQuestionKeepsTheSourceAndQuery() throws Exception {
		String bpel = Files.readString(Path.of("examples/ui/OrderProcess.bpel"));
		// The extra variable is inserted right after the opening variables tag, typed as a set
		// reference, so it can be picked as a second source.
		BPELEditor editor = UITestHost.open(bpel.replace("<variables>", "<variables>\n    <variable name=\"ClosedOrders\""
				+ " xmlns:t=\"http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma/types\" type=\"t:SetReference\"/>"));
		TRetrieveSetStatement statement = ((TRetrieveSet) UITestHost.add(editor, RetrieveSetEntry.class).getEExtensibilityElements().get(0)).getStatement();
		Control sheet = UITestHost.host().getPropertySheet().getControl();
		Tree source = Widgets.find(sheet, Tree.class).get(0);
		Widgets.select(source, "OpenOrders");
		// Appending to the query makes it differ from the default, which is what raises the
		// question.
		Widgets.find(sheet, StyledText.class).get(0).append(" AND 1=1");
		// the question whether the own query may be replaced, closed with the window's close button
		UITestHost.onDialog(shell -> {
			assertEquals(Messages.getString("RetrieveSetStatementSection.ChangeSourceDialogTitle"), shell.getText());
			shell.close();
		});
		Widgets.select(source, "ClosedOrders");
		// Closing the question must leave the earlier source in place.
		assertEquals("OpenOrders", statement.getFrom().getVariable());
	}
}
