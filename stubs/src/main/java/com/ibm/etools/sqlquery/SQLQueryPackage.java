/*
 * Stand-in for IBM's SQL query model (com.ibm.etools.sqlquery): only the members the plug-in calls.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.ecore.EPackage;

public interface SQLQueryPackage extends EPackage {

	String eNS_URI = "http:///com/ibm/etools/sqlquery.ecore"; //$NON-NLS-1$

	SQLQueryPackage eINSTANCE = SQLQueryPackageImpl.init();
}
