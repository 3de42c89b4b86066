/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils.bpel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.ltk.core.refactoring.Change;

import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.utils.RunnableChange;

/** Sets a feature that holds a name from the old name to the new one. */
public class SetDirectReferenceRunnable implements Runnable {

	private final EObject fObject;
	private final EStructuralFeature fFeature;
	private final String fOldValue;
	private final String fNewValue;

	public SetDirectReferenceRunnable(EObject object, EStructuralFeature feature, String oldValue, String newValue) {
		fObject = object;
		fFeature = feature;
		fOldValue = oldValue;
		fNewValue = newValue;
	}

	public void run() {
		if (fOldValue.equals(fObject.eGet(fFeature))) {
			fObject.eSet(fFeature, fNewValue);
			fObject.eResource().setModified(true);
		}
	}

	public Change createChange(IElement element, String description, String details) {
		return new RunnableChange(description, details, this, new ElementLevelChangeArguments(element));
	}
}
