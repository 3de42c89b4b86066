/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;

/** The common part of the file-level and element-level participants: arguments, context and the changes made. */
public abstract class AbstractParticipant extends RefactoringParticipant {

	private RefactoringArguments fArguments;
	private final ParticipantContext fContext = new ParticipantContext();
	private final List<Change> fChanges = new ArrayList<Change>();

	protected void initialize(RefactoringArguments arguments) {
		fArguments = arguments;
	}

	protected RefactoringArguments getChangeArguments() {
		return fArguments;
	}

	protected ParticipantContext getParticipantContext() {
		return fContext;
	}

	protected void addChange(Change change) {
		fChanges.add(change);
	}

	/** Calls createChangesFor for each file or element concerned. */
	protected abstract void createChanges() throws org.eclipse.core.runtime.CoreException;

	public String getName() {
		return getClass().getName();
	}

	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) {
		return new RefactoringStatus();
	}

	public Change createChange(IProgressMonitor pm) throws org.eclipse.core.runtime.CoreException {
		fChanges.clear();
		createChanges();
		return fChanges.isEmpty() ? null : new CompositeChange(getName(), fChanges.toArray(new Change[fChanges.size()]));
	}
}
