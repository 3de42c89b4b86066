/*
 * Runs element renames through the refactoring processor and checks the Information Service
 * parameters saved in a process. The first three tests follow the same steps. Each builds a module
 * and a process with ProcessFixture and adds an Information Service invoke through
 * InfoServiceAction. It fills the statement's input list and saves. It then renames one indexed
 * element, which is a data type, an attribute of a data type or a message part, with the process
 * as the affected element. Finally it reloads the file and compares a parameter that should change
 * with one that should stay. The last test makes its renames from the module view's context menu
 * in a workbench window.
 */
package com.ibm.is.bpel.ui.refactor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationService;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.ProcessFixture;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.bpel.ui.actions.InfoServiceAction;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.WIDRefactoringProcessor;
import com.ibm.wbit.refactor.elementlevel.Element;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.ui.WBIUIConstants;
import com.ibm.wbit.ui.host.WIDWorkbench;

/**
 * Renaming a business object, one of its attributes or a message part updates the Information Service parameters
 * that use it (and, in the window, the process variables typed by the business object).
 */
class DmaParameterRenameParticipantsTest {

	/**
	 * Namespace of the business objects; types are written as {namespace}local names built from
	 * it.
	 */
	private static final String CRM = "http://example.com/crm";

	@Test
	void businessObjectRenameRetypesTheParameters() throws Exception {
		IFile file = ProcessFixture.process(ProcessFixture.module("Renames"), "Order");
		Process process = ProcessFixture.load(file);
		Invoke invoke = ProcessFixture.add(process, new InfoServiceAction());
		// The statement is read from the invoke's first extensibility element, cast to the
		// Information Service type.
		TInvokeInformationServiceStatement statement = ((TInvokeInformationService) invoke.getEExtensibilityElements().get(0)).getStatement();
		statement.getInput().add(parameter("{" + CRM + "}Customer"));
		// A type outside the renamed namespace, which the rename must leave as it is.
		statement.getInput().add(parameter("{http://www.w3.org/2001/XMLSchema}string"));
		// Saved so the file holds both parameters before the rename; the results are checked on a
		// fresh load of that file.
		process.eResource().save(null);

		// The renamed element is a data type keyed by its qualified name in crm.xsd, with no
		// parent element.
		IElement customer = new Element(WBIUIConstants.INDEX_QNAME_DATA_TYPE, new QName(CRM, "Customer"), file.getProject().getFile("crm.xsd"), null);
		// The process is the only element given to the rename as affected.
		IElement affected = new Element(WBIUIConstants.INDEX_QNAME_PROCESSES, new QName("http://example.com/orders", "Order"), file, null);
		// Only the local name changes, Customer to Client; the namespace stays the same.
		assertTrue(WIDRefactoringProcessor.renameElement(customer, new QName(CRM, "Client"), new IElement[] { affected }).isOK());

		// Reloaded from the file so the check sees what the rename wrote, not the model held
		// above.
		statement = ProcessFixture.find(ProcessFixture.load(file), TInvokeInformationServiceStatement.class);
		assertEquals("{" + CRM + "}Client", ((TInvokeInformationServiceParameter) statement.getInput().get(0)).getType());
		assertEquals("{http://www.w3.org/2001/XMLSchema}string", ((TInvokeInformationServiceParameter) statement.getInput().get(1)).getType());
	}

