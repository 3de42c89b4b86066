/*
 * Stand-in for IBM's relational database model (com.ibm.etools.rdbschema): only the members the plug-in calls.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A connection of a database model file, with the databases it reaches. */
public interface RDBConnection extends EObject {

	default EList getDatabase() { return (EList) eGet(eClass().getEStructuralFeature("database")); } //$NON-NLS-1$
}
