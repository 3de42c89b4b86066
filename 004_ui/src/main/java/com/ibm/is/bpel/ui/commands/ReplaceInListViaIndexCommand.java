/*
 * Overwrites the element at a fixed index in a subclass-supplied list with a given new element, as
 * an undoable command. Index, element and target are captured at construction, and doExecute
 * writes through getList.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class ReplaceInListViaIndexCommand extends AutoUndoCommand {

	/** Copyright notice */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Private, so subclasses cannot move the slot after construction.
	 */
	private int fIndex;
	protected Object fNewElement;

	protected EObject fTarget;
	
	public ReplaceInListViaIndexCommand(EObject target, int index, Object newElement, String label) {
		super(label, target);
		fIndex = index;
		this.fNewElement = newElement;
		this.fTarget = target;
	}

	protected abstract List getList();
	
	/**
	 * Nothing is checked here. List.set throws IndexOutOfBoundsException for an index outside 0 to
	 * size-1.
	 */
	public boolean canDoExecute() {
		return true;
	}

	public void doExecute() {
		// Replaces the element in place, so the list size and the other positions stay as they
		// were.
		getList().set(fIndex, fNewElement);
	}

}
