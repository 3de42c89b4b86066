/*
 * Stand-in for com.ibm.wbit.bpel.ui.commands.ReplaceInListCommand of the WID BPEL editor: replaces an element
 * of the list that the subclass names by another, at the same place.
 */
package com.ibm.wbit.bpel.ui.commands;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;

public abstract class ReplaceInListCommand extends AutoUndoCommand {

	protected EObject target;
	protected Object oldElement;
	protected Object newElement;

	public ReplaceInListCommand(EObject target, Object oldElement, Object newElement, String label) {
		super(label, target);
		this.target = target;
		this.oldElement = oldElement;
		this.newElement = newElement;
	}

	protected abstract List getList();

	public void doExecute() {
		List list = getList();
		list.set(list.indexOf(oldElement), newElement);
	}
}
