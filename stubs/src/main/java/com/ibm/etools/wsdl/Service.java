/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl;

/** A service of a WSDL definition; its ports are com.ibm.etools.wsdl.Port. */
public interface Service extends javax.wsdl.Service {
}
