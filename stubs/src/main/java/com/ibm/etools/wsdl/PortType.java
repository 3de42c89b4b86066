/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface PortType extends EObject {

	QName getQName();

	void setQName(QName name);
}
