/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A WSDL message: its name and its parts. */
public interface Message extends javax.wsdl.Message, EObject {

	/** The parts, in their order. */
	EList getEParts();
}
