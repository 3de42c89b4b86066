/*
 * Stand-in for IBM's SQL query model (com.ibm.etools.sqlquery): only the members the plug-in calls.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.ecore.EObject;

/** The table that a correlation names; its toString() is the table's (qualified) name. */
public interface SQLFromTable extends EObject {
}
