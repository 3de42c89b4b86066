/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.filelevel.rename;

import org.eclipse.core.resources.IFile;

import com.ibm.wbit.refactor.filelevel.move.FileMoveChange;
import com.ibm.wbit.refactor.utils.ParticipantContext;

/** Renames a file in its folder; its undo renames it back. */
public class FileRenameChange extends FileMoveChange {

	public FileRenameChange(IFile file, String newName, ParticipantContext context) {
		super(file, file.getFullPath().removeLastSegments(1).append(newName), context);
	}
}
