/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): the property
 * com.ibm.wbit.refactor.elementType that the enablement of a participant tests, the local name of the element's
 * index type (dataType, dataTypeAttribute, messagePart).
 */
package com.ibm.wbit.refactor.elementlevel;

import org.eclipse.core.expressions.PropertyTester;

public class ElementPropertyTester extends PropertyTester {

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		return ((IElement) receiver).getElementType().getLocalName().equals(expectedValue);
	}
}
