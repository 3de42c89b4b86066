/*
 * Runs the operation wizard against a services tier configured from a properties file, in a module
 * that already holds an Address type in the service's namespace. The helpers preset the
 * selection's server and ports, open the dialog without blocking, and fill the login fields before
 * pressing Next. Each test then checks the page error or whether the page is complete. After
 * Finish, the first test checks the selection and the files and business objects left in the
 * module.
 */
package com.ibm.is.bpel.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.wbit.ui.IndexSystemUtils;

/**
 * The operation wizard logs in to the services tier, lists its operations, and writes the service's WSDL
 * with the business objects that the module lacks; a wrong password or an unknown server is reported.
 */
class OperationSelectionWizardTest {

	@Test
	void picksAnOperationAndWritesItsBusinessObjects() throws Exception {
		UITestHost.tier("examples/infoserver/metadata.properties");
		IProject project = ProcessFixture.module("Operations");
		// Address is declared with a string city in the service's namespace, so it matches the
		// service's own Address and Finish must not write it again.
		ProcessFixture.file(project, "Address.xsd", "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"http://example.com/crm\">"
				+ "<xsd:complexType name=\"Address\"><xsd:sequence><xsd:element name=\"city\" type=\"xsd:string\"/></xsd:sequence>"
				+ "</xsd:complexType></xsd:schema>");
		SelectionResult selection = selection();
		OperationSelectionWizard wizard = new OperationSelectionWizard(project, selection);
		WizardDialog dialog = open(wizard);
		// A refused password and an unknown server must both produce exactly this message.
		String refused = Messages.getString("OperationSelectionWizardPage.ErrorMessageCouldNotConnectToServer");

		logIn(dialog, "localhost", "wrong");
		assertEquals(refused, dialog.getCurrentPage().getErrorMessage(), "a wrong password");
		logIn(dialog, "elsewhere", "secret");
		assertEquals(refused, dialog.getCurrentPage().getErrorMessage(), "an unknown server");
		logIn(dialog, "localhost", "secret");
		// Looked up after the accepted login; an operation is reached by the path of application,
		// service and operation.
		Tree operations = Widgets.find(dialog.getShell(), Tree.class).get(0);
		Widgets.select(operations, "CRM", "CustomerService", "getCustomer");
		UITestHost.press(dialog.getShell(), IDialogConstants.NEXT_LABEL);
		// After Next, the selection holds the target namespace of the chosen service.
		assertEquals("http://example.com/crm", selection.getNamespace());
		assertTrue(wizard.canFinish());
		UITestHost.press(dialog.getShell(), IDialogConstants.FINISH_LABEL);

		assertEquals("getCustomer", selection.getOperation().getOperation().getName());
		assertEquals("CRM", selection.getApplication().getName());
		assertTrue(project.getFile("CustomerService.wsdl").exists());
		// The index lists Customer as the only business object from WSDL files, so the written
		// WSDL carries Customer but no second Address.
		assertEquals(List.of("Customer"), List.of(IndexSystemUtils.getWSDLBusinessObjects(project, false)).stream()
				.map(bo -> bo.getIndexQName().getLocalName()).toList(), "the module's own Address is not written again");
		// No numbered copy of the WSDL exists, so the file was written once.
		assertFalse(project.getFile("CustomerService_1.wsdl").exists());
	}

	@Test
	void aBusinessObjectOfTheModuleWithAnotherElementTypeIsAConflict() throws Exception {
		UITestHost.tier("examples/infoserver/metadata.properties");
		IProject project = ProcessFixture.module("Conflicts");
		// Same Address name and namespace as the first test, but city is an int here; this
		// difference in element type is what the wizard reports as a conflict.
		ProcessFixture.file(project, "Address.xsd", "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"http://example.com/crm\">"
				+ "<xsd:complexType name=\"Address\"><xsd:sequence><xsd:element name=\"city\" type=\"xsd:int\"/></xsd:sequence>"
				+ "</xsd:complexType></xsd:schema>");
		SelectionResult selection = selection();
		OperationSelectionWizard wizard = new OperationSelectionWizard(project, selection);
		WizardDialog dialog = open(wizard);
		logIn(dialog, "localhost", "secret");
		Widgets.select(Widgets.find(dialog.getShell(), Tree.class).get(0), "CRM", "CustomerService", "getCustomer");
		UITestHost.press(dialog.getShell(), IDialogConstants.NEXT_LABEL);

		assertEquals(Messages.getString("BOCreationWizardPage.BOConflictErrorMessage"), dialog.getCurrentPage().getErrorMessage());
		assertFalse(wizard.canFinish(), "the module's Address has a city of another type");
		dialog.close();
	}

	@Test
	void aPortThatIsNoNumberKeepsThePageIncomplete() throws Exception {
		WizardDialog dialog = open(new OperationSelectionWizard(ProcessFixture.module("Ports"), selection()));
		List<Text> texts = Widgets.find(dialog.getShell(), Text.class);
		texts.get(1).setText("isadmin");
		texts.get(2).setText("secret");
		// The fourth field is the port; a value with a letter in it must not pass as a number.
		texts.get(3).setText("90x0");

		assertFalse(dialog.getCurrentPage().isPageComplete(), "Next would connect with the port 9080, not the one shown");
		dialog.close();
	}

	private static SelectionResult selection() {
		SelectionResult selection = new SelectionResult();
		selection.setServer("localhost");
		// Preset with the wizard's default service and bootstrap ports; the tests only retype
		// server, user and password.
		selection.setServicePort(OperationSelectionWizard.DEFAULT_WSDL_PORT);
		selection.setBootStrapPort(OperationSelectionWizard.DEFAULT_JNDI_PORT);
		return selection;
	}

	private static WizardDialog open(OperationSelectionWizard wizard) throws Exception {
		WizardDialog dialog = new WizardDialog(UITestHost.host().getShell(), wizard);
		// Not blocking, so open() returns and the test can fill the fields and press buttons.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private static void logIn(WizardDialog dialog, String server, String password) {
		List<Text> texts = Widgets.find(dialog.getShell(), Text.class);
		// Fields are found by index: server, user, password, with the port at index 3 as the port
		// test shows.
		texts.get(0).setText(server);
		texts.get(1).setText("isadmin");
		texts.get(2).setText(password);
		UITestHost.press(dialog.getShell(), IDialogConstants.NEXT_LABEL);
	}
}
