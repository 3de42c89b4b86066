/*
 * Stand-in for com.ibm.wsspi.sca.scdl.wsdl.WSDLPortType of WID's SCA model (SCDL): an interface given by a WSDL
 * port type.
 */
package com.ibm.wsspi.sca.scdl.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface WSDLPortType extends EObject {

	void setPortType(Object value);
}
