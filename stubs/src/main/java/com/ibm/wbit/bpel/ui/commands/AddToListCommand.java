/*
 * Stand-in for com.ibm.wbit.bpel.ui.commands.AddToListCommand of the WID BPEL editor: adds an element to the
 * list that the subclass names.
 */
package com.ibm.wbit.bpel.ui.commands;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;

public abstract class AddToListCommand extends AutoUndoCommand {

	protected EObject target;
	protected Object newElement;

	public AddToListCommand(EObject target, Object newElement, String label) {
		super(label, target);
		this.target = target;
		this.newElement = newElement;
	}

	protected abstract List getList();

	/** Creates the list's owner where it does not exist yet. */
	protected void createList() {
	}

	public void doExecute() {
		if (getList() == null) {
			createList();
		}
		getList().add(newElement);
	}
}
