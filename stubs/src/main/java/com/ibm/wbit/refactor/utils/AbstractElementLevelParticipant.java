/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.NullChange;

import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;

/**
 * A participant in the change of an element (a rename, say); it is asked about each element that refers to
 * the changing one, and the resources it changes are saved when its change is performed.
 */
public abstract class AbstractElementLevelParticipant extends AbstractParticipant {

	private final ResourceSet fResourceSet = new ResourceSetImpl();
	private final Set<Resource> fProcessed = new HashSet<Resource>();

	protected boolean initialize(Object element) {
		return true;
	}

	protected IElement getChangingElement() {
		return ((ElementLevelChangeArguments) getChangeArguments()).getChangingElement();
	}

	/** Adds the changes that the change of the element brings to the element that refers to it. */
	protected abstract void createChangesFor(IElement activeElement);

	/** The loaded model of the file of the element, or null if it cannot be read. */
	protected Resource getResource(IElement element) {
		try {
			return fResourceSet.getResource(URI.createPlatformResourceURI(element.getContainingFile().getFullPath().toString(), true), true);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Whether the resource was handled before; the first call for a resource answers false. */
	protected boolean resourceWasAlreadyProcessed(Resource resource) {
		return !fProcessed.add(resource);
	}

	protected void createChanges() {
		fProcessed.clear();
		for (IElement element : ((ElementLevelChangeArguments) getChangeArguments()).getAffectedElements()) {
			createChangesFor(element);
		}
	}

	public Change createChange(IProgressMonitor pm) throws CoreException {
		Change change = super.createChange(pm);
		if (change != null) {
			((CompositeChange) change).add(new NullChange() {
				public Change perform(IProgressMonitor monitor) throws CoreException {
					for (Resource resource : fProcessed) {
						try {
							getParticipantContext().save(resource);
						} catch (IOException e) {
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.wbit.refactor", e.getMessage(), e)); //$NON-NLS-1$
						}
					}
					return null;
				}
			});
		}
		return change;
	}
}
