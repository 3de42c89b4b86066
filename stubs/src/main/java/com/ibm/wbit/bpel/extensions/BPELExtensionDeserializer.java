/*
 * Stand-in for com.ibm.wbit.bpel.extensions.BPELExtensionDeserializer of the WID BPEL model: reads an extension
 * element of a BPEL process from the process's DOM.
 */
package com.ibm.wbit.bpel.extensions;

import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Node;

import com.ibm.wbit.bpel.Process;

public interface BPELExtensionDeserializer extends ExtensionDeserializer {

	/** The extension element that the node holds. */
	ExtensibilityElement unmarshall(Class parentType, QName elementType, Node node, Process process,
			Map namespaceDefinitions, ExtensionRegistry registry, URI uri) throws WSDLException;
}
