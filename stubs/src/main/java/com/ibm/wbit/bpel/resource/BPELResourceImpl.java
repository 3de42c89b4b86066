/*
 * Stand-in for the .bpel resource of WID's BPEL model (com.ibm.wbit.bpel): reads and writes a process, its
 * variables and its activities; the extension elements of an activity are written and read by the serializers
 * and deserializers that plug-ins register in the BPEL extension registry. What the model does not hold (partner
 * links, imports, an assign's copies, WID's attributes and parameters) is kept as read and written back. A
 * variable's type is read, as WID reads it, as a proxy that is resolved on first use.
 */
package com.ibm.wbit.bpel.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.SAXException;

import com.ibm.etools.wsdl.ExtensibleElement;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.PortType;
import com.ibm.etools.wsdl.WSDLFactory;
import com.ibm.wbit.bpel.Activity;
import com.ibm.wbit.bpel.BPELFactory;
import com.ibm.wbit.bpel.BPELPackage;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.PartnerLink;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.Sequence;
import com.ibm.wbit.bpel.Variables;
import com.ibm.wbit.bpel.extensions.BPELExtensionDeserializer;
import com.ibm.wbit.bpel.extensions.BPELExtensionRegistry;
import com.ibm.wbit.bpel.extensions.BPELExtensionSerializer;
import com.ibm.wbit.ui.IndexSystemUtils;
import com.ibm.wbit.ui.logicalview.model.BusinessObjectArtifact;

public class BPELResourceImpl extends ResourceImpl {

	/** The factory of .bpel resources. */
	public static class Factory extends ResourceFactoryImpl {
		public Resource createResource(URI uri) {
			return new BPELResourceImpl(uri);
		}
	}

	private static final String NS = BPELPackage.eNS_URI;

	/** The fragment of a variable's type proxy: "type:{namespace}name". */
	private static final String TYPE = "type:"; //$NON-NLS-1$

