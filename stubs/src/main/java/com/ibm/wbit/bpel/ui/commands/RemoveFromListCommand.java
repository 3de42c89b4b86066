/*
 * Stand-in for com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand of the WID BPEL editor: removes an element
 * from the list that the subclass names.
 */
package com.ibm.wbit.bpel.ui.commands;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;

public abstract class RemoveFromListCommand extends AutoUndoCommand {

	protected EObject target;
	protected Object oldElement;
	protected int oldIndex = -1;

	public RemoveFromListCommand(EObject target, Object oldElement, String label) {
		super(label, target);
		this.target = target;
		this.oldElement = oldElement;
	}

	protected abstract List getList();

	/** Removes the list's owner once the list is empty. */
	protected void deleteList() {
	}

	public void doExecute() {
		List list = getList();
		oldIndex = list.indexOf(oldElement);
		if (oldIndex >= 0) {
			list.remove(oldIndex);
		}
		if (list.isEmpty()) {
			deleteList();
		}
	}
}
