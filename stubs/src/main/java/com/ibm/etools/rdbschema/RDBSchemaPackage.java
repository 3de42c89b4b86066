/*
 * Stand-in for IBM's relational database model (com.ibm.etools.rdbschema): only the members the plug-in calls.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EPackage;

/** The database model; once initialized, its .xmi files can be loaded. */
public interface RDBSchemaPackage extends EPackage {

	String eNS_URI = "http:///com/ibm/etools/rdbschema.ecore"; //$NON-NLS-1$

	RDBSchemaPackage eINSTANCE = RDBSchemaPackageImpl.init();
}
