/*
 * Drives the job statement's property section through its dialogs. The first test points the job
 * client at a settings file, logs in through the job selection wizard, picks a job and imports its
 * parameters. It then maps the first parameter to a string variable through a second wizard,
 * opened from the parameter table. The second test reads whether the variable wizard's OK button
 * is enabled before any choice, then cancels. Each dialog handler is queued with onDialog before
 * the press that opens its dialog.
 */
package com.ibm.is.bpel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.ds.DSClientImpl;
import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.actions.DataStageJobEntry;
import com.ibm.wbit.bpel.ui.BPELEditor;

/** A DataStage job's parameters, imported in its section, are mapped to the process's variables. */
class DataStageJobStatementSectionTest {

	@Test
	void importedParametersMapToVariables() throws Exception {
		// The system property names the settings file the job client reads. It is set before the
		// editor opens, and it stays set for later tests in the same JVM.
		System.setProperty(DSClientImpl.SETTINGS_PROPERTY, "examples/infoserver/datastage.properties");
		BPELEditor editor = UITestHost.host().openEditor(ProcessFixture.process(ProcessFixture.module("DataStage"), "Load",
				"customerFile", "{http://www.w3.org/2001/XMLSchema}string"));
		TDsJobStatement statement = ProcessFixture.find(UITestHost.add(editor, DataStageJobEntry.class), TDsJobStatement.class);
		Control sheet = UITestHost.host().getPropertySheet().getControl();

		UITestHost.onDialog(wizard -> {
			List<Text> texts = Widgets.find(wizard, Text.class);
			texts.get(0).setText("dshost");
			texts.get(1).setText("dsadm");
			texts.get(2).setText("secret");
			UITestHost.press(wizard, Messages.getString("JobSelectionWizardPage.List_Jobs_Button_Text"));
			Widgets.select(Widgets.find(wizard, Tree.class).get(0), "Warehouse", "LoadCustomers");
			UITestHost.press(wizard, IDialogConstants.OK_LABEL);
		});
		// This press opens the wizard queued just above; once it returns, the imported parameters
		// are already on the statement.
		UITestHost.press(sheet, Messages.getString("DataStageJobStatementSection.Import_Parameter_Button_Text"));
		TDsJobParameter sourceFile = (TDsJobParameter) statement.getParameter().get(0);
		assertEquals("SourceFile", sourceFile.getName());

		UITestHost.onDialog(wizard -> {
			Widgets.select(Widgets.find(wizard, Tree.class).get(0), "customerFile");
			UITestHost.press(wizard, IDialogConstants.OK_LABEL);
		});
		// The sheet's table with two rows is taken as the imported parameters. Editing row 0,
		// column 1 opens the variable wizard queued just above.
		Widgets.editCell(UITestHost.find(sheet, Table.class, t -> t.getItemCount() == 2), 0, 1);
		assertEquals("customerFile", sourceFile.getVariable());
	}

	@Test
	void noVariableChosenNoFinish() throws Exception {
		BPELEditor editor = UITestHost.host().openEditor(ProcessFixture.process(ProcessFixture.module("DataStage"), "Pick",
				"server", "{http://www.w3.org/2001/XMLSchema}string"));
		UITestHost.add(editor, DataStageJobEntry.class);
		// An array lets the lambda write the result. It starts true, so the assertion also fails
		// if the handler never runs.
		boolean[] okEnabled = { true };
		UITestHost.onDialog(wizard -> {
			// Mnemonic ampersands are stripped from the button text before it is compared with the
			// OK label.
			okEnabled[0] = UITestHost.find(wizard, Button.class, b -> IDialogConstants.OK_LABEL.equals(b.getText().replace("&", ""))).isEnabled();
			UITestHost.press(wizard, IDialogConstants.CANCEL_LABEL);
		});
		UITestHost.press(UITestHost.host().getPropertySheet().getControl(), Messages.getString("DataStageJobStatementSection.Edit_Server_Button"));
		assertFalse(okEnabled[0], "OK before a variable is chosen");
	}
}
