/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class RefactorHelpers {

	/** Visits every object of the resource, in document order. */
	public static void visitResource(Resource resource, EMFVisitor visitor) {
		for (TreeIterator i = resource.getAllContents(); i.hasNext();) {
			if (!visitor.visit((EObject) i.next())) {
				i.prune();
			}
		}
	}

	/** The pattern with {0} replaced by the argument. */
	public static String formatString(String pattern, String argument) {
		return MessageFormat.format(pattern, new Object[] { argument });
	}
}
