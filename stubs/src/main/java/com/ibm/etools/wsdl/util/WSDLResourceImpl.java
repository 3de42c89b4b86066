/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Port;
import com.ibm.etools.wsdl.Service;
import com.ibm.etools.wsdl.Types;
import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;

/**
 * A WSDL file as an EMF resource: WSDL4J reads and writes it, and the schemas of its types are XSD models.
 * Its one content is the Definition.
 */
public class WSDLResourceImpl extends ResourceImpl {

	private static final QName SCHEMA = new QName("http://www.w3.org/2001/XMLSchema", "schema"); //$NON-NLS-1$ //$NON-NLS-2$

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	protected void doLoad(InputStream inputStream, Map options) throws IOException {
		try {
			WSDLFactory factory = WSDLFactory.newInstance();
			ExtensionRegistry registry = factory.newPopulatedExtensionRegistry();
			SchemaSupport schemaSupport = new SchemaSupport();
			registry.registerDeserializer(javax.wsdl.Types.class, SCHEMA, schemaSupport);
			registry.registerSerializer(javax.wsdl.Types.class, SCHEMA, schemaSupport);
			WSDLReader reader = factory.newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
			reader.setFeature("javax.wsdl.importDocuments", false); //$NON-NLS-1$
			reader.setExtensionRegistry(registry);
			((com.ibm.wsdl.xml.WSDLReaderImpl) reader).setFactoryImplName(DefinitionFactory.class.getName());
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setNamespaceAware(true);
			Document document = builderFactory.newDocumentBuilder().parse(new InputSource(inputStream));
			javax.wsdl.Definition definition = reader.readWSDL(getURI() == null ? null : getURI().toString(), document);
			((DefinitionImpl) definition).fDocument = document;
			getContents().add((InternalEObject) asEObject(definition, Definition.class));
		} catch (WSDLException | ParserConfigurationException | SAXException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	protected void doSave(OutputStream outputStream, Map options) throws IOException {
		try {
			((Definition) getContents().get(0)).getElement(); // elements added to the DOM are written too
			WSDLFactory.newInstance().newWSDLWriter().writeWSDL((javax.wsdl.Definition) getContents().get(0), outputStream);
		} catch (WSDLException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * The WSDL4J object (a definition read by WSDL4J, say) seen as the EMF object of the type, that can be held by a
	 * resource or an EMF model; the methods of the type are the WSDL4J object's.
	 */
	public static <T> T asEObject(final Object wsdl, final Class<T> type) {
		// EMF calls on the returned object, eClass() among them, go to this plain container. Its
		// eClass is therefore Ecore's EObject, with no features of its own, unlike an object of a
		// generated EMF model, whose eClass is the class of its own type.
		final MinimalEObjectImpl.Container eObject = new MinimalEObjectImpl.Container();
		return type.cast(Proxy.newProxyInstance(WSDLResourceImpl.class.getClassLoader(),
				new Class[] { type, InternalEObject.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("equals") && method.getParameterCount() == 1) { //$NON-NLS-1$
							return proxy == args[0];
						}
						if (method.getName().equals("hashCode") && method.getParameterCount() == 0) { //$NON-NLS-1$
							return System.identityHashCode(proxy);
						}
						boolean isWsdl = method.getDeclaringClass().getName().startsWith("javax.wsdl.") //$NON-NLS-1$
								|| method.getDeclaringClass() == Object.class || method.getDeclaringClass() == type;
						try {
							Method target = method.getDeclaringClass() == type
									? wsdl.getClass().getMethod(method.getName(), method.getParameterTypes()) : method;
							return target.invoke(isWsdl ? wsdl : eObject, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				}));
	}

	/** Reads a schema of the types into an XSD model, and writes it back from that model. */
	private static class SchemaSupport implements ExtensionDeserializer, ExtensionSerializer {

		public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element element,
				javax.wsdl.Definition definition, ExtensionRegistry registry) {
			SchemaElement result = new SchemaElement(XSDSchemaImpl.createSchema(element));
			result.setElementType(elementType);
			return result;
		}

		public void marshall(Class parentType, QName elementType, ExtensibilityElement extension, PrintWriter writer,
				javax.wsdl.Definition definition, ExtensionRegistry registry) throws WSDLException {
			XSDSchema schema = ((XSDSchemaExtensibilityElement) extension).getSchema();
			schema.updateElement();
			Element element = schema.getElement();
			LSSerializer serializer = ((DOMImplementationLS) element.getOwnerDocument().getImplementation()).createLSSerializer();
			serializer.getDomConfig().setParameter("xml-declaration", Boolean.FALSE); //$NON-NLS-1$
			writer.println(serializer.writeToString(element));
		}
	}

	/** A schema of the types. */
	private static class SchemaElement implements XSDSchemaExtensibilityElement {
		private final XSDSchema fSchema;
		private QName fElementType;
		private Boolean fRequired;

		SchemaElement(XSDSchema schema) {
			fSchema = schema;
		}

		public XSDSchema getSchema() {
			return fSchema;
		}

		public void setElementType(QName elementType) {
			fElementType = elementType;
		}

		public QName getElementType() {
			return fElementType;
		}

		public void setRequired(Boolean required) {
			fRequired = required;
		}

		public Boolean getRequired() {
			return fRequired;
		}
	}

	/** Makes WSDL4J build the definition, types, services and ports of IBM's model. */
	public static class DefinitionFactory extends com.ibm.wsdl.factory.WSDLFactoryImpl {
		public javax.wsdl.Definition newDefinition() {
			javax.wsdl.Definition definition = new DefinitionImpl();
			definition.setExtensionRegistry(newPopulatedExtensionRegistry());
			return definition;
		}
	}

	/** A definition that keeps the DOM document it was read from. */
	public static class DefinitionImpl extends com.ibm.wsdl.DefinitionImpl {
		private Document fDocument;

		public Document getDocument() {
			return fDocument;
		}

		/** The definitions element; its child elements outside the WSDL namespace are written with the definition. */
		public Element getElement() {
			if (fDocument == null) {
				return null;
			}
			Element element = fDocument.getDocumentElement();
			List written = new ArrayList();
			for (Object extension : getExtensibilityElements()) {
				if (extension instanceof UnknownExtensibilityElement) {
					written.add(((UnknownExtensibilityElement) extension).getElement());
				}
			}
			for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child instanceof Element && !element.getNamespaceURI().equals(child.getNamespaceURI()) && !written.contains(child)) {
					if (child.getPrefix() == null) { // WSDL4J writes the element as it is: declare its namespace
						((Element) child).setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", child.getNamespaceURI()); //$NON-NLS-1$ //$NON-NLS-2$
					}
					UnknownExtensibilityElement extension = new UnknownExtensibilityElement();
					extension.setElement((Element) child);
					extension.setElementType(new QName(child.getNamespaceURI(), child.getLocalName()));
					addExtensibilityElement(extension);
				}
			}
			return element;
		}

		public String getLocation() {
			return getDocumentBaseURI();
		}

		public void setLocation(String location) {
			setDocumentBaseURI(location);
		}

		public javax.wsdl.Types createTypes() {
			return new TypesImpl(this);
		}

		public javax.wsdl.Service createService() {
			return new ServiceImpl();
		}

		public javax.wsdl.Port createPort() {
			return new PortImpl();
		}
	}

	private static class TypesImpl extends com.ibm.wsdl.TypesImpl implements Types {
		private final DefinitionImpl fDefinition;

		TypesImpl(DefinitionImpl definition) {
			fDefinition = definition;
		}

		public Element getElement() {
			Element element = fDefinition.getElement();
			return element == null ? null
					: (Element) element.getElementsByTagNameNS(element.getNamespaceURI(), "types").item(0); //$NON-NLS-1$
		}
	}

	private static class ServiceImpl extends com.ibm.wsdl.ServiceImpl implements Service {
	}

	private static class PortImpl extends com.ibm.wsdl.PortImpl implements Port {
		public List getEExtensibilityElements() {
			return getExtensibilityElements();
		}
	}
}