	@Test
	void attributeRenameRewritesTheQueries() throws Exception {
		IProject module = ProcessFixture.module("AttributeRenames");
		// Customer has an element address of type Address, which has a city; the queries below
		// walk this path.
		IFile schema = ProcessFixture.file(module, "crm.xsd", "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"" + CRM
				+ "\" targetNamespace=\"" + CRM + "\"><xsd:complexType name=\"Customer\"><xsd:sequence><xsd:element name=\"address\" type=\"tns:Address\"/>"
				+ "</xsd:sequence></xsd:complexType><xsd:complexType name=\"Address\"><xsd:sequence><xsd:element name=\"city\" type=\"xsd:string\"/>"
				+ "</xsd:sequence></xsd:complexType></xsd:schema>");
		// The name and type pair gives the process a variable customer typed by Customer.
		IFile file = ProcessFixture.process(module, "Order", "customer", "{" + CRM + "}Customer");
		Process process = ProcessFixture.load(file);
		TInvokeInformationServiceStatement statement = ProcessFixture.find(ProcessFixture.add(process, new InfoServiceAction()),
				TInvokeInformationServiceStatement.class);
		// address/city goes through the renamed attribute; city does not, and must come out
		// unchanged.
		for (String query : new String[] { "address/city", "city" }) {
			// With null the parameter has no type; it points at data by variable and query
			// instead.
			TInvokeInformationServiceParameter parameter = parameter(null);
			parameter.setVariable("customer");
			parameter.setQuery(query);
			statement.getInput().add(parameter);
		}
		process.eResource().save(null);

		IElement customer = new Element(WBIUIConstants.INDEX_QNAME_DATA_TYPE, new QName(CRM, "Customer"), schema, null);
		// The attribute element has Customer as its parent, and its kind is dataTypeAttribute in
		// the namespace of the data type index.
		IElement address = new Element(new QName(WBIUIConstants.INDEX_QNAME_DATA_TYPE.getNamespace(), "dataTypeAttribute"), new QName(CRM, "address"), schema, customer);
		IElement affected = new Element(WBIUIConstants.INDEX_QNAME_PROCESSES, new QName("http://example.com/orders", "Order"), file, null);
		assertTrue(WIDRefactoringProcessor.renameElement(address, new QName(CRM, "location"), new IElement[] { affected }).isOK());

		statement = ProcessFixture.find(ProcessFixture.load(file), TInvokeInformationServiceStatement.class);
		// Only the step that names the attribute is renamed: address/city becomes location/city.
		assertEquals("location/city", ((TInvokeInformationServiceParameter) statement.getInput().get(0)).getQuery());
		assertEquals("city", ((TInvokeInformationServiceParameter) statement.getInput().get(1)).getQuery(), "a query that does not go through the attribute");
	}

	@Test
	void messagePartRenameRenamesTheParts() throws Exception {
		String msg = "http://example.com/orders/messages";
		// The process is written as raw XML so that its variable order can be typed by the message
		// OrderMessage.
		IFile file = ProcessFixture.file(ProcessFixture.module("PartRenames"), "Order.bpel", "<process xmlns=\"http://schemas.xmlsoap.org/ws/2004/03/business-process/\" "
				+ "name=\"Order\" targetNamespace=\"http://example.com/orders\"><variables><variable name=\"order\" xmlns:m=\"" + msg
				+ "\" messageType=\"m:OrderMessage\"/></variables><sequence name=\"Main\"/></process>");
		Process process = ProcessFixture.load(file);
		TInvokeInformationServiceStatement statement = ProcessFixture.find(ProcessFixture.add(process, new InfoServiceAction()),
				TInvokeInformationServiceStatement.class);
		for (String part : new String[] { "id", "total" }) {
			TInvokeInformationServiceParameter parameter = parameter(null);
			parameter.setVariable("order");
			parameter.setPart(part);
			statement.getInput().add(parameter);
		}
		process.eResource().save(null);

		IFile wsdl = file.getProject().getFile("OrderInterface.wsdl");
		IElement message = new Element(new QName(WBIUIConstants.INDEX_QNAME_DATA_TYPE.getNamespace(), "message"), new QName(msg, "OrderMessage"), wsdl, null);
		// The part id, with the message as parent; total is another part of the same message and
		// must stay unchanged.
		IElement part = new Element(new QName(WBIUIConstants.INDEX_QNAME_DATA_TYPE.getNamespace(), "messagePart"), new QName(msg, "id"), wsdl, message);
		IElement affected = new Element(WBIUIConstants.INDEX_QNAME_PROCESSES, new QName("http://example.com/orders", "Order"), file, null);
		assertTrue(WIDRefactoringProcessor.renameElement(part, new QName(msg, "orderId"), new IElement[] { affected }).isOK());

		statement = ProcessFixture.find(ProcessFixture.load(file), TInvokeInformationServiceStatement.class);
		assertEquals("orderId", ((TInvokeInformationServiceParameter) statement.getInput().get(0)).getPart());
		assertEquals("total", ((TInvokeInformationServiceParameter) statement.getInput().get(1)).getPart());
	}

