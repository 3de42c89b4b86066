/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils.temporary;

import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;

/** Reads the old and new name of a renamed element from the change arguments. */
public class ElementRenameArgWrapper {

	private final ElementLevelChangeArguments fArguments;

	public ElementRenameArgWrapper(RefactoringArguments arguments) {
		fArguments = (ElementLevelChangeArguments) arguments;
	}

	public QName getOldName() {
		return fArguments.getChangingElement().getElementName();
	}

	public QName getNewName() {
		return fArguments.getNewName();
	}
}
