/*
 * Writes a data management activity model object into a BPEL process's DOM. The marshall overload
 * that receives a DOM node passes only activity elements on. The activity is serialized to bytes
 * in the activity namespace, and those bytes are parsed into a new DOM document. The root element
 * is then imported into the target node's document and appended as a child. Parse and I/O failures
 * are logged, and the node is left untouched.
 */
package com.ibm.is.bpel.ui.serialization;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.wbit.bpel.extensions.BPELExtensionSerializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class DmaSerializerImpl implements BPELExtensionSerializer {
    public static final String COPYRIGHT = 
        "\n\nLicensed Material - Property of Sample Vendor\n"  //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "© Copyright Sample Vendor 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n"; //$NON-NLS-1$
    

    

    public DmaSerializerImpl() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.bpel.extensions.BPELExtensionSerializer#marshall(java.lang.Class, javax.xml.namespace.QName, javax.wsdl.extensions.ExtensibilityElement, java.io.PrintWriter, javax.wsdl.Definition, javax.wsdl.extensions.ExtensionRegistry)
     */
    public void marshall(Class type, QName elementType, ExtensibilityElement element, PrintWriter writer,
            Definition definition, ExtensionRegistry registry) throws WSDLException {

    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.bpel.extensions.BPELExtensionSerializer#marshall(java.lang.Class, javax.xml.namespace.QName, javax.wsdl.extensions.ExtensibilityElement, org.w3c.dom.Node, com.ibm.wbit.bpel.Process, javax.wsdl.extensions.ExtensionRegistry)
     */
    public void marshall(Class type, QName elementType, ExtensibilityElement element, Node node,
            com.ibm.wbit.bpel.Process process, ExtensionRegistry registry) throws WSDLException {
    	
    	// Only data management activities are written; any other element leaves the node
    	// unchanged.
    	if (element instanceof TAbstractDataManagementActivity) {
    		marshallDataManagementElement(type, elementType, element, node, process, registry);
    	}
    }
    
	private void marshallDataManagementElement(Class type, QName elementType, ExtensibilityElement dma,
		Node node, com.ibm.wbit.bpel.Process process, ExtensionRegistry registry) {
	  
		// Uses the same namespace that DmaDeserializerImpl parses with, so a written element can
		// be read back.
		byte[] bytes = SerializationUtil.serializeEMFObject(
			"http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma", //$NON-NLS-1$
			(TAbstractDataManagementActivity)dma);
		
		
		// A fresh builder parses the bytes into a separate document, because the serialized form
		// is bytes and not DOM nodes.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		try {
			db = dbf.newDocumentBuilder();
			Document doc = null;
			doc = db.parse(
				new ByteArrayInputStream(
					bytes));
			Element root = doc.getDocumentElement();
			// A DOM node cannot be appended to a node of another document. importNode with deep
			// set to true copies the root and all its descendants into the target document first.
			Document document = node.getOwnerDocument();
			node.appendChild(
				(Element)document.importNode(
					root,
					true));
		} catch (ParserConfigurationException e) {
			UIPlugin.getPlugin().logException(e, false);
		} catch (SAXException e) {
			UIPlugin.getPlugin().logException(e, false);
		} catch (IOException e) {
			UIPlugin.getPlugin().logException(e, false);
		}
	}
	
 
}