	/** The same from the window (WIDWorkbench): a message part and a business object renamed by right click in the module view. */
	@Test
	void renamesInTheModuleViewUpdateTheProcesses() throws Exception {
		String msg = "http://example.com/orders/messages";
		IProject module = ProcessFixture.module("ViewRenames");
		// Here the schema, the WSDL and the process all exist as files, so the module view can
		// list the items named in the rename paths.
		ProcessFixture.file(module, "crm.xsd", "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"" + CRM + "\">"
				+ "<xsd:complexType name=\"Customer\"><xsd:sequence><xsd:element name=\"city\" type=\"xsd:string\"/></xsd:sequence></xsd:complexType></xsd:schema>");
		ProcessFixture.file(module, "Order.wsdl", "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
				+ "targetNamespace=\"" + msg + "\"><message name=\"OrderMessage\"><part name=\"id\" type=\"xsd:string\"/></message></definitions>");
		IFile file = ProcessFixture.file(module, "Order.bpel", "<process xmlns=\"http://schemas.xmlsoap.org/ws/2004/03/business-process/\" name=\"Order\" "
				+ "targetNamespace=\"http://example.com/orders\"><variables><variable name=\"order\" xmlns:m=\"" + msg + "\" messageType=\"m:OrderMessage\"/>"
				+ "<variable name=\"customer\" xmlns:t=\"" + CRM + "\" type=\"t:Customer\"/></variables><sequence name=\"Main\"/></process>");
		Process process = ProcessFixture.load(file);
		TInvokeInformationServiceParameter parameter = parameter(null);
		parameter.setVariable("order");
		parameter.setPart("id");
		// The single parameter reads part id of the message-typed variable order.
		ProcessFixture.find(ProcessFixture.add(process, new InfoServiceAction()), TInvokeInformationServiceStatement.class).getInput().add(parameter);
		process.eResource().save(null);

		// Opens a workbench window on the module and takes its module view tree.
		Tree view = WIDWorkbench.open(UITestHost.host(), module.getName()).getModuleView();
		// Each path runs from the module through a category of the view to the item: first the
		// message part id, then the business object Customer.
		rename(view, "orderId", module.getName(), "Messages", "OrderMessage", "id");
		rename(view, "Client", module.getName(), "Business Objects", "Customer");

		// Reloaded after both renames; the second variable, customer, must now be typed by Client.
		process = ProcessFixture.load(file);
		assertEquals("orderId", ProcessFixture.find(process, TInvokeInformationServiceParameter.class).getPart());
		// Child 1 is customer, the second variable declared in the XML above.
		assertEquals("Client", ((BPELVariable) process.getVariables().getChildren().get(1)).getType().getName());
	}

	/** Refactor > Rename... on the item of the path in the module view, the dialog answered with the new name. */
	private static void rename(Tree view, String newName, String... path) throws Exception {
		// Selects the item by following the labels of the path down the tree.
		Widgets.select(view, path);
		// Sending SWT.Show lets the menu's show listeners fill it before its items are read.
		view.getMenu().notifyListeners(SWT.Show, new Event());
		// The Refactor submenu is taken to be the last item of the context menu, and Rename... its
		// first item.
		MenuItem refactor = view.getMenu().getItem(view.getMenu().getItemCount() - 1);
		// The handler is registered before the item is selected, because that selection opens the
		// rename dialog.
		UITestHost.onDialog(shell -> {
			// The first Text found in the dialog gets the new name.
			UITestHost.find(shell, Text.class, text -> true).setText(newName);
			UITestHost.press(shell, "OK");
		});
		UITestHost.select(refactor.getMenu().getItem(0));
	}

	private static TInvokeInformationServiceParameter parameter(String type) {
		TInvokeInformationServiceParameter parameter = DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
		// Every parameter is named p; the tests only look at type, query and part.
		parameter.setName("p");
		parameter.setType(type);
		return parameter;
	}
}
