package com.ibm.is.bpel.ui.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.junit.jupiter.api.Test;

import com.ascential.rti.metadata.MetaData;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.util.GetMetaData;

/**
 * U11: the details of an operation: the service's page (with its description page), then the pages registered for
 * the operation's type (the DataStage job's reports in a browser).
 */
class ServiceDetailsDialogTest {

	@Test
	void showsTheServiceAndTheOperationsTypePages() throws Exception {
		System.setProperty(MetaData.SETTINGS_PROPERTY, "examples/infoserver/metadata.properties");
		UITestHost.host();
		GetMetaData metaData = new GetMetaData("localhost", "isadmin", "secret", 2809, 9080);
		metaData.run(new NullProgressMonitor());
		InfoServerOperation[] operations = metaData.getInfoServerMetaData().getProjects()[0].getApplications()[0].getServices()[0].getOperations();

		CTabFolder tabs = open(operations[1], metaData);
		assertEquals(2, tabs.getItemCount(), "an Information Integrator operation");
		assertEquals(List.of(Messages.getString("DefaultServiceDetailsPage.TabName"), "Information Integrator"),
				List.of(tabs.getItem(0).getText(), tabs.getItem(1).getText()), "readable tab labels");
		assertTrue(Widgets.find(tabs.getItem(0).getControl(), Label.class).stream().anyMatch(l -> "crm-team".equals(l.getText())));
		assertEquals("http://crm.example.com/services/CustomerService.html", Widgets.find(tabs.getItem(0).getControl(), Hyperlink.class).get(0).getText());
		List<String> labels = Widgets.find(tabs.getItem(1).getControl(), Label.class).stream().map(Label::getText).toList();
		assertTrue(labels.containsAll(List.of(Messages.getString("IIDetails.Databas_Label"), "CRMDB")), labels.toString());

		assertEquals(1, open(operations[2], metaData).getItemCount(), "an operation of no known type: the service's page alone");

		tabs = open(operations[0], metaData);
		assertEquals(2, tabs.getItemCount(), "a DataStage operation");
		assertEquals(1, Widgets.find(tabs.getItem(1).getControl(), Browser.class).size(), "its job report's browser");
	}

	private static CTabFolder open(InfoServerOperation operation, GetMetaData metaData) throws Exception {
		ServiceDetailsDialog dialog = new ServiceDetailsDialog(UITestHost.host().getShell(), null, operation, metaData.getAuthentication());
		dialog.setBlockOnOpen(false);
		dialog.open();
		return Widgets.find(dialog.getShell(), CTabFolder.class).get(0);
	}
}
