/*
 * Stand-in for com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding of WID's SCA model (SCDL):
 * an import bound to a web service port.
 */
package com.ibm.wsspi.sca.scdl.webservice;

import com.ibm.wsspi.sca.scdl.ImportBinding;

public interface WebServiceImportBinding extends ImportBinding {

	void setEndpoint(String value);

	/**
	 * @return the WSDL port's QName
	 */
	Object getPort();

	void setPort(Object value);

	void setService(Object value);
}
