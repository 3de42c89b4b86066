/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.elementlevel;

import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

import com.ibm.wbit.index.util.QName;

/** The arguments of a change of an element: the element, its new name, and the elements that refer to it. */
public class ElementLevelChangeArguments extends RefactoringArguments {

	private final IElement fChangingElement;
	private final QName fNewName;
	private final IElement[] fAffectedElements;

	public ElementLevelChangeArguments(IElement changingElement) {
		this(changingElement, null, new IElement[0]);
	}

	public ElementLevelChangeArguments(IElement changingElement, QName newName, IElement[] affectedElements) {
		fChangingElement = changingElement;
		fNewName = newName;
		fAffectedElements = affectedElements;
	}

	public IElement getChangingElement() {
		return fChangingElement;
	}

	public QName getNewName() {
		return fNewName;
	}

	public IElement[] getAffectedElements() {
		return fAffectedElements;
	}
}
