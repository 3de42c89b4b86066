package com.ibm.is.esd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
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
import com.ibm.is.esd.example.DiscoveryWizard;
import com.ibm.is.esd.example.FileWorkspace;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseBoundedMultiValuedProperty;
import com.ibm.propertygroup.spi.BaseProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;
import com.ibm.wbit.ui.logicalview.model.WebServiceImportElement;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.SCDLFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The discovery jobs E1..E5, through the plug-in's classes as the discovery wizard and WID call them. */
class InfoServerDiscoveryTest {

	@TempDir
	Path workspace;

	@BeforeAll
	static void startPlatform() throws Exception {
		System.setProperty("com.ascential.rti.metadata.settings", "examples/esd/settings.properties");
		DiscoveryWizard.start();
	}

	private static IDiscoveryAgent agent;

	private static ISearchTree connect(String password) throws Exception {
		agent = DiscoveryWizard.loadAgent();
		IPropertyGroup connection = agent.createConnectionProperties();
		String[] values = { "localhost", "2809", "9080", "isadmin", password };
		String[] names = { "Host", "BootstrapPort", "HttpPort", "User", "Password" };
		for (int i = 0; i < names.length; i++)
			DiscoveryWizard.set(connection, "InfoServerDiscoveryAgent." + names[i], values[i]);
		return agent.getSearchTree(connection, DiscoveryWizard.ENVIRONMENT);
	}

	private static IResultNode first(IResultNodeResponse response) {
		return response.getResultNodeIterator().nextResultNode();
	}

	private static IResultNode service() throws Exception {
		ISearchTree tree = connect("isadmin");
		IResultNode application = first(tree.performQuery(tree.getFilterProperties(), DiscoveryWizard.ENVIRONMENT));
		return first(application.getChildren(null, DiscoveryWizard.ENVIRONMENT));
	}

	/** Runs the writer as the wizard does; returns the module. */
	private IProject importService(boolean extractBOs) throws Exception {
		IResultNodeSelection selection = connect("isadmin").createResultNodeSelection();
		selection.add(service());
		IImportResult result = agent.performImport(selection, DiscoveryWizard.ENVIRONMENT);
		IWorkspaceResourceWriter writer = agent.getWorkspaceResourceWriter();
		assertTrue(writer.acceptsImportResult(result));
		IPropertyGroup target = writer.initialize(DiscoveryWizard.ENVIRONMENT, result);
		IProject module = FileWorkspace.project(workspace.toFile(), "Module");
		DiscoveryWizard.set(target, WBIModuleProjectProperty.MODULE_PROPERTY_NAME, module);
		DiscoveryWizard.set(target, ProjectRelativeFolderProperty.FOLDER_PROP_NAME, "services");
		DiscoveryWizard.set(target, InfoServerWorkspaceWriter.PG_WORKSPACE_WRITER_EXTRACT_BOS_PROPERTY, extractBOs);
		writer.writeToWorkspace(target, DiscoveryWizard.ENVIRONMENT);
		return module;
	}

	private String read(String path) throws Exception {
		return Files.readString(workspace.resolve(path));
	}

	@Test
	void e1BrowsesApplicationsServicesOperationsAndParameters() throws Exception {
		IResultNode service = service();
		assertEquals("CustomerService", service.getName());
		assertEquals("Looks up customers", service.getDescription());
		assertTrue(service.isSelectable());
		IResultNode operation = first(service.getChildren(null, DiscoveryWizard.ENVIRONMENT));
		assertEquals("getCustomer", operation.getName());
		IResultNodeResponse parameters = operation.getChildren(null, DiscoveryWizard.ENVIRONMENT);
		assertEquals(IResultNode.IResultNodeType.IN_PARAMETER, parameters.getResultNodeIterator().nextResultNode().getType());
		assertEquals(IResultNode.IResultNodeType.OUT_PARAMETER, ((IResultNode) ((InfoServerResultNodeResponse) parameters).get(1)).getType());
	}

