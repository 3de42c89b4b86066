/*
 * Stand-in for IBM's SQL query model (com.ibm.etools.sqlquery): only the members the plug-in calls.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.ecore.EObject;

/** A simple expression of a statement: a host variable (":name"). */
public interface SQLSimpleExpression extends EObject {
}
