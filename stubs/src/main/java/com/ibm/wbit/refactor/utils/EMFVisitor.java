/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

import org.eclipse.emf.ecore.EObject;

/** Visits the objects of a resource; returning false skips the object's contents. */
public interface EMFVisitor {

	boolean visit(EObject object);
}
