/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.filelevel.rename;

import org.eclipse.core.resources.IFile;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/** The file that is renamed and its new name. */
public class FileRenameArguments extends RefactoringArguments {

	private final IFile fChangingFile;
	private final String fNewFileName;

	public FileRenameArguments(IFile changingFile, String newFileName) {
		fChangingFile = changingFile;
		fNewFileName = newFileName;
	}

	public IFile getChangingFile() {
		return fChangingFile;
	}

	public String getNewFileName() {
		return fNewFileName;
	}
}
