/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A WSDL definition, read and written through WSDL4J, that lives in an EMF resource. */
public interface Definition extends javax.wsdl.Definition, EObject {

	/** The DOM document the definition was read from. */
	Document getDocument();

	/** The definitions element of the DOM document. */
	Element getElement();

	String getLocation();

	void setLocation(String location);
}
