/*
 * Stand-in for IBM's SQL query model (com.ibm.etools.sqlquery): only the members the plug-in calls.
 */
package com.ibm.etools.sqlquery;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** A parsed SQL statement; it contains its correlations (tables) and simple expressions (host variables). */
public interface SQLStatement extends EObject {

	/** The statement in order: pieces of text (String), correlations and simple expressions. */
	List getSegments();
}
