/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import com.ibm.etools.wsdl.impl.WSDLFactoryImpl;

public interface WSDLFactory {

	WSDLFactory eINSTANCE = new WSDLFactoryImpl();

	PortType createPortType();

	Operation createOperation();

	Message createMessage();
}
