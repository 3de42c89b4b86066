/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import java.util.List;

/** A port of a WSDL service. */
public interface Port extends javax.wsdl.Port {

	/** The extensibility elements of the port, such as its SOAP address. */
	List getEExtensibilityElements();
}
