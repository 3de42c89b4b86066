/*
 * Stand-in for com.ibm.wsspi.sca.scdl.DocumentRoot of WID's SCA model (SCDL): the root of an .import file.
 */
package com.ibm.wsspi.sca.scdl;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public interface DocumentRoot extends EObject {

	/**
	 * @return the namespace prefixes declared on the document, prefix to namespace
	 */
	Map getXMLNSPrefixMap();

	Import getImport();

	void setImport(Import value);
}
