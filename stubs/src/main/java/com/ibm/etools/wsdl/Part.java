/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/** A part of a WSDL message, typed by an XSD type or element. */
public interface Part extends javax.wsdl.Part, EObject {

	XSDTypeDefinition getTypeDefinition();

	XSDElementDeclaration getElementDeclaration();
}
