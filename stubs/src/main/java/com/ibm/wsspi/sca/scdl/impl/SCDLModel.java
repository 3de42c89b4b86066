/*
 * Stand-in for the implementation of WID's SCA model (SCDL, com.ibm.wsspi.sca.scdl and its .webservice and .wsdl
 * packages): the three EMF packages built in code, the typed objects their factories create, and the factory of
 * the XML resource that .import files are loaded and saved with.
 */
package com.ibm.wsspi.sca.scdl.impl;

import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.ImportBinding;
import com.ibm.wsspi.sca.scdl.InterfaceSet;
import com.ibm.wsspi.sca.scdl.SCDLFactory;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceFactory;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;
import com.ibm.wsspi.sca.scdl.wsdl.WSDLFactory;
import com.ibm.wsspi.sca.scdl.wsdl.WSDLPortType;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * Builds, as dynamic EMF objects at class load, only the few SCDL classes and features of an
 * import with a web service binding, unlike WebSphere's generated SCDL model, which also defines
 * modules, components, exports and their other bindings.
 */
public final class SCDLModel extends EFactoryImpl implements SCDLFactory, WebServiceFactory, WSDLFactory, Resource.Factory {

	private static final String NS = "http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0";

	private static final EPackage SCDL_PACKAGE = createPackage("scdl", NS);

	private static final EPackage WEBSERVICE_PACKAGE = createPackage("webservice", NS + "/webservice");

	private static final EPackage WSDL_PACKAGE = createPackage("wsdl", NS + "/wsdl");

	private static final EClass IMPORT_BINDING = createClass(SCDL_PACKAGE, "ImportBinding", null, true);

	private static final EClass INTERFACE = createClass(SCDL_PACKAGE, "Interface", null, true);

	private static final EClass INTERFACE_SET = createClass(SCDL_PACKAGE, "InterfaceSet", null, false);

	private static final EClass IMPORT = createClass(SCDL_PACKAGE, "Import", null, false);

	private static final EClass DOCUMENT_ROOT = createClass(SCDL_PACKAGE, "DocumentRoot", null, false);

	private static final EClass WEB_SERVICE_IMPORT_BINDING = createClass(WEBSERVICE_PACKAGE,
			"WebServiceImportBinding", IMPORT_BINDING, false);

	private static final EClass WSDL_PORT_TYPE = createClass(WSDL_PACKAGE, "WSDLPortType", INTERFACE, false);

	public static final SCDLModel SCDL = new SCDLModel(SCDL_PACKAGE);

	public static final SCDLModel WEBSERVICE = new SCDLModel(WEBSERVICE_PACKAGE);

	public static final SCDLModel WSDL = new SCDLModel(WSDL_PACKAGE);

	static {
		addReference(INTERFACE_SET, "interfaces", INTERFACE, -1);
		addAttribute(IMPORT, "name", EcorePackage.Literals.ESTRING);
		addAttribute(IMPORT, "displayName", EcorePackage.Literals.ESTRING);
		addReference(IMPORT, "interfaceSet", INTERFACE_SET, 1);
		addReference(IMPORT, "binding", IMPORT_BINDING, 1);
		addAttribute(WEB_SERVICE_IMPORT_BINDING, "endpoint", EcorePackage.Literals.ESTRING);
		addAttribute(WEB_SERVICE_IMPORT_BINDING, "port", XMLTypePackage.Literals.QNAME);
		addAttribute(WEB_SERVICE_IMPORT_BINDING, "service", XMLTypePackage.Literals.QNAME);
		addAttribute(WSDL_PORT_TYPE, "portType", XMLTypePackage.Literals.QNAME);

		// the document root: the namespace prefixes and the top element <scdl:import>
		ExtendedMetaData.INSTANCE.setName(DOCUMENT_ROOT, "");
		EReference prefixes = addReference(DOCUMENT_ROOT, "xMLNSPrefixMap",
				EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, -1);
		prefixes.setTransient(true);
		ExtendedMetaData.INSTANCE.setName(prefixes, "xmlns:prefix");
		ExtendedMetaData.INSTANCE.setFeatureKind(prefixes, ExtendedMetaData.ATTRIBUTE_FEATURE);
		EReference top = addReference(DOCUMENT_ROOT, "import", IMPORT, 1);
		ExtendedMetaData.INSTANCE.setFeatureKind(top, ExtendedMetaData.ELEMENT_FEATURE);
		ExtendedMetaData.INSTANCE.setNamespace(top, NS);

	}

