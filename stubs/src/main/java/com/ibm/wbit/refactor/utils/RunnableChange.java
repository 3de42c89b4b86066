/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;

/** A change of a model that a runnable makes; its element's resource is saved by the participant. */
public class RunnableChange extends Change {

	private final String fDescription;
	private final String fDetails;
	private final Runnable fRunnable;
	private final ElementLevelChangeArguments fArguments;

	public RunnableChange(String description, String details, Runnable runnable, ElementLevelChangeArguments arguments) {
		fDescription = description;
		fDetails = details;
		fRunnable = runnable;
		fArguments = arguments;
	}

	public String getChangeDetails() {
		return fDetails;
	}

	public String getName() {
		return fDescription;
	}

	public void initializeValidationData(IProgressMonitor pm) {
	}

	public RefactoringStatus isValid(IProgressMonitor pm) {
		return new RefactoringStatus();
	}

	public Change perform(IProgressMonitor pm) {
		fRunnable.run();
		return null;
	}

	public Object getModifiedElement() {
		return fArguments.getChangingElement();
	}
}
