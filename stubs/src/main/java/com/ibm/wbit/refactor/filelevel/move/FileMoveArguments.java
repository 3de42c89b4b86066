/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.filelevel.move;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/** The file that is moved and its new full path. */
public class FileMoveArguments extends RefactoringArguments {

	private final IFile fChangingFile;
	private final IPath fNewFileLocation;

	public FileMoveArguments(IFile changingFile, IPath newFileLocation) {
		fChangingFile = changingFile;
		fNewFileLocation = newFileLocation;
	}

	public IFile getChangingFile() {
		return fChangingFile;
	}

	public IPath getNewFileLocation() {
		return fNewFileLocation;
	}
}
