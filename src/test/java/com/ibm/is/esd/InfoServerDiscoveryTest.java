/*
 * Drives the discovery agent from start to finish, then the workbench pieces that act on its
 * imports. A connection goes in through `connect`, which fills the connection properties and
 * returns a search tree. Queries on that tree give application nodes, then service, operation and
 * parameter nodes under them. `importService` runs the workspace writer into the test's module.
 * The UI tests then work on the resulting `.import` file: the property pane, the popup action, the
 * assembly editor's menu and the label decorator. The class shares a host started once, a module
 * counter and the last agent that `connect` loaded.
 */
package com.ibm.is.esd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.is.bpel.ui.UITestHost;
import com.ibm.is.bpel.ui.Widgets;
import com.ibm.is.esd.example.DiscoveryWizard;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseBoundedMultiValuedProperty;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;
import com.ibm.wbit.ui.host.WIDHost;
import com.ibm.wbit.ui.host.WIDWorkbench;
import com.ibm.wbit.ui.logicalview.model.WebServiceImportElement;
import com.ibm.wbit.wiring.ui.contributions.IWiringSelectionAction;
import com.ibm.wbit.wiring.ui.editparts.ImportEditPart;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.SCDLFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The discovery jobs in the stand-in WID (WIDHost, with com.ibm.is.bpel.ui and com.ibm.is.esd), through the
 * plug-in's classes as the discovery wizard, the logical view and the assembly editor call them.
 */
class InfoServerDiscoveryTest {

	/**
	 * The host is started once for the class, so every test works in one shared workspace.
	 */
	private static WIDHost host;

	/**
	 * Counts up across tests and `plainImport` calls, so each new project in the shared workspace
	 * gets a name no earlier test used.
	 */
	private static int fModules;

	/**
	 * A fresh module for each test, so files an earlier import wrote cannot change what a later
	 * test sees, such as the refused second import.
	 */
	private IProject module;

