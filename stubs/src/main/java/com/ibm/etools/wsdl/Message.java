/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A WSDL message: its name and its parts. */
public interface Message extends EObject {

	QName getQName();

	/** The parts, in their order. */
	EList getEParts();

	/** The part of the given name, or null. */
	Object getPart(String name);
}
