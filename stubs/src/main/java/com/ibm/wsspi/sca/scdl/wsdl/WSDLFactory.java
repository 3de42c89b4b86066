/*
 * Stand-in for com.ibm.wsspi.sca.scdl.wsdl.WSDLFactory of WID's SCA model (SCDL).
 */
package com.ibm.wsspi.sca.scdl.wsdl;

import com.ibm.wsspi.sca.scdl.impl.SCDLModel;

public interface WSDLFactory {

	WSDLFactory eINSTANCE = SCDLModel.WSDL;

	WSDLPortType createWSDLPortType();
}
