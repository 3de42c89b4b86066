/*
 * Exercises the Information Service section against a tier started from a metadata settings file.
 * Browse opens a login and operation wizard. Finishing it fills the statement's operation,
 * service, server, port, input and output, plus a WSDL URI built from the tier's HTTP port. The
 * parameter table then opens a variable wizard, which is cancelled. Details opens a password
 * prompt followed by a details dialog whose tabs are counted. Each handler is queued with onDialog
 * before the press that opens its dialog.
 */
package com.ibm.is.bpel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.actions.InfoServiceAction;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.BPELEditor;
import com.ibm.wbit.ui.host.WIDHost;

/**
 * The Information Service section: Browse picks an operation, whose parameters land on the activity
 * with the services tier's WSDL URL and their descriptions; Cancel in the mapping wizard keeps a parameter's
 * mapping; Details asks for the user and shows the operation's details.
 */
class InfoServiceStatementSectionTest {

	@Test
	void browseMapsTheOperationAndDetailsShowIt() throws Exception {
		// tier returns the HTTP port the started tier listens on; the expected WSDL URL is built
		// from it.
		int httpPort = UITestHost.tier("examples/infoserver/metadata.properties");
		WIDHost host = UITestHost.host();
		BPELEditor editor = host.openEditor(ProcessFixture.process(ProcessFixture.module("InfoService"), "Order",
				"town", "{http://www.w3.org/2001/XMLSchema}string"));
		Invoke invoke = ProcessFixture.add(editor.getProcess(), new InfoServiceAction());
		// Selecting the invoke puts its section on the sheet, where the Browse and Details buttons
		// are pressed.
		editor.selectModelObject(invoke);
		TInvokeInformationServiceStatement statement = ProcessFixture.find(invoke, TInvokeInformationServiceStatement.class);

		UITestHost.onDialog(dialog -> {
			List<Text> texts = Widgets.find(dialog, Text.class);
			texts.get(0).setText("localhost");
			texts.get(1).setText("isadmin");
			texts.get(2).setText("secret");
			UITestHost.press(dialog, IDialogConstants.NEXT_LABEL);
			Widgets.select(Widgets.find(dialog, Tree.class).get(0), "CRM", "CustomerService", "findCustomers");
			UITestHost.press(dialog, IDialogConstants.NEXT_LABEL);
			UITestHost.press(dialog, IDialogConstants.FINISH_LABEL);
		});
		UITestHost.press(host.getShell(), Messages.getString("InfoServerUI.BrowseLabel"));
		assertEquals("findCustomers", statement.getOperation());
		assertEquals("CustomerService", statement.getService());
		assertEquals("localhost", statement.getServer());
		assertEquals(2809, statement.getBootstrapPort());
		assertEquals("city", ((TInvokeInformationServiceParameter) statement.getInput().get(0)).getName());
		assertEquals("{http://example.com/crm}Customer", statement.getOutput().getType());
		// The service URI is read through eGet with the package's feature.
		assertEquals("http://localhost:" + httpPort + "/wisd/CRM/CustomerService/wsdl/CustomerService.wsdl",
				statement.eGet(DmaPackage.eINSTANCE.getTInvokeInformationServiceStatement_ServiceURI()));
		// The table with two rows is taken as the parameter table; column 5 of a row holds the
		// parameter's description.
		Table parameters = UITestHost.find(host.getShell(), Table.class, t -> t.getItemCount() == 2);
		assertEquals("The city the customers live in", parameters.getItem(0).getText(5));

		UITestHost.onDialog(wizard -> {
			Widgets.select(Widgets.find(wizard, Tree.class).get(0), "town");
			UITestHost.press(wizard, IDialogConstants.CANCEL_LABEL);
		});
		// Row 0, column 2 opens the variable wizard queued above. Choosing town and then
		// cancelling must leave the variable unset.
		Widgets.editCell(parameters, 0, 2);
		assertNull(((TInvokeInformationServiceParameter) statement.getInput().get(0)).getVariable(), "Cancel keeps the mapping");

		// A list lets the nested lambda record a count from inside the password handler.
		List<Integer> tabs = new ArrayList<Integer>();
		UITestHost.onDialog(password -> {
			// The details handler is queued while the password prompt is still open, so it is in
			// place before OK lets the details dialog appear.
			countTabsOfNextDialog(tabs);
			UITestHost.press(password, IDialogConstants.OK_LABEL);
		});
		UITestHost.press(host.getShell(), Messages.getString("InfoServerUI.DetailsLabel"));
		// Waiting for jobs lets any job started by Details finish before the count is read.
		host.waitForJobs();
		// Exactly one details dialog must have been seen, and it must have had two tabs.
		assertEquals(List.of(2), tabs, "the service's page and the integrator's");
	}

	/** Counts the tabs of the details dialog that opens next, and closes it. */
	private static void countTabsOfNextDialog(List<Integer> tabs) {
		try {
			UITestHost.onDialog(details -> {
				tabs.add(Widgets.find(details, CTabFolder.class).get(0).getItemCount());
				details.close();
			});
		} catch (Exception e) {
			// onDialog throws a checked exception that the calling lambda cannot pass on, so the
			// exception is wrapped.
			throw new IllegalStateException(e);
		}
	}
}
