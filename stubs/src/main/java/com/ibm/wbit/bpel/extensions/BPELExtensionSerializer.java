/*
 * Stand-in for com.ibm.wbit.bpel.extensions.BPELExtensionSerializer of the WID BPEL model: writes an extension
 * element of a BPEL process into the process's DOM.
 */
package com.ibm.wbit.bpel.extensions;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

import org.w3c.dom.Node;

import com.ibm.wbit.bpel.Process;

public interface BPELExtensionSerializer extends ExtensionSerializer {

	/** Appends the element, as a child, to the node of its parent. */
	void marshall(Class parentType, QName elementType, ExtensibilityElement element, Node parentNode, Process process,
			ExtensionRegistry registry) throws WSDLException;
}
