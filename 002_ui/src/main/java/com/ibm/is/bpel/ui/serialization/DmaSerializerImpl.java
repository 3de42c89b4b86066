package com.ibm.is.bpel.ui.serialization;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.wbit.bpel.extensions.BPELExtensionSerializer;

import java.io.ByteArrayInputStream;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes a data management activity into a BPEL DOM tree. The EMF activity is serialized to bytes,
 * and those bytes are parsed into a separate DOM document. The root element is imported into the
 * document that owns the BPEL element and appended as its child. Objects of other types are
 * ignored, and the PrintWriter variant writes nothing.
 */
public class DmaSerializerImpl implements BPELExtensionSerializer {

	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	public DmaSerializerImpl() {
	}

	/**
	 * Serializes the data management activity def and appends it as a child
	 * of the bpel element.
	 */
	public void marshall(Class parentType, javax.xml.namespace.QName elementType, ExtensibilityElement def,
	      Node bpelElement, com.ibm.wbit.bpel.Process bpel, javax.wsdl.extensions.ExtensionRegistry rgstr)
	      throws javax.wsdl.WSDLException {

		// Any other ExtensibilityElement passes through without output and without error.
		if (def instanceof TAbstractDataManagementActivity)
		{
			marshallDataManagementElement(parentType, elementType, def, bpelElement, bpel, rgstr);
		}
	}

	private void marshallDataManagementElement(Class parentType, javax.xml.namespace.QName elementType,
	      ExtensibilityElement def, Node bpelElement, com.ibm.wbit.bpel.Process bpel,
	      javax.wsdl.extensions.ExtensionRegistry rgstr) {

		// Uses the same namespace as DmaDeserializerImpl, so written XML can be read back by it.
		byte[] bytes = SerializationUtil.serializeEMFObject("http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma", ((TAbstractDataManagementActivity) def));
	
		// parse the xml back into a DOM...
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		Element element = null;
		try
		{
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new ByteArrayInputStream(bytes));

			element = doc.getDocumentElement();
			// import our node into the document of the bpelElement
			Document rootDoc = bpelElement.getOwnerDocument();
			// A DOM node cannot be appended to a document other than its own. importNode with deep
			// set to true copies the whole subtree into the target document first.
			Element nodeToAppend = (Element) rootDoc.importNode(element, true);
			bpelElement.appendChild(nodeToAppend);
		}
		catch (javax.xml.parsers.ParserConfigurationException ex)
		{
			// Each of the three failures is logged and nothing is appended, because the append is
			// the last step in the try block.
			UIPlugin.getPlugin().logException(ex, false);
		}
		catch (org.xml.sax.SAXException ex)
		{
			UIPlugin.getPlugin().logException(ex, false);
		}
		catch (java.io.IOException ex)
		{
			UIPlugin.getPlugin().logException(ex, false);
		}
	}

	public void marshall(Class parentType, QName elementType, ExtensibilityElement def, java.io.PrintWriter pw,
	      Definition enclosingDef, ExtensionRegistry rgstr) throws WSDLException {
		// printing to a writer is not supported
	}

}
