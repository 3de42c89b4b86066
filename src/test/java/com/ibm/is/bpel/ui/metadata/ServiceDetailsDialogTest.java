/*
 * Looks up the metadata of a local services tier set up from the example settings and opens the
 * details dialog without blocking for operations of the first service. A known operation type gets
 * the service page plus a type page, and an unknown type gets the service page alone. The job
 * operation's report loads into a browser from the tier's web server, on the free port that
 * UITestHost.tier picks, so the test pumps the display until the report arrives. A second test
 * passes changed credentials so the report's login fails. It checks that an error dialog, answered
 * through UITestHost.onDialog, is shown while the details dialog stays open.
 */
package com.ibm.is.bpel.ui.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.junit.jupiter.api.Test;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.util.GetMetaData;

/**
 * The details of an operation: the service's page (with its description page), then the pages registered for
 * the operation's type (the DataStage job's report in a browser, from the services tier's web server).
 */
class ServiceDetailsDialogTest {

	@Test
	void showsTheServiceAndTheOperationsTypePages() throws Exception {
		GetMetaData metaData = lookUp();
		// The example tier's first service lists a job operation at index 0, an integrator
		// operation at 1 and one of no known type at 2.
		InfoServerOperation[] operations = metaData.getInfoServerMetaData().getProjects()[0].getApplications()[0].getServices()[0].getOperations();

		CTabFolder tabs = open(operations[1], metaData);
		assertEquals(2, tabs.getItemCount(), "an Information Integrator operation");
		assertEquals(List.of(Messages.getString("DefaultServiceDetailsPage.TabName"), "Information Integrator"),
				List.of(tabs.getItem(0).getText(), tabs.getItem(1).getText()), "readable tab labels");
		// The service page must show the example's label text and, below, its description link.
		assertTrue(Widgets.find(tabs.getItem(0).getControl(), Label.class).stream().anyMatch(l -> "crm-team".equals(l.getText())));
		assertEquals("http://crm.example.com/services/CustomerService.html", Widgets.find(tabs.getItem(0).getControl(), Hyperlink.class).get(0).getText());
		List<String> labels = Widgets.find(tabs.getItem(1).getControl(), Label.class).stream().map(Label::getText).toList();
		// containsAll ignores order and any other labels; on failure the whole label list is
		// printed.
		assertTrue(labels.containsAll(List.of(Messages.getString("IIDetails.Databas_Label"), "CRMDB")), labels.toString());

		assertEquals(1, open(operations[2], metaData).getItemCount(), "an operation of no known type: the service's page alone");

		tabs = open(operations[0], metaData);
		assertEquals(2, tabs.getItemCount(), "a DataStage operation");
		Browser report = Widgets.find(tabs.getItem(1).getControl(), Browser.class).get(0);
		// The report arrives over HTTP while the display runs, so events are dispatched until it
		// shows the written-rows text or 30 seconds pass.
		for (long end = System.currentTimeMillis() + 30000; !report.getText().contains("Rows written") && System.currentTimeMillis() < end;) {
			report.getDisplay().readAndDispatch();
		}
		assertTrue(report.getText().contains("<h1>Job report: GetCustomerJob</h1>"), "the job report, from the tier's web server: " + report.getText());
	}

	@Test
	void aReportThatTheTierRefusesLeavesTheDialogOpen() throws Exception {
		GetMetaData metaData = lookUp();
		InfoServerOperation job = metaData.getInfoServerMetaData().getProjects()[0].getApplications()[0].getServices()[0].getOperations()[0];
		boolean[] told = { false };
		// The answer is registered before the dialog opens: onDialog polls every 50 ms, for
		// roughly ten seconds, for a visible shell other than the main window. A failed title
		// assertion just means it keeps polling.
		UITestHost.onDialog(shell -> {
			assertEquals(Messages.getString("DmaUIUtil.ErrorMessafeDialogTitle"), shell.getText());
			UITestHost.press(shell, IDialogConstants.OK_LABEL);
			// told is a one-element array so the lambda can set it.
			told[0] = true;
		});
		// the password has changed on the tier since the lookup: the job report's silent login fails
		ServiceDetailsDialog dialog = new ServiceDetailsDialog(UITestHost.host().getShell(), null, job, ISMetaDataLookup.createAuthObject("isadmin", "changed"));
		// Without this, open would run its own event loop and the assertions below would wait
		// until the dialog closed.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// Both tabs are built even though the report's login will fail.
		assertEquals(2, Widgets.find(dialog.getShell(), CTabFolder.class).get(0).getItemCount());
		// Dispatching events lets the poll timer and the failing login run on the display thread.
		for (long end = System.currentTimeMillis() + 30000; !told[0] && System.currentTimeMillis() < end;) {
			dialog.getShell().getDisplay().readAndDispatch();
		}
		assertTrue(told[0], "the failed login is told to the user");
	}

	/** The operations of the tier of the example settings, looked up as isadmin. */
	private static GetMetaData lookUp() throws Exception {
		// The tier is set up first so the lookup below reaches its web server on the port written
		// into the settings copy.
		int httpPort = UITestHost.tier("examples/infoserver/metadata.properties");
		UITestHost.host();
		GetMetaData metaData = new GetMetaData("localhost", "isadmin", "secret", 2809, httpPort);
		// The lookup runs on the test thread with a monitor that reports nothing, so the metadata
		// is ready when run returns.
		metaData.run(new NullProgressMonitor());
		return metaData;
	}

	private static CTabFolder open(InfoServerOperation operation, GetMetaData metaData) throws Exception {
		// The lookup's authentication is reused, so the report's login uses the same credentials
		// as the lookup.
		ServiceDetailsDialog dialog = new ServiceDetailsDialog(UITestHost.host().getShell(), null, operation, metaData.getAuthentication());
		dialog.setBlockOnOpen(false);
		dialog.open();
		// Only the dialog's first tab folder is inspected.
		return Widgets.find(dialog.getShell(), CTabFolder.class).get(0);
	}
}
