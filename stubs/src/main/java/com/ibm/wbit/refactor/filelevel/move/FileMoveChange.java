/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.filelevel.move;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

import com.ibm.wbit.refactor.utils.ParticipantContext;

/** Moves a file to a new full path; its undo moves it back. */
public class FileMoveChange extends Change {

	private final IFile fFile;
	private final IPath fNewPath;
	private final ParticipantContext fContext;

	public FileMoveChange(IFile file, IPath newPath, ParticipantContext context) {
		fFile = file;
		fNewPath = newPath;
		fContext = context;
	}

	public String getChangeDescription() {
		return fFile.getFullPath() + " -> " + fNewPath; //$NON-NLS-1$
	}

	public String getChangeDetails() {
		return getChangeDescription();
	}

	public String getName() {
		return getChangeDescription();
	}

	public void initializeValidationData(IProgressMonitor pm) {
	}

	public RefactoringStatus isValid(IProgressMonitor pm) {
		return fFile.exists() ? new RefactoringStatus() : RefactoringStatus.createFatalErrorStatus(fFile.getFullPath() + " does not exist"); //$NON-NLS-1$
	}

	public Change perform(IProgressMonitor pm) throws CoreException {
		IPath oldPath = fFile.getFullPath();
		fFile.move(fNewPath, IResource.KEEP_HISTORY, pm);
		return new FileMoveChange(ResourcesPlugin.getWorkspace().getRoot().getFile(fNewPath), oldPath, fContext);
	}

	public Object getModifiedElement() {
		return fFile;
	}
}
