/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

import org.eclipse.xsd.XSDSchema;

/** A schema in the types of a WSDL definition. */
public interface XSDSchemaExtensibilityElement extends javax.wsdl.extensions.ExtensibilityElement {

	XSDSchema getSchema();
}
