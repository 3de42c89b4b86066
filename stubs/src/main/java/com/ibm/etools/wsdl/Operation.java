/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface Operation extends EObject {

	String getName();

	void setName(String name);
}
