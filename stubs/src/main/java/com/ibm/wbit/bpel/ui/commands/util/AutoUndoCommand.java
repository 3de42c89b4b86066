/*
 * Stand-in for com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand of the WID BPEL editor: a command whose
 * model changes are recorded while it runs, so that undo and redo replay them.
 */
package com.ibm.wbit.bpel.ui.commands.util;

import java.util.Collections;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.commands.Command;

public class AutoUndoCommand extends Command {

	private final Object fTarget;
	private ChangeDescription fChanges;

	public AutoUndoCommand(String label, Object target) {
		super(label);
		fTarget = target;
	}

	/** Does the model changes of this command; they are recorded for undo. */
	public void doExecute() {
	}

	public boolean canDoExecute() {
		return true;
	}

	public boolean canExecute() {
		return canDoExecute();
	}

	public void execute() {
		ChangeRecorder recorder = new ChangeRecorder(Collections.singleton(getRecordingRoot()));
		try {
			doExecute();
		} finally {
			fChanges = recorder.endRecording();
			recorder.dispose();
		}
	}

	public boolean canUndo() {
		return fChanges != null;
	}

	public void undo() {
		fChanges.applyAndReverse();
	}

	public void redo() {
		fChanges.applyAndReverse();
	}

	/** The resource set of the target, or the root of its containment tree when it is in no resource. */
	private Notifier getRecordingRoot() {
		if (!(fTarget instanceof EObject)) {
			throw new IllegalStateException("no model object to record: " + fTarget); //$NON-NLS-1$
		}
		EObject target = (EObject) fTarget;
		if (target.eResource() != null && target.eResource().getResourceSet() != null) {
			return target.eResource().getResourceSet();
		}
		return target.eResource() != null ? target.eResource() : EcoreUtil.getRootContainer(target);
	}
}