	@BeforeAll
	static void startHost() throws Exception {
		UITestHost.tier("examples/esd/settings.properties");
		// `createDirectories` makes `target` first, because `createTempDirectory` fails when its
		// parent folder does not exist.
		File workspace = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "esd-workspace").toFile();
		host = WIDHost.start(workspace, new File("004_ui"), DiscoveryWizard.PLUGIN);
	}

	/**
	 * Runs before each test, so every test imports into an empty module.
	 */
	@BeforeEach
	void createModule() throws Exception {
		// Pre-increment, so the first module is Module1, the next Module2, and so on.
		module = host.createProject("Module" + (++fModules));
	}

	/**
	 * Overwritten by each `connect` call; `importService` reads it afterwards to run the import
	 * and get the writer.
	 */
	private static IDiscoveryAgent agent;

	/**
	 * Loads a new agent and fills its connection properties by pairing `names[i]` with
	 * `values[i]`. The two arrays must stay the same length and order. The password is a parameter
	 * so that the failure test can pass a wrong one; with a wrong password the test expects
	 * `ImportException` from this call.
	 */
	private static ISearchTree connect(String password) throws Exception {
		agent = DiscoveryWizard.loadAgent();
		IPropertyGroup connection = agent.createConnectionProperties();
		String[] values = { "localhost", "2809", "9080", "isadmin", password };
		String[] names = { "Host", "BootstrapPort", "HttpPort", "User", "Password" };
		for (int i = 0; i < names.length; i++)
			DiscoveryWizard.set(connection, "InfoServerDiscoveryAgent." + names[i], values[i]);
		return agent.getSearchTree(connection, DiscoveryWizard.ENVIRONMENT);
	}

	/**
	 * Returns the first node of the response; callers count on the response having at least one
	 * node.
	 */
	private static IResultNode first(IResultNodeResponse response) {
		return response.getResultNodeIterator().nextResultNode();
	}

	/**
	 * Connects, queries with the tree's own default filter properties and takes the first
	 * application. It then returns that application's first child, which the browsing test expects
	 * to be CustomerService. Each call connects again and replaces `agent`.
	 */
	private static IResultNode service() throws Exception {
		ISearchTree tree = connect("isadmin");
		IResultNode application = first(tree.performQuery(tree.getFilterProperties(), DiscoveryWizard.ENVIRONMENT));
		return first(application.getChildren(null, DiscoveryWizard.ENVIRONMENT));
	}

	/** Runs the writer into the module as the wizard does. */
	private void importService(boolean extractBOs) throws Exception {
		// The selection comes from this connection's tree. `service()` on the next line connects
		// again and replaces `agent`, so `performImport` and `getWorkspaceResourceWriter` use that
		// second agent.
		IResultNodeSelection selection = connect("isadmin").createResultNodeSelection();
		selection.add(service());
		IImportResult result = agent.performImport(selection, DiscoveryWizard.ENVIRONMENT);
		IWorkspaceResourceWriter writer = agent.getWorkspaceResourceWriter();
		// The writer has to accept the result before `initialize` is given it.
		assertTrue(writer.acceptsImportResult(result));
		IPropertyGroup target = writer.initialize(DiscoveryWizard.ENVIRONMENT, result);
		DiscoveryWizard.set(target, WBIModuleProjectProperty.MODULE_PROPERTY_NAME, module);
		// The folder holds the WSDL and any schemas, at services/CustomerService.wsdl. The
		// `.import` file is written at the module root, as the later tests read it.
		DiscoveryWizard.set(target, ProjectRelativeFolderProperty.FOLDER_PROP_NAME, "services");
		DiscoveryWizard.set(target, InfoServerWorkspaceWriter.PG_WORKSPACE_WRITER_EXTRACT_BOS_PROPERTY, extractBOs);
		writer.writeToWorkspace(target, DiscoveryWizard.ENVIRONMENT);
	}

	private String read(String path) throws Exception {
		return Files.readString(module.getFile(path).getLocation().toFile().toPath());
	}

	/**
	 * Walks the tree one level at a time, each time taking the first child with no filter. The
	 * service carries name, description and selectability, its first child is the operation, and
	 * the operation's children are its parameters.
	 */
	@Test
	void browsesApplicationsServicesOperationsAndParameters() throws Exception {
		IResultNode service = service();
		assertEquals("CustomerService", service.getName());
		assertEquals("Looks up customers", service.getDescription());
		assertTrue(service.isSelectable());
		IResultNode operation = first(service.getChildren(null, DiscoveryWizard.ENVIRONMENT));
		assertEquals("getCustomer", operation.getName());
		IResultNodeResponse parameters = operation.getChildren(null, DiscoveryWizard.ENVIRONMENT);
		assertEquals(IResultNode.IResultNodeType.IN_PARAMETER, parameters.getResultNodeIterator().nextResultNode().getType());
		// The iterator only steps forward, so the second parameter is read by index from the
		// concrete response class; it must be the output parameter.
		assertEquals(IResultNode.IResultNodeType.OUT_PARAMETER, ((IResultNode) ((InfoServerResultNodeResponse) parameters).get(1)).getType());
	}

	/**
	 * With CustomerApp removed from the application filter, the query returns nothing. The
	 * unfiltered query (null) still finds the application. With only the information integrator
	 * query type in the process type filter, the application shows no children. Adding the
	 * DataStage job type as well brings its children back.
	 */
	@Test
	void filtersByApplicationAndByProcessType() throws Exception {
		ISearchTree tree = connect("isadmin");
		IPropertyGroup filter = tree.getFilterProperties();
		((BaseBoundedMultiValuedProperty) filter.getProperty(InfoServerSearchTree.PG_APPLICATION_PROP)).removeValue("CustomerApp");
		assertFalse(tree.performQuery(filter, DiscoveryWizard.ENVIRONMENT).hasContent());

		IResultNode application = first(tree.performQuery(null, DiscoveryWizard.ENVIRONMENT));
		IPropertyGroup processTypes = application.getFilteringProperties();
		BaseBoundedMultiValuedProperty types = (BaseBoundedMultiValuedProperty) processTypes.getProperty(InfoServerResultNode.PG_PROCESSTYPE_PROP);
		types.addValue("WebSphere Information Integrator query");
		assertFalse(application.getChildren(processTypes, DiscoveryWizard.ENVIRONMENT).hasContent());
		types.addValue("DataStage job");
		assertTrue(application.getChildren(processTypes, DiscoveryWizard.ENVIRONMENT).hasContent());
	}

	@Test
	void aFailedLookupIsAnImportException() {
		// A wrong password fails the lookup inside `connect`, and the failure surfaces as
		// `ImportException` rather than a lower-level exception.
		assertThrows(ImportException.class, () -> connect("wrong"));
	}

	/**
	 * With BO extraction on, the WSDL keeps an `informationService` element with the application,
	 * host, port and service. The `.import` binds the service endpoint and port. The Customer type
	 * is written to Customer.xsd next to the WSDL, and the WSDL imports it by that schema
	 * location.
	 */
	@Test
	void writesTheAnnotatedWsdlAndAWebServiceImport() throws Exception {
		importService(true);
		assertTrue(read("services/CustomerService.wsdl").contains("<informationService application=\"CustomerApp\" hostName=\"localhost\" httpPort=\"9080\" service=\"CustomerService\""));
		String scdl = read("CustomerService.import");
		assertTrue(scdl.contains("endpoint=\"http://localhost:9080/wisd/CustomerApp/CustomerService\" port=\"is:CustomerServicePort\""), scdl);
		assertTrue(scdl.contains("portType=\"is:CustomerService\""), scdl);
		assertTrue(read("services/CustomerService.wsdl").contains("<xsd:import namespace=\"http://example.com/sales\" schemaLocation=\"Customer.xsd\"/>"));
		assertTrue(read("services/Customer.xsd").contains("complexType name=\"Customer\""));
	}

	@Test
	void aSecondImportOfTheSameWsdlIsRefused() throws Exception {
		importService(false);
		ImportException e = assertThrows(ImportException.class, () -> importService(false));
		assertTrue(e.getMessage().contains("services/CustomerService.wsdl"), e.getMessage());
		assertFalse(module.getFile("CustomerService_1.import").exists());
	}

	/** The titles of the tabs under the control. */
	private static List<String> tabs(Composite control) {
		// Reads only the first `CTabFolder` found under the control; `get(0)` throws when there is
		// none.
		List<String> titles = new ArrayList<String>();
		for (CTabItem item : Widgets.find(control, CTabFolder.class).get(0).getItems())
			titles.add(item.getText());
		return titles;
	}

	@Test
	void theWizardsPropertyPaneShowsTheDetailsOfAServiceAndAnOperationAtTheirSize() throws Exception {
		IResultNode service = service();
		List<List<String>> shown = new ArrayList<List<String>>();
		for (IResultNode node : new IResultNode[] { service, first(service.getChildren(null, DiscoveryWizard.ENVIRONMENT)) }) {
			// A new shell for each node, disposed at the end of the loop, so the second pane's
			// widgets are not mixed with the first's.
			Shell pane = new Shell(host.getShell());
			pane.setLayout(new GridLayout());
			DiscoveryWizard.showProperties(pane, node);
			// `pack` sets the shell and its children to their preferred sizes; the size check
			// below relies on that.
			pane.pack();
			shown.add(tabs(pane));
			Point details = Widgets.find(pane, CTabFolder.class).get(0).getParent().getSize();
			assertTrue(details.x >= 300 && details.y >= 300, "the details at the size they ask for: " + details);
			pane.dispose();
		}
		assertEquals(List.of(List.of("Service"), List.of("Operation")), shown);
		assertNull(first(connect("isadmin").performQuery(null, DiscoveryWizard.ENVIRONMENT)).getDisplayProperties());
	}

	@Test
	void thePopupActionOnAnImportOfAServiceShowsTheServiceAfterTheWizard() throws Exception {
		importService(false);
		List<String> shown = new ArrayList<String>();
		UITestHost.onDialog(wizard -> {
			List<Text> texts = Widgets.find(wizard, Text.class);
			shown.add(texts.get(0).getText() + ":" + texts.get(3).getText());
			texts.get(1).setText("isadmin");
			texts.get(2).setText("isadmin");
			answerDetails(shown);
			UITestHost.press(wizard, IDialogConstants.OK_LABEL);
		});
		host.runPopupAction("com.ibm.is.esd.WSDLPopupAction.Import", new WebServiceImportElement(module.getFile("CustomerService.import")));
		assertEquals(List.of("localhost:9080", "[Service]"), shown);
	}

	/** Records the tabs of the details dialog that opens next, and closes it. */
	private static void answerDetails(List<String> shown) {
		try {
			UITestHost.onDialog(details -> {
				assertFalse(Widgets.find(details, CTabFolder.class).isEmpty());
				shown.add(tabs(details).toString());
				UITestHost.press(details, IDialogConstants.OK_LABEL);
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A web service import of a new module whose WSDL has the endpoint given and no annotation. */
	private static IProject plainImport(String endpoint) throws Exception {
		IProject project = host.createProject("Plain" + (++fModules));
		project.getFile("Plain.wsdl").create(new ByteArrayInputStream(Files.readString(Path.of("examples/esd/CustomerService.wsdl"))
				.replace("http://localhost:9080/wisd/CustomerApp/CustomerService", endpoint).getBytes("UTF-8")), true, null);
		com.ibm.wsspi.sca.scdl.DocumentRoot root = SCDLFactory.eINSTANCE.createDocumentRoot();
		Import scaImport = SCDLFactory.eINSTANCE.createImport();
		root.setImport(scaImport);
		com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding binding = com.ibm.wsspi.sca.scdl.webservice.WebServiceFactory.eINSTANCE.createWebServiceImportBinding();
		binding.setPort(new org.eclipse.emf.ecore.xml.type.internal.QName("http://example.com/sales", "CustomerServicePort", "is"));
		scaImport.setBinding(binding);
		// Declares the "is" prefix on the document root, so the prefixed port name in the binding
		// has a namespace when it is saved.
		root.getXMLNSPrefixMap().put("is", "http://example.com/sales");
		org.eclipse.emf.ecore.resource.Resource resource = new ResourceSetImpl()
				.createResource(URI.createPlatformResourceURI(project.getName() + "/Plain.import", true));
		resource.getContents().add(root);
		resource.save(null);
		return project;
	}

	@Test
	void anImportThatDidNotComeFromInformationServerIsToldSo() throws Exception {
		IProject plain = plainImport("http://localhost:9080/services/CustomerService");
		List<String> shown = new ArrayList<String>();
		UITestHost.onDialog(message -> {
			shown.add(message.getText());
			Widgets.find(message, Label.class).forEach(label -> shown.add(label.getText()));
			UITestHost.press(message, IDialogConstants.OK_LABEL);
		});
		host.runPopupAction("com.ibm.is.esd.WSDLPopupAction.Import", new WebServiceImportElement(plain.getFile("Plain.import")));
		assertTrue(shown.contains("Information Server details"), shown.toString());
		assertTrue(shown.contains("This web service import was not created from an Information Server service."), shown.toString());
	}

	@Test
	void theAssemblyEditorsMenuShowsTheImportsServiceOnlyForAWebServiceImport() throws Exception {
		importService(false);
		IWiringSelectionAction contribution = (IWiringSelectionAction) Class.forName(
				DiscoveryWizard.extensionClass("com.ibm.wbit.wiring.ui.contextMenuContributions", null, null)).getDeclaredConstructor().newInstance();
		contribution.setSelection(new StructuredSelection(SCDLFactory.eINSTANCE.createImport()));
		assertFalse(contribution.isEnabled());

		// a right click on the import's edit part in the assembly diagram
		Tree view = WIDWorkbench.open(host, module.getName()).getModuleView();
		// Expands the module view down to the imported service; the item's data must be the
		// assembly editor's edit part for the import.
		TreeItem editPart = Widgets.select(view, module.getName(), "Assembly Diagram", "CustomerService");
		assertTrue(editPart.getData() instanceof ImportEditPart);
		// Sends the Show event that a real right-click would, before the menu's items are read.
		view.getMenu().notifyListeners(SWT.Show, new Event());
		MenuItem details = view.getMenu().getItem(0);
		assertEquals("Information Server Details...", details.getText());
		assertTrue(details.isEnabled());
		List<String> shown = new ArrayList<String>();
		// The wizard must open with the import's host in its first text field; it is then
		// cancelled, so no connection is made.
		UITestHost.onDialog(wizard -> {
			shown.add(Widgets.find(wizard, Text.class).get(0).getText());
			UITestHost.press(wizard, IDialogConstants.CANCEL_LABEL);
		});
		UITestHost.select(details);
		assertEquals(List.of("localhost"), shown);
	}

	@Test
	void importsOfInformationServerServicesCarryTheOverlay() throws Exception {
		importService(false);
		// A blank 16 by 16 icon; an overlay shows up as a different image returned by the
		// decorator.
		Image image = new Image(host.getDisplay(), 16, 16);
		org.eclipse.jface.viewers.ILabelDecorator decorator = PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator();
		WebServiceImportElement imported = new WebServiceImportElement(module.getFile("CustomerService.import"));
		assertNotSame(image, decorator.decorateImage(image, imported));
		// The same decorated image comes back for the same base icon, so the decorator caches it
		// rather than drawing the overlay again.
		assertSame(decorator.decorateImage(image, imported), decorator.decorateImage(image, imported), "the overlaid icon is made once for an icon");
		// an Information Server endpoint is recognized without an annotation, also without a port
		assertNotSame(image, decorator.decorateImage(image, new WebServiceImportElement(plainImport("http://localhost:9080/wisd/CustomerApp/CustomerService").getFile("Plain.import"))));
		// These plain imports carry no annotation, so the endpoint alone decides. A /wisd/ path
		// gets the overlay with or without a port, and a /services/ path does not.
		assertNotSame(image, decorator.decorateImage(image, new WebServiceImportElement(plainImport("http://localhost/wisd/CustomerApp/CustomerService").getFile("Plain.import"))));
		assertSame(image, decorator.decorateImage(image, new WebServiceImportElement(plainImport("http://localhost:9080/services/CustomerService").getFile("Plain.import"))));
	}
}
