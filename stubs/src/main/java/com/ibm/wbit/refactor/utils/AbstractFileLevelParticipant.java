/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/** A participant in the rename or move of a file; it is asked about each file beside the changing one. */
public abstract class AbstractFileLevelParticipant extends AbstractParticipant {

	private IFile fChangingFile;

	protected boolean initialize(Object element) {
		fChangingFile = (IFile) element;
		return true;
	}

	/** Adds the changes that the change of the file brings to the given file. */
	protected abstract void createChangesFor(IFile file);

	protected void createChanges() throws CoreException {
		for (IResource member : fChangingFile.getParent().members()) {
			if (member instanceof IFile && !member.equals(fChangingFile)) {
				createChangesFor((IFile) member);
			}
		}
	}
}
