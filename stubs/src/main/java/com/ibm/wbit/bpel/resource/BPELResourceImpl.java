/*
 * Stand-in for the .bpel resource of WID's BPEL model (com.ibm.wbit.bpel): reads a process, its variables and its
 * activities, the structured ones (scope, flow, sequence, switch with its cases and otherwise, while) with the
 * activities they hold, where they stand; the extension elements of an activity are read and written by the
 * deserializers and serializers that plug-ins register in the BPEL extension registry. Saving writes the model into
 * the document as it was read: what the model does not hold (partner links, imports, conditions, activities of other
 * kinds, WID's attributes and parameters, comments, line breaks and indentation) stays where it stood, an extension
 * element that is unchanged stays as read, and what the user added is indented as its neighbours. A variable's type
 * is read, as WID reads it, as a proxy that is resolved on first use.
 */
package com.ibm.wbit.bpel.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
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

	/** The containment of an activity's extension elements, which their serializers write. */
	private static final String EXTENSIONS = "eExtensibilityElements"; //$NON-NLS-1$

	/** The indentation of an element added in one that holds no other. */
	private static final String INDENT = "  "; //$NON-NLS-1$

	/** The document read (or made by the first save), which saving updates. */
	private Document fDocument;

	/** The element of each model object in the document. */
	private final Map<EObject, Element> fElements = new IdentityHashMap<EObject, Element>();

	/** Each extension element: its element in the document, and what its serializer made of it when read or last written. */
	private final Map<Object, Element[]> fExtensions = new IdentityHashMap<Object, Element[]>();

	public BPELResourceImpl(URI uri) {
		super(uri);
	}

	protected void doSave(OutputStream out, Map<?, ?> options) throws IOException {
		Process process = (Process) getContents().get(0);
		if (fElements.get(process) == null) {
			fDocument = newBuilder().newDocument();
			Element root = (Element) fDocument.appendChild(fDocument.createElementNS(NS, "process")); //$NON-NLS-1$
			root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", NS); //$NON-NLS-1$
			fElements.put(process, root);
		}
		write(fElements.get(process), process, process);
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes("UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
		LSSerializer serializer = ((DOMImplementationLS) fDocument.getImplementation()).createLSSerializer();
		serializer.getDomConfig().setParameter("xml-declaration", Boolean.FALSE); //$NON-NLS-1$
		LSOutput output = ((DOMImplementationLS) fDocument.getImplementation()).createLSOutput();
		output.setByteStream(out);
		output.setEncoding("UTF-8"); //$NON-NLS-1$
		serializer.write(fDocument, output);
		out.write('\n');
	}

	/** Writes the object's attributes into its element, and what it holds where the element held it. */
	private void write(Element element, EObject object, Process process) throws IOException {
		for (EAttribute attribute : object.eClass().getEAllAttributes()) {
			if (attribute.getEType() == EcorePackage.Literals.ESTRING) {
				setAttribute(element, attribute.getName(), (String) object.eGet(attribute));
			}
		}
		if (object instanceof Invoke) {
			Invoke invoke = (Invoke) object;
			setAttribute(element, "partnerLink", invoke.getPartnerLink() == null ? null : invoke.getPartnerLink().getName()); //$NON-NLS-1$
			setQName(element, "portType", invoke.getPortType() == null ? null : invoke.getPortType().getQName(), "pt"); //$NON-NLS-1$ //$NON-NLS-2$
			setAttribute(element, "operation", invoke.getOperation() == null ? null : invoke.getOperation().getName()); //$NON-NLS-1$
		}
		if (object instanceof BPELVariable) {
			BPELVariable variable = (BPELVariable) object;
			XSDTypeDefinition type = (XSDTypeDefinition) variable.eGet(variable.eClass().getEStructuralFeature("type"), false); //$NON-NLS-1$
			setQName(element, "type", type == null ? null : type.eIsProxy() //$NON-NLS-1$
					? QName.valueOf(((InternalEObject) type).eProxyURI().fragment().substring(TYPE.length()))
					: type.getName() == null ? null : new QName(type.getTargetNamespace(), type.getName()), "t"); //$NON-NLS-1$
			setQName(element, "messageType", variable.getMessageType() == null ? null : variable.getMessageType().getQName(), "m"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (EReference containment : object.eClass().getEAllContainments()) {
			if (EXTENSIONS.equals(containment.getName())) {
				continue;
			}
			Object value = object.eGet(containment);
			List<?> contents = containment.isMany() ? (List<?>) value : value == null ? Collections.emptyList() : Collections.singletonList(value);
			List<Node> slots = new ArrayList<Node>();
			for (Element child : children(element)) {
				EClass type = modelClass(child);
				if (type != null && containment(object.eClass(), type) == containment && (containment.isMany() || slots.isEmpty())) {
					slots.add(child);
				}
			}
			List<Element> targets = new ArrayList<Element>();
			for (Object content : contents) {
				Element target = fElements.get(content);
				if (target == null || target.getOwnerDocument() != fDocument) {
					// added by the user: an element of the kind, of the prefix of its parent
					String kind = content instanceof BPELVariable ? "variable" : ((EObject) content).eClass().getName(); //$NON-NLS-1$
					String prefix = NS.equals(element.getNamespaceURI()) ? element.getPrefix() : element.lookupPrefix(NS);
					kind = Character.toLowerCase(kind.charAt(0)) + kind.substring(1);
					target = fDocument.createElementNS(NS, prefix == null ? kind : prefix + ":" + kind); //$NON-NLS-1$
					fElements.put((EObject) content, target);
				}
				targets.add(target);
			}
			place(element, slots, targets);
			for (int i = 0; i < targets.size(); i++) {
				write(targets.get(i), (EObject) contents.get(i), process);
			}
		}
		if (object instanceof Activity) {
			writeExtensions(element, (Activity) object, process);
		}
	}

	/** Writes the activity's extension elements where they stood; one that its serializer writes as read stays as read. */
	private void writeExtensions(Element element, Activity activity, Process process) throws IOException {
		List<Node> slots = new ArrayList<Node>();
		for (Element child : children(element)) {
			if (isExtension(child)) {
				slots.add(child);
			}
		}
		List<Element> targets = new ArrayList<Element>();
		List<Element> added = new ArrayList<Element>();
		for (Object extension : activity.getEExtensibilityElements()) {
			Element marshalled = marshall((ExtensibilityElement) extension, process);
			Element[] written = fExtensions.get(extension);
			if (written != null && (marshalled == null || marshalled.isEqualNode(written[1]))) {
				targets.add(written[0]);
			} else if (marshalled != null) {
				Element copy = (Element) marshalled.cloneNode(true);
				fExtensions.put(extension, new Element[] { copy, marshalled });
				targets.add(copy);
				added.add(copy);
			}
		}
		place(element, slots, targets);
		for (Element copy : added) {
			String line = lineBefore(copy);
			if (line != null) {
				indent(copy, line.substring(1));
			}
		}
	}

	/** The element that the extension's serializer writes, or null. */
	private Element marshall(ExtensibilityElement extension, Process process) throws IOException {
		Element parent = fDocument.createElementNS(NS, "extensions"); //$NON-NLS-1$
		try {
			BPELExtensionRegistry registry = BPELExtensionRegistry.getInstance();
			((BPELExtensionSerializer) registry.querySerializer(ExtensibleElement.class, extension.getElementType()))
					.marshall(ExtensibleElement.class, extension.getElementType(), extension, parent, process, registry);
		} catch (WSDLException e) {
			throw new IOWrappedException(e);
		}
		return parent.getFirstChild() instanceof Element ? (Element) parent.removeChild(parent.getFirstChild()) : null;
	}

	/** Whether the child is an extension element that a deserializer reads, or one that was written for an activity. */
	private boolean isExtension(Element child) {
		Set<?> deserialized = BPELExtensionRegistry.getInstance().getAllowableExtensions(ExtensibleElement.class);
		if (child.getLocalName() != null && deserialized != null && deserialized.contains(new QName(child.getNamespaceURI(), child.getLocalName()))) {
			return true;
		}
		for (Element[] written : fExtensions.values()) {
			if (written[0] == child) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Puts the targets, in their order, where the slots stand, the ones more after the last (indented as it is), and
	 * removes the slots left.
	 */
	private static void place(Element parent, List<Node> slots, List<Element> targets) {
		List<Node> marks = new ArrayList<Node>();
		for (Node slot : slots) {
			marks.add(parent.insertBefore(parent.getOwnerDocument().createTextNode(""), slot)); //$NON-NLS-1$
			parent.removeChild(slot);
		}
		Node last = null;
		for (int i = 0; i < targets.size(); i++) {
			if (i < marks.size()) {
				parent.replaceChild(targets.get(i), marks.get(i));
			} else {
				insertAfter(parent, targets.get(i), last);
			}
			last = targets.get(i);
		}
		for (int i = targets.size(); i < marks.size(); i++) {
			Node before = marks.get(i).getPreviousSibling();
			if (isWhitespace(before)) {
				parent.removeChild(before);
			}
			parent.removeChild(marks.get(i));
		}
	}

	/** Inserts the node after the given one (or the last element of the parent), on a line of its own if that one is. */
	private static void insertAfter(Element parent, Node node, Node last) {
		Node reference = last;
		for (Node child = parent.getLastChild(); reference == null && child != null; child = child.getPreviousSibling()) {
			reference = child instanceof Element ? child : null;
		}
		if (reference != null) {
			String line = lineBefore(reference);
			Node next = reference.getNextSibling();
			if (line != null) {
				parent.insertBefore(parent.getOwnerDocument().createTextNode(line), next);
			}
			parent.insertBefore(node, next);
			return;
		}
		String line = lineBefore(parent);
		while (isWhitespace(parent.getFirstChild())) {
			parent.removeChild(parent.getFirstChild());
		}
		if (line != null) {
			parent.appendChild(parent.getOwnerDocument().createTextNode(line + INDENT));
		}
		parent.appendChild(node);
		if (line != null) {
			parent.appendChild(parent.getOwnerDocument().createTextNode(line));
		}
	}

	/** The line break and indentation before the node, or null if it does not start a line. */
	private static String lineBefore(Node node) {
		Node space = node.getPreviousSibling();
		return isWhitespace(space) && space.getNodeValue().indexOf('\n') >= 0
				? space.getNodeValue().substring(space.getNodeValue().lastIndexOf('\n')) : null;
	}

	/** Indents the lines of the element's content (not of mixed content) by the indentation. */
	private static void indent(Node node, String indentation) {
		boolean mixed = false;
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			mixed |= child.getNodeType() == Node.TEXT_NODE && !isWhitespace(child);
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (!mixed && isWhitespace(child)) {
				child.setNodeValue(child.getNodeValue().replace("\n", "\n" + indentation)); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (child instanceof Element) {
				indent(child, indentation);
			}
		}
	}

	private static boolean isWhitespace(Node node) {
		return node != null && node.getNodeType() == Node.TEXT_NODE && node.getNodeValue().trim().isEmpty();
	}

	protected void doLoad(InputStream in, Map<?, ?> options) throws IOException {
		try {
			fDocument = newBuilder().parse(in);
		} catch (SAXException e) {
			throw new IOWrappedException(e);
		}
		fElements.clear();
		fExtensions.clear();
		read(fDocument.getDocumentElement(), (EClass) BPELPackage.eINSTANCE.getEClassifier("Process"), null); //$NON-NLS-1$
	}

	/**
	 * Reads the object of the class from the element (the process if there is none yet): its attributes, the objects
	 * of the model that its children are, its extension elements; the rest stays in the document as read.
	 */
	private EObject read(Element element, EClass type, Process process) throws IOException {
		EObject object = BPELFactory.eINSTANCE.create(type);
		if (process == null) {
			process = (Process) object;
			getContents().add(process);
		}
		fElements.put(object, element);
		for (EAttribute attribute : type.getEAllAttributes()) {
			if (attribute.getEType() == EcorePackage.Literals.ESTRING && element.hasAttribute(attribute.getName())) {
				object.eSet(attribute, element.getAttribute(attribute.getName()));
			}
		}
		if (object instanceof Invoke) {
			Invoke invoke = (Invoke) object;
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
		if (object instanceof BPELVariable) {
			QName variableType = qName(element, element.getAttribute("type")); //$NON-NLS-1$
			if (variableType != null) {
				// a proxy, resolved on first use (getEObject)
				XSDTypeDefinition proxy = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
				((InternalEObject) proxy).eSetProxyURI(getURI().appendFragment(TYPE + variableType));
				((BPELVariable) object).setType(proxy);
			}
			QName messageType = qName(element, element.getAttribute("messageType")); //$NON-NLS-1$
			if (messageType != null) {
				// the message of that name, unresolved, as an invoke's port type
				Message message = WSDLFactory.eINSTANCE.createMessage();
				message.setQName(messageType);
				object.eSet(type.getEStructuralFeature("messageType"), message); //$NON-NLS-1$
			}
		}
		for (Element child : children(element)) {
			EClass childType = modelClass(child);
			EReference containment = childType == null ? null : containment(type, childType);
			if (containment != null && (containment.isMany() || object.eGet(containment) == null)) {
				EObject content = read(child, childType, process);
				if (containment.isMany()) {
					((List<EObject>) object.eGet(containment)).add(content);
				} else {
					object.eSet(containment, content);
				}
			} else if (object instanceof Activity && isExtension(child)) {
				readExtension(child, (Activity) object, process);
			}
		}
		return object;
	}

	/** Hands the extension element on to its deserializer, as a document of its own would hold it. */
	private void readExtension(Element child, Activity activity, Process process) throws IOException {
		QName type = new QName(child.getNamespaceURI(), child.getLocalName());
		// a copy, with the namespaces in scope where the element stands
		Element handed = (Element) child.cloneNode(true);
		Map<String, String> namespaces = namespaces(child);
		for (Map.Entry<String, String> namespace : namespaces.entrySet()) {
			if (!handed.hasAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, namespace.getKey())) {
				handed.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns".equals(namespace.getKey()) ? "xmlns" //$NON-NLS-1$ //$NON-NLS-2$
						: "xmlns:" + namespace.getKey(), namespace.getValue()); //$NON-NLS-1$
			}
		}
		try {
			BPELExtensionRegistry registry = BPELExtensionRegistry.getInstance();
			ExtensibilityElement extension = ((BPELExtensionDeserializer) registry.queryDeserializer(ExtensibleElement.class, type))
					.unmarshall(ExtensibleElement.class, type, handed, process, namespaces, registry, getURI());
			if (extension != null) {
				// the element type is the element's name, as the reader found it
				extension.setElementType(type);
				activity.getEExtensibilityElements().add(extension);
				fExtensions.put(extension, new Element[] { child, marshall(extension, process) });
			}
		} catch (WSDLException e) {
			throw new IOWrappedException(e);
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

	/** The model's class of the BPEL element (a variable, an activity, a case, ...), or null. */
	private static EClass modelClass(Element element) {
		String kind = element.getLocalName();
		if (!NS.equals(element.getNamespaceURI()) || kind == null) {
			return null;
		}
		EClassifier type = BPELPackage.eINSTANCE.getEClassifier("variable".equals(kind) ? "BPELVariable" //$NON-NLS-1$ //$NON-NLS-2$
				: Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
		return type instanceof EClass && !((EClass) type).isAbstract() ? (EClass) type : null;
	}

	/** The containment of the owner's class that holds objects of the type (not the extension elements), or null. */
	private static EReference containment(EClass owner, EClass type) {
		for (EReference reference : owner.getEAllContainments()) {
			if (!EXTENSIONS.equals(reference.getName()) && reference.getEReferenceType().isSuperTypeOf(type)) {
				return reference;
			}
		}
		return null;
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

	/** Sets the attribute, unless the value is null or the attribute has it. */
	private static void setAttribute(Element element, String name, String value) {
		if (value != null && !value.equals(element.getAttribute(name))) {
			element.setAttribute(name, value);
		}
	}

	/**
	 * Sets the attribute to the qualified name, unless it is null or the attribute names it: with the prefix in scope
	 * for its namespace, else with a new one (the given one, numbered if it is taken).
	 */
	private static void setQName(Element element, String name, QName value, String newPrefix) {
		if (value == null || value.equals(qName(element, element.getAttribute(name)))) {
			return;
		}
		String prefix = element.lookupPrefix(value.getNamespaceURI());
		if (prefix == null && !element.isDefaultNamespace(value.getNamespaceURI())) {
			prefix = newPrefix;
			for (int i = 1; element.lookupNamespaceURI(prefix) != null; i++) {
				prefix = newPrefix + i;
			}
			element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + prefix, value.getNamespaceURI()); //$NON-NLS-1$
		}
		element.setAttribute(name, prefix == null ? value.getLocalPart() : prefix + ":" + value.getLocalPart()); //$NON-NLS-1$
	}

	private static QName qName(Element element, String value) {
		if (value.isEmpty()) {
			return null;
		}
		int colon = value.indexOf(':');
		String prefix = colon < 0 ? null : value.substring(0, colon);
		return new QName(element.lookupNamespaceURI(prefix), value.substring(colon + 1));
	}

	private static List<Element> children(Element parent) {
		List<Element> result = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				result.add((Element) node);
			}
		}
		return result;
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
