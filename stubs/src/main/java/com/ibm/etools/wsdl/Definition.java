/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;

/** A WSDL definition, read and written through WSDL4J, that lives in an EMF resource. */
public interface Definition extends javax.wsdl.Definition, EObject {
}
