/*
 * Rebuilds a data management activity model from its XML inside a BPEL process. The DOM node is
 * written to an in-memory byte buffer, and those bytes are deserialized as an EMF object in the
 * activity's namespace. The activity is then taken from the resulting document root. Failures are
 * logged rather than thrown, so a bad element yields null instead of an exception. The WSDL
 * Definition variant returns null for every input.
 */
package com.ibm.is.bpel.ui.serialization;

import com.ibm.bpe.customactivities.dma.ValidationException;
import com.ibm.bpe.customactivities.dma.model.DocumentRoot;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.wbit.bpel.extensions.BPELExtensionDeserializer;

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

	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	/** {@inheritDoc} */
	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el, Definition def,
	      ExtensionRegistry extReg) throws WSDLException {

		// only the DOM node based variant below is supported
		return null;
	}

	/** {@inheritDoc} */
	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Node el, com.ibm.wbit.bpel.Process bpel,
	      Map nsMap, ExtensionRegistry extReg, URI resourceURI) throws WSDLException {

		XMLSerializer ser = new XMLSerializer();
		java.io.ByteArrayOutputStream outBytes = new java.io.ByteArrayOutputStream();
		ser.setOutputByteStream(outBytes);

		try
		{
			// The cast assumes the node is an Element; any other node type throws
			// ClassCastException. If writing fails, the IOException is logged and the buffer keeps
			// only what was written so far.
			ser.serialize((Element) el);
		} 
		catch (java.io.IOException ioex)
		{
			UIPlugin.getPlugin().logException(ioex, false);
		}
	

		byte[] inBytes = outBytes.toByteArray();
		Object deserializedObject = null;
		try
		{
			// On a ValidationException, deserializedObject stays null and the method returns null.
			deserializedObject = SerializationUtil.deserializeEMFObject("http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma", inBytes);
		} catch (ValidationException validationEx)
		{
			UIPlugin.getPlugin().logException(validationEx, false);
		}

		TAbstractDataManagementActivity act = null;
		// Any other root type also yields null, so callers receive either the activity or null.
		if (deserializedObject != null && deserializedObject instanceof DocumentRoot)
		{
			act = ((DocumentRoot) deserializedObject).getDataManagementActivity();
		}

		return act;
	}
}