	/** The elements of a process that the reader keeps as read and that stand before its variables. */
	private static final List<String> BEFORE_VARIABLES = Arrays.asList("import", "partnerLinks", "partners"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public BPELResourceImpl(URI uri) {
		super(uri);
	}

	protected void doSave(OutputStream out, Map<?, ?> options) throws IOException {
		Process process = (Process) getContents().get(0);
		Document document = newBuilder().newDocument();
		Element root = (Element) document.appendChild(document.createElementNS(NS, "process")); //$NON-NLS-1$
		writeKeptAttributes(root, process);
		root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", NS); //$NON-NLS-1$
		setAttribute(root, "name", process.getName()); //$NON-NLS-1$
		setAttribute(root, "targetNamespace", process.getTargetNamespace()); //$NON-NLS-1$
		for (Element content : keptContent(process)) {
			if (BEFORE_VARIABLES.contains(content.getLocalName())) {
				root.appendChild(document.importNode(content, true));
			}
		}
		if (process.getVariables() != null) {
			Element variables = child(root, "variables"); //$NON-NLS-1$
			for (Object o : process.getVariables().getChildren()) {
				BPELVariable variable = (BPELVariable) o;
				Element element = child(variables, "variable"); //$NON-NLS-1$
				setAttribute(element, "name", variable.getName()); //$NON-NLS-1$
				XSDTypeDefinition type = variable.getType();
				if (type != null) {
					element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:t", type.getTargetNamespace()); //$NON-NLS-1$
					element.setAttribute("type", "t:" + type.getName()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (variable.getMessageType() != null) {
					element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:m", variable.getMessageType().getQName().getNamespaceURI()); //$NON-NLS-1$
					element.setAttribute("messageType", "m:" + variable.getMessageType().getQName().getLocalPart()); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		for (Element content : keptContent(process)) {
			if (!BEFORE_VARIABLES.contains(content.getLocalName())) {
				root.appendChild(document.importNode(content, true));
			}
		}
		if (process.getActivity() != null) {
			write(root, process.getActivity(), process);
		}
		LSSerializer serializer = ((DOMImplementationLS) document.getImplementation()).createLSSerializer();
		serializer.getDomConfig().setParameter("format-pretty-print", Boolean.TRUE); //$NON-NLS-1$
		LSOutput output = ((DOMImplementationLS) document.getImplementation()).createLSOutput();
		output.setByteStream(out);
		output.setEncoding("UTF-8"); //$NON-NLS-1$
		serializer.write(document, output);
	}

	private void write(Element parent, Activity activity, Process process) throws IOException {
		String kind = activity.eClass().getName();
		Element element = child(parent, Character.toLowerCase(kind.charAt(0)) + kind.substring(1));
		writeKeptAttributes(element, activity);
		setAttribute(element, "name", activity.getName()); //$NON-NLS-1$
		if (activity instanceof Invoke) {
			Invoke invoke = (Invoke) activity;
			if (invoke.getPartnerLink() != null) {
				setAttribute(element, "partnerLink", invoke.getPartnerLink().getName()); //$NON-NLS-1$
			}
			if (invoke.getPortType() != null && invoke.getPortType().getQName() != null) {
				QName portType = invoke.getPortType().getQName();
				element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:pt", portType.getNamespaceURI()); //$NON-NLS-1$
				setAttribute(element, "portType", "pt:" + portType.getLocalPart()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (invoke.getOperation() != null) {
				setAttribute(element, "operation", invoke.getOperation().getName()); //$NON-NLS-1$
			}
		}
		for (Object o : activity.getEExtensibilityElements()) {
			ExtensibilityElement extension = (ExtensibilityElement) o;
			try {
				BPELExtensionRegistry registry = BPELExtensionRegistry.getInstance();
				((BPELExtensionSerializer) registry.querySerializer(ExtensibleElement.class, extension.getElementType()))
						.marshall(ExtensibleElement.class, extension.getElementType(), extension, element, process, registry);
			} catch (WSDLException e) {
				throw new IOWrappedException(e);
			}
		}
		for (Element content : keptContent(activity)) {
			element.appendChild(element.getOwnerDocument().importNode(content, true));
		}
		if (activity instanceof Sequence) {
			for (Object child : ((Sequence) activity).getActivities()) {
				write(element, (Activity) child, process);
			}
		}
	}

	protected void doLoad(InputStream in, Map<?, ?> options) throws IOException {
		Element root;
		try {
			root = newBuilder().parse(in).getDocumentElement();
		} catch (SAXException e) {
			throw new IOWrappedException(e);
		}
		Process process = (Process) create("Process"); //$NON-NLS-1$
		Element kept = keep(process, root, "name", "targetNamespace"); //$NON-NLS-1$ //$NON-NLS-2$
		setFeature(process, "name", root.getAttribute("name")); //$NON-NLS-1$ //$NON-NLS-2$
		setFeature(process, "targetNamespace", root.getAttribute("targetNamespace")); //$NON-NLS-1$ //$NON-NLS-2$
		getContents().add(process);
		for (Element element : children(root)) {
			if (activityClass(element) != null) {
				setFeature(process, "activity", read(element, process)); //$NON-NLS-1$
			} else if (!"variables".equals(element.getLocalName())) { //$NON-NLS-1$
				// partner links, imports, ... as read
				kept.appendChild(element.cloneNode(true));
			} else {
				Variables variables = (Variables) create("Variables"); //$NON-NLS-1$
				setFeature(process, "variables", variables); //$NON-NLS-1$
				for (Element v : children(element)) {
					BPELVariable variable = BPELFactory.eINSTANCE.createBPELVariable();
					variable.setName(v.getAttribute("name")); //$NON-NLS-1$
					QName type = qName(v, v.getAttribute("type")); //$NON-NLS-1$
					if (type != null) {
						// a proxy, resolved on first use (getEObject)
						XSDTypeDefinition proxy = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
						((InternalEObject) proxy).eSetProxyURI(getURI().appendFragment(TYPE + type));
						variable.setType(proxy);
					}
					QName messageType = qName(v, v.getAttribute("messageType")); //$NON-NLS-1$
					if (messageType != null) {
						// the message of that name, unresolved, as an invoke's port type
						Message message = WSDLFactory.eINSTANCE.createMessage();
						message.setQName(messageType);
						setFeature(variable, "messageType", message); //$NON-NLS-1$
					}
					variables.getChildren().add(variable);
				}
			}
		}
	}

	/**
	 * The type that a variable's type proxy names (a business object of the module, else a type of another schema
	 * that stands unresolved), else the object at the fragment.
	 */
	public EObject getEObject(String uriFragment) {
		if (!uriFragment.startsWith(TYPE)) {
			return super.getEObject(uriFragment);
		}
		QName type = QName.valueOf(uriFragment.substring(TYPE.length()));
		XSDTypeDefinition businessObject = businessObject(type);
		return businessObject != null ? businessObject : XSDSchemaImpl.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001)
				.resolveTypeDefinition(type.getNamespaceURI(), type.getLocalPart());
	}

	/** The business object (of the .xsd files) of the module that holds the process, or null. */
	private XSDTypeDefinition businessObject(QName type) {
		if (getURI() == null || !getURI().isPlatformResource()) {
			return null;
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(getURI().segment(1));
		for (BusinessObjectArtifact artifact : IndexSystemUtils.getBusinessObjects(project, true)) {
			if (artifact.getIndexQName().equals(new com.ibm.wbit.index.util.QName(type.getNamespaceURI(), type.getLocalPart()))) {
				return artifact.getDataType(getResourceSet() != null ? getResourceSet() : new ResourceSetImpl());
			}
		}
		return null;
	}

	private Activity read(Element element, Process process) throws IOException {
		Activity activity = (Activity) BPELFactory.eINSTANCE.create(activityClass(element));
		Element kept = activity instanceof Invoke ? keep(activity, element, "name", "partnerLink", "portType", "operation") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				: keep(activity, element, "name"); //$NON-NLS-1$
		setFeature(activity, "name", element.hasAttribute("name") ? element.getAttribute("name") : null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (activity instanceof Invoke) {
			Invoke invoke = (Invoke) activity;
			PartnerLink partnerLink = BPELFactory.eINSTANCE.createPartnerLink();
			partnerLink.setName(element.getAttribute("partnerLink")); //$NON-NLS-1$
			invoke.setPartnerLink(partnerLink);
			PortType portType = WSDLFactory.eINSTANCE.createPortType();
			portType.setQName(qName(element, element.getAttribute("portType"))); //$NON-NLS-1$
			invoke.setPortType(portType);
			Operation operation = WSDLFactory.eINSTANCE.createOperation();
			operation.setName(element.getAttribute("operation")); //$NON-NLS-1$
			invoke.setOperation(operation);
		}
		BPELExtensionRegistry registry = BPELExtensionRegistry.getInstance();
		java.util.Set<?> deserialized = registry.getAllowableExtensions(ExtensibleElement.class);
		for (Element child : children(element)) {
			QName type = new QName(child.getNamespaceURI(), child.getLocalName());
			if (activity instanceof Sequence && activityClass(child) != null) {
				((Sequence) activity).getActivities().add(read(child, process));
				continue;
			}
			if (deserialized == null || !deserialized.contains(type)) {
				// an assign's copies, WID's parameters of a receive or reply, ... as read
				kept.appendChild(child.cloneNode(true));
				continue;
			}
			// handed on as a document of its own would hold it: with the namespaces in scope where it stands
			Map<String, String> namespaces = namespaces(child);
			for (Map.Entry<String, String> namespace : namespaces.entrySet()) {
				if (!child.hasAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, namespace.getKey())) {
					child.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns".equals(namespace.getKey()) ? "xmlns" //$NON-NLS-1$ //$NON-NLS-2$
							: "xmlns:" + namespace.getKey(), namespace.getValue()); //$NON-NLS-1$
				}
			}
			try {
				ExtensibilityElement extension = ((BPELExtensionDeserializer) registry.queryDeserializer(ExtensibleElement.class, type))
						.unmarshall(ExtensibleElement.class, type, child, process, namespaces, registry, getURI());
				if (extension != null) {
					// the element type is the element's name, as the reader found it
					extension.setElementType(type);
					activity.getEExtensibilityElements().add(extension);
				}
			} catch (WSDLException e) {
				throw new IOWrappedException(e);
			}
		}
		return activity;
	}

	/** The model's class of the activity that the element is, or null. */
	private static EClass activityClass(Element element) {
		String kind = element.getLocalName();
		EClassifier type = BPELPackage.eINSTANCE.getEClassifier(Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
		return NS.equals(element.getNamespaceURI()) && type instanceof EClass && !((EClass) type).isAbstract()
				&& ((EClass) BPELPackage.eINSTANCE.getEClassifier("Activity")).isSuperTypeOf((EClass) type) ? (EClass) type : null; //$NON-NLS-1$
	}

	/** The namespaces in scope at the element (prefix, or "xmlns" for the default namespace, to URI). */
	private static Map<String, String> namespaces(Element element) {
		Map<String, String> namespaces = new HashMap<String, String>();
		for (Node node = element; node instanceof Element; node = node.getParentNode()) {
			NamedNodeMap attributes = node.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Attr attribute = (Attr) attributes.item(i);
				if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attribute.getNamespaceURI())) {
					// the nearest declaration of a prefix holds
					namespaces.putIfAbsent(attribute.getLocalName(), attribute.getValue());
				}
			}
		}
		return namespaces;
	}

	/**
	 * Keeps in the object, as WSDL's extensible element keeps its DOM element, what the model does not hold of the
	 * element: its attributes but the named ones, its namespace declarations and (added by the reader) its other content.
	 */
	private static Element keep(EObject object, Element element, String... modeled) {
		Element kept = (Element) element.cloneNode(false);
		for (String attribute : modeled) {
			kept.removeAttribute(attribute);
		}
		setFeature(object, "element", kept); //$NON-NLS-1$
		return kept;
	}

	private static void writeKeptAttributes(Element element, EObject object) {
		Element kept = (Element) object.eGet(object.eClass().getEStructuralFeature("element")); //$NON-NLS-1$
		NamedNodeMap attributes = kept != null ? kept.getAttributes() : null;
		for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
			element.setAttributeNodeNS((Attr) element.getOwnerDocument().importNode(attributes.item(i), true));
		}
	}

	private static List<Element> keptContent(EObject object) {
		Element kept = (Element) object.eGet(object.eClass().getEStructuralFeature("element")); //$NON-NLS-1$
		return kept != null ? children(kept) : new java.util.ArrayList<Element>();
	}

	private static EObject create(String className) {
		return BPELFactory.eINSTANCE.create((EClass) BPELPackage.eINSTANCE.getEClassifier(className));
	}

	private static void setFeature(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}

	private static QName qName(Element element, String value) {
		if (value.isEmpty()) {
			return null;
		}
		int colon = value.indexOf(':');
		String prefix = colon < 0 ? null : value.substring(0, colon);
		return new QName(element.lookupNamespaceURI(prefix), value.substring(colon + 1));
	}

	private static java.util.List<Element> children(Element parent) {
		java.util.List<Element> result = new java.util.ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				result.add((Element) node);
			}
		}
		return result;
	}

	private static Element child(Element parent, String name) {
		return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(NS, name));
	}

	private static void setAttribute(Element element, String name, String value) {
		if (value != null) {
			element.setAttribute(name, value);
		}
	}

	private static javax.xml.parsers.DocumentBuilder newBuilder() throws IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			return factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IOWrappedException(e);
		}
	}
}
