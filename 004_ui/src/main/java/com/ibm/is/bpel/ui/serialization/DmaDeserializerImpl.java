/*
 * Turns a data management activity element found in a BPEL process back into its model object. The
 * DOM node is serialized to bytes with an XML serializer, and the bytes are parsed into the
 * activity model for the activity namespace. The activity is then taken from the resulting
 * document root. Failures in either step are logged and not rethrown.
 */
package com.ibm.is.bpel.ui.serialization;

import com.ibm.bpe.customactivities.dma.ValidationException;
import com.ibm.bpe.customactivities.dma.model.DocumentRoot;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.wbit.bpel.extensions.BPELExtensionDeserializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DmaDeserializerImpl implements BPELExtensionDeserializer {
    public static final String COPYRIGHT = 
        "\n\nLicensed Material - Property of Sample Vendor\n"  //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "© Copyright Sample Vendor 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n"; //$NON-NLS-1$
    


    public DmaDeserializerImpl() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.bpel.extensions.BPELExtensionDeserializer#unmarshall(java.lang.Class, javax.xml.namespace.QName, org.w3c.dom.Element, javax.wsdl.Definition, javax.wsdl.extensions.ExtensionRegistry)
     */
    public ExtensibilityElement unmarshall(Class type, QName elementType, Element element, Definition definition,
            ExtensionRegistry registry) throws WSDLException {
        
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.bpel.extensions.BPELExtensionDeserializer#unmarshall(java.lang.Class, javax.xml.namespace.QName, org.w3c.dom.Node, com.ibm.wbit.bpel.Process, java.util.Map, javax.wsdl.extensions.ExtensionRegistry, org.eclipse.emf.common.util.URI)
     */
    public ExtensibilityElement unmarshall(Class type, QName elementType, Node node,
            com.ibm.wbit.bpel.Process process, Map namespaceDefinitions, ExtensionRegistry registry, URI uri)
            throws WSDLException {
    	
     	// The element goes through a byte stream because the model parser takes serialized bytes,
     	// not a DOM tree.
     	XMLSerializer serializer = new XMLSerializer(); //Xerces
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		serializer.setOutputByteStream(baos);
		try {
			// The node must be an Element; any other node type fails this cast.
			serializer.serialize((Element)node);	
		} catch (IOException e) {
			UIPlugin.getPlugin().logException(e, false);
		}
		byte[] bytes = baos.toByteArray();
		Object o = null;
		try {
			// The namespace string must match the one DmaSerializerImpl writes, or the bytes will
			// not map onto the model.
			o = SerializationUtil.deserializeEMFObject(
				"http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma", //$NON-NLS-1$
				bytes);
		} catch (ValidationException e) {
			UIPlugin.getPlugin().logException(e, false);
		}
		TAbstractDataManagementActivity dmae = null;
		// Null is returned when parsing failed or produced anything other than a DocumentRoot, so
		// callers must accept a null element.
		if (o != null && o instanceof DocumentRoot) {
			DocumentRoot dr = (DocumentRoot)o;
			dmae = dr.getDataManagementActivity();
		}
		return dmae;
    }
     
}
