/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;

/** An element that can carry extensibility elements; the BPEL extension serializers are registered for it. */
public interface ExtensibleElement extends EObject {
}
