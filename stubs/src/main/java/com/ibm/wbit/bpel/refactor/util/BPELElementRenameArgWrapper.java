/*
 * Stand-in for the BPEL refactoring of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.refactor.util;

import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

import com.ibm.wbit.refactor.utils.temporary.ElementRenameArgWrapper;

/** The old and new name of a renamed element that a BPEL process refers to. */
public class BPELElementRenameArgWrapper extends ElementRenameArgWrapper {

	public BPELElementRenameArgWrapper(RefactoringArguments arguments) {
		super(arguments);
	}
}
