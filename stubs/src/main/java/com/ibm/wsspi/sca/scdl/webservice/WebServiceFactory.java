/*
 * Stand-in for com.ibm.wsspi.sca.scdl.webservice.WebServiceFactory of WID's SCA model (SCDL).
 */
package com.ibm.wsspi.sca.scdl.webservice;

import com.ibm.wsspi.sca.scdl.impl.SCDLModel;

public interface WebServiceFactory {

	WebServiceFactory eINSTANCE = SCDLModel.WEBSERVICE;

	WebServiceImportBinding createWebServiceImportBinding();
}
