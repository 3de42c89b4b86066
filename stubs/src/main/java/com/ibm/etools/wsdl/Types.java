/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import org.w3c.dom.Element;

/** The types of a WSDL definition. */
public interface Types extends javax.wsdl.Types {

	/** The types element of the definition's DOM document. */
	Element getElement();
}
