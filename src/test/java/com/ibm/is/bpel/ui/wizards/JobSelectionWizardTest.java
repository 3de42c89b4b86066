/*
 * Opens the job wizard in a dialog that does not block and fills its login fields twice, first
 * with a refused password and then with an accepted one. The settings property is set before the
 * host and the wizard are created. After each press of the list button the test checks the page
 * error, the project tree and the job the wizard reports as selected.
 */
package com.ibm.is.bpel.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.ds.DSClientImpl;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.datastage.JobParameter;

/** The DataStage job wizard lists the engine's projects, jobs and parameters; a wrong password is reported. */
class JobSelectionWizardTest {

	@Test
	void listsTheJobsOfTheEngine() throws Exception {
		// Set first, before the host and the wizard are created, so the settings path is in place
		// by the time the jobs are listed.
		System.setProperty(DSClientImpl.SETTINGS_PROPERTY, "examples/infoserver/datastage.properties");
		UITestHost.host();
		JobSelectionWizard wizard = new JobSelectionWizard();
		WizardDialog dialog = new WizardDialog(UITestHost.host().getShell(), wizard);
		// Without this, open() would block until the dialog closed, and the test could not drive
		// the dialog.
		dialog.setBlockOnOpen(false);
		dialog.open();
		Tree tree = Widgets.find(dialog.getShell(), Tree.class).get(0);

		listJobs(dialog, "wrong");
		assertTrue(dialog.getCurrentPage().getErrorMessage().contains("dshost"), "a refused login names the server");
		assertEquals(0, tree.getItemCount());

		listJobs(dialog, "secret");
		assertEquals(List.of("Warehouse", "Staging"), List.of(tree.getItem(0).getText(), tree.getItem(1).getText()));
		// A job node is reached through its project and then its label, which joins the job name
		// and its description with " - ".
		Widgets.select(tree, "Warehouse", "LoadCustomers - Loads the customers into the warehouse");
		List<String> parameters = new ArrayList<String>();
		// getParameters yields plain objects, so each one is cast to read its name; the expected
		// list fixes their order.
		for (Object parameter : wizard.getJob().getParameters()) {
			parameters.add(((JobParameter) parameter).getParameterName());
		}
		assertEquals(List.of("SourceFile", "TargetTable"), parameters);
		Widgets.select(tree, "Staging");
		assertNull(wizard.getJob(), "a project is no job");
		dialog.close();
	}

	private static void listJobs(WizardDialog dialog, String password) {
		// Relies on the order in which the Text widgets are found: server, then user, then
		// password.
		List<Text> texts = Widgets.find(dialog.getShell(), Text.class);
		texts.get(0).setText("dshost");
		texts.get(1).setText("dsadm");
		texts.get(2).setText(password);
		UITestHost.press(dialog.getShell(), Messages.getString("JobSelectionWizardPage.List_Jobs_Button_Text"));
	}
}