	private SCDLModel(EPackage ePackage) {
		ePackage.setEFactoryInstance(this);
		EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
	}

	/**
	 * Creates the resource of an .import file; WID registers it for the extension "import".
	 */
	public Resource createResource(URI uri) {
		XMLResource resource = new XMLResourceImpl(uri);
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		return resource;
	}

	private static EPackage createPackage(String prefix, String nsURI) {
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName(prefix);
		ePackage.setNsPrefix(prefix);
		ePackage.setNsURI(nsURI);
		return ePackage;
	}

	private static EClass createClass(EPackage ePackage, String name, EClass superType, boolean isAbstract) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setAbstract(isAbstract);
		if (superType != null)
			eClass.getESuperTypes().add(superType);
		ePackage.getEClassifiers().add(eClass);
		return eClass;
	}

	private static void addAttribute(EClass eClass, String name, EClassifier type) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		eClass.getEStructuralFeatures().add(attribute);
	}

	private static EReference addReference(EClass eClass, String name, EClass type, int upperBound) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(true);
		reference.setUpperBound(upperBound);
		eClass.getEStructuralFeatures().add(reference);
		return reference;
	}

	public EObject create(EClass eClass) {
		if (eClass == DOCUMENT_ROOT)
			return new DocumentRootImpl();
		if (eClass == IMPORT)
			return new ImportImpl();
		if (eClass == INTERFACE_SET)
			return new InterfaceSetImpl();
		if (eClass == WEB_SERVICE_IMPORT_BINDING)
			return new WebServiceImportBindingImpl();
		if (eClass == WSDL_PORT_TYPE)
			return new WSDLPortTypeImpl();
		return super.create(eClass);
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public Import createImport() {
		return new ImportImpl();
	}

	public InterfaceSet createInterfaceSet() {
		return new InterfaceSetImpl();
	}

	public WebServiceImportBinding createWebServiceImportBinding() {
		return new WebServiceImportBindingImpl();
	}

	public WSDLPortType createWSDLPortType() {
		return new WSDLPortTypeImpl();
	}

	/**
	 * An object of the model: keeps its features' values in its class's features.
	 */
	static class ModelObject extends DynamicEObjectImpl {

		ModelObject(EClass eClass) {
			super(eClass);
		}

		Object get(String name) {
			return eGet(feature(name));
		}

		void set(String name, Object value) {
			eSet(feature(name), value);
		}

		private EStructuralFeature feature(String name) {
			return eClass().getEStructuralFeature(name);
		}
	}

	static class DocumentRootImpl extends ModelObject implements DocumentRoot {

		DocumentRootImpl() {
			super(DOCUMENT_ROOT);
		}

		public Map getXMLNSPrefixMap() {
			return ((EMap) get("xMLNSPrefixMap")).map();
		}

		public Import getImport() {
			return (Import) get("import");
		}

		public void setImport(Import value) {
			set("import", value);
		}
	}

	static class ImportImpl extends ModelObject implements Import {

		ImportImpl() {
			super(IMPORT);
		}

		public void setName(String value) {
			set("name", value);
		}

		public void setDisplayName(String value) {
			set("displayName", value);
		}

		public void setInterfaceSet(InterfaceSet value) {
			set("interfaceSet", value);
		}

		public ImportBinding getBinding() {
			return (ImportBinding) get("binding");
		}

		public void setBinding(ImportBinding value) {
			set("binding", value);
		}
	}

	static class InterfaceSetImpl extends ModelObject implements InterfaceSet {

		InterfaceSetImpl() {
			super(INTERFACE_SET);
		}

		public EList getInterfaces() {
			return (EList) get("interfaces");
		}
	}

	static class WebServiceImportBindingImpl extends ModelObject implements WebServiceImportBinding {

		WebServiceImportBindingImpl() {
			super(WEB_SERVICE_IMPORT_BINDING);
		}

		public void setEndpoint(String value) {
			set("endpoint", value);
		}

		public Object getPort() {
			return get("port");
		}

		public void setPort(Object value) {
			set("port", value);
		}

		public void setService(Object value) {
			set("service", value);
		}
	}

	static class WSDLPortTypeImpl extends ModelObject implements WSDLPortType {

		WSDLPortTypeImpl() {
			super(WSDL_PORT_TYPE);
		}

		public void setPortType(Object value) {
			set("portType", value);
		}
	}
}
