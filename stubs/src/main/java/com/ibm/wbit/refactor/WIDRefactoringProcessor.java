/*
 * Stand-in for the refactorings of WebSphere Integration Developer (WID): renames or moves a file, or renames an
 * element, with the participants that plug-ins register at LTK's extension points
 * org.eclipse.ltk.core.refactoring.renameParticipants and moveParticipants (their enablement sees the IFile or
 * the com.ibm.wbit.refactor.elementlevel.IElement as the variable "element"). The file itself is renamed or moved;
 * the definition of a renamed element (in its .xsd or .wsdl file) is left to WID and stays as it is.
 */
package com.ibm.wbit.refactor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ParticipantExtensionPoint;
import org.eclipse.ltk.core.refactoring.participants.ProcessorBasedRefactoring;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.filelevel.move.FileMoveArguments;
import com.ibm.wbit.refactor.filelevel.move.FileMoveChange;
import com.ibm.wbit.refactor.filelevel.rename.FileRenameArguments;
import com.ibm.wbit.refactor.filelevel.rename.FileRenameChange;
import com.ibm.wbit.refactor.utils.ParticipantContext;

public class WIDRefactoringProcessor extends RefactoringProcessor {

	private final Object fElement;
	private final RefactoringArguments fArguments;
	private final String fParticipants;
	private final Change fChange;

	private WIDRefactoringProcessor(Object element, RefactoringArguments arguments, String participants, Change change) {
		fElement = element;
		fArguments = arguments;
		fParticipants = participants;
		fChange = change;
	}

	/** Renames the file (the new name with its extension) and what the participants change with it. */
	public static RefactoringStatus renameFile(IFile file, String newName) throws CoreException {
		return run(new WIDRefactoringProcessor(file, new FileRenameArguments(file, newName), "renameParticipants", //$NON-NLS-1$
				new FileRenameChange(file, newName, new ParticipantContext())));
	}

	/** Moves the file to its new full path, and what the participants move with it. */
	public static RefactoringStatus moveFile(IFile file, IPath newPath) throws CoreException {
		return run(new WIDRefactoringProcessor(file, new FileMoveArguments(file, newPath), "moveParticipants", //$NON-NLS-1$
				new FileMoveChange(file, newPath, new ParticipantContext())));
	}

	/** Renames the element in the elements that refer to it (the files the index found). */
	public static RefactoringStatus renameElement(IElement element, QName newName, IElement[] affectedElements) throws CoreException {
		return run(new WIDRefactoringProcessor(element, new ElementLevelChangeArguments(element, newName, affectedElements),
				"renameParticipants", new NullChange())); //$NON-NLS-1$
	}

	/** Checks the refactoring and, unless that fails, performs its changes. */
	private static RefactoringStatus run(WIDRefactoringProcessor processor) throws CoreException {
		IProgressMonitor monitor = new NullProgressMonitor();
		ProcessorBasedRefactoring refactoring = new ProcessorBasedRefactoring(processor);
		RefactoringStatus status = refactoring.checkAllConditions(monitor);
		if (!status.hasFatalError()) {
			Change change = refactoring.createChange(monitor);
			change.initializeValidationData(monitor);
			change.perform(monitor);
		}
		return status;
	}

	public Object[] getElements() {
		return new Object[] { fElement };
	}

	public String getIdentifier() {
		return getClass().getName();
	}

	public String getProcessorName() {
		return fParticipants;
	}

	public boolean isApplicable() {
		return true;
	}

	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
		return new RefactoringStatus();
	}

	public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context) {
		return new RefactoringStatus();
	}

	public Change createChange(IProgressMonitor pm) {
		return fChange;
	}

	public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants sharedParticipants) {
		return new ParticipantExtensionPoint("org.eclipse.ltk.core.refactoring", fParticipants, RefactoringParticipant.class) //$NON-NLS-1$
				.getParticipants(status, this, fElement, fArguments, null, new String[0], sharedParticipants);
	}
}
