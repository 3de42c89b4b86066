/*
 * Stand-in for IBM's relational database model (com.ibm.etools.rdbschema): only the members the plug-in calls.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/** A database of a database model file. */
public interface RDBDatabase extends EObject {
}