	@Test
	void e1FiltersByApplicationAndByProcessType() throws Exception {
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
	void e1AFailedLookupIsAnImportException() {
		assertThrows(ImportException.class, () -> connect("wrong"));
	}

	@Test
	void e2WritesTheAnnotatedWsdlAndAWebServiceImport() throws Exception {
		importService(true);
		assertTrue(read("Module/services/CustomerService.wsdl").contains("<informationService application=\"CustomerApp\" hostName=\"localhost\" httpPort=\"9080\" service=\"CustomerService\""));
		String scdl = read("Module/CustomerService.import");
		assertTrue(scdl.contains("endpoint=\"http://localhost:9080/wisd/CustomerApp/CustomerService\" port=\"is:CustomerServicePort\""), scdl);
		assertTrue(scdl.contains("portType=\"is:CustomerService\""), scdl);
		assertTrue(read("Module/services/CustomerService.wsdl").contains("<xsd:import namespace=\"http://example.com/sales\" schemaLocation=\"Customer.xsd\"/>"));
		assertTrue(read("Module/services/Customer.xsd").contains("complexType name=\"Customer\""));
	}

	@Test
	void e2ASecondImportOfTheSameWsdlIsRefused() throws Exception {
		importService(false);
		ImportException e = assertThrows(ImportException.class, () -> importService(false));
		assertTrue(e.getMessage().contains("services/CustomerService.wsdl"), e.getMessage());
		assertFalse(new File(workspace.toFile(), "Module/CustomerService_1.import").exists());
	}

	@Test
	void e3TheDetailsOfAServiceAreShownByTheWidgetThatPluginXmlRegisters() throws Exception {
		IResultNode service = service();
		BaseSingleValuedProperty details = (BaseSingleValuedProperty) service.getDisplayProperties()
				.getProperty(InfoServerResultNode.PG_INFO_SERVER_METADATA_OBJECT_PROP);
		assertSame(service.getData(), ((InfoServerMetaDataObjectWrapper) details.getValue()).getInfoServerMetaDataObject());
		String widget = DiscoveryWizard.extensionClass("com.ibm.propertygroup.ui.propertyUIWidgets", "propertyID", ((BaseProperty) details).getID());
		assertNotNull(Class.forName(widget).asSubclass(InfoServerPropertyUIWidget.class)
				.getConstructor(IPropertyDescriptor.class, IPropertyUIWidgetFactory.class).newInstance(details, null));
		assertNull(first(connect("isadmin").performQuery(null, DiscoveryWizard.ENVIRONMENT)).getDisplayProperties());
	}

	/** A web service import of the module whose WSDL has the endpoint given and no annotation. */
	private WebServiceImportElement plainImport(IProject module, String endpoint) throws Exception {
		Files.createDirectories(workspace.resolve("Module"));
		Files.writeString(workspace.resolve("Module/Plain.wsdl"), Files.readString(Path.of("examples/esd/CustomerService.wsdl"))
				.replace("http://localhost:9080/wisd/CustomerApp/CustomerService", endpoint));
		com.ibm.wsspi.sca.scdl.DocumentRoot root = SCDLFactory.eINSTANCE.createDocumentRoot();
		Import scaImport = SCDLFactory.eINSTANCE.createImport();
		root.setImport(scaImport);
		com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding binding = com.ibm.wsspi.sca.scdl.webservice.WebServiceFactory.eINSTANCE.createWebServiceImportBinding();
		binding.setPort(new org.eclipse.emf.ecore.xml.type.internal.QName("http://example.com/sales", "CustomerServicePort", "is"));
		scaImport.setBinding(binding);
		root.getXMLNSPrefixMap().put("is", "http://example.com/sales");
		org.eclipse.emf.ecore.resource.Resource resource = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl()
				.createResource(org.eclipse.emf.common.util.URI.createFileURI(workspace.resolve("Module/Plain.import").toString()));
		resource.getContents().add(root);
		resource.save(null);
		return new WebServiceImportElement(module.getFile("Plain.import"));
	}

	@Test
	void e4AnImportThatDidNotComeFromInformationServerIsToldSo() throws Exception {
		IProject module = FileWorkspace.project(workspace.toFile(), "Module");
		WebServiceImportElement element = plainImport(module, "http://localhost:9080/services/CustomerService");
		assertNull(WSDLAnnotator.getInfoServiceAnnotationFromWSDL(WSDLPopupAction.getWSDLDefinition(element)));

		WiringMenuContribution contribution = new WiringMenuContribution();
		Import scaImport = SCDLFactory.eINSTANCE.createImport();
		contribution.setSelection(new StructuredSelection(scaImport));
		assertNull(contribution.getWebServiceBinding());
		scaImport.setBinding(com.ibm.wsspi.sca.scdl.webservice.WebServiceFactory.eINSTANCE.createWebServiceImportBinding());
		assertSame(scaImport.getBinding(), contribution.getWebServiceBinding());
	}

	@Test
	void e4TheAnnotationOfAnImportedServiceNamesItsServer() throws Exception {
		importService(false);
		ServiceImportData data = WSDLAnnotator.getInfoServiceAnnotationFromWSDL(WSDLPopupAction.getWSDLDefinition(
				new WebServiceImportElement(FileWorkspace.project(workspace.toFile(), "Module").getFile("CustomerService.import"))));
		assertEquals("localhost:9080 CustomerApp CustomerService true", data.getHostName() + ":" + data.getHttpPort() + " "
				+ data.getApplicationName() + " " + data.getServiceName() + " " + data.isExplicitAnnotation());
	}

	@Test
	void e5OnlyImportsOfInformationServerServicesAreDecorated() throws Exception {
		IProject module = FileWorkspace.project(workspace.toFile(), "Module");
		WebServiceImportElement plain = plainImport(module, "http://localhost:9080/services/CustomerService");
		assertNull(new InfoServerWSDLDecorator().decorateImage(null, plain));
		assertNull(new InfoServerWSDLDecorator().decorateImage(null, "not a web service"));
		// an Information Server endpoint is recognized without an annotation
		WebServiceImportElement unannotated = plainImport(module, "http://localhost:9080/wisd/CustomerApp/CustomerService");
		ServiceImportData data = WSDLAnnotator.getInfoServiceAnnotationFromWSDL(WSDLPopupAction.getWSDLDefinition(unannotated));
		assertEquals("CustomerApp/CustomerService", data.getApplicationName() + "/" + data.getServiceName());
		assertFalse(data.isExplicitAnnotation());
	}
}
