/*
 * Stand-in for IBM's SQL query model (com.ibm.etools.sqlquery): only the members the plug-in calls.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.ecore.EObject;

/** A table of a statement with its correlation name (alias). */
public interface SQLCorrelation extends EObject {

	default String getName() { return (String) eGet(eClass().getEStructuralFeature("name")); } //$NON-NLS-1$
	default void setName(String name) { eSet(eClass().getEStructuralFeature("name"), name); } //$NON-NLS-1$
	default SQLFromTable getSQLFromTable() { return (SQLFromTable) eGet(eClass().getEStructuralFeature("SQLFromTable")); } //$NON-NLS-1$
}
