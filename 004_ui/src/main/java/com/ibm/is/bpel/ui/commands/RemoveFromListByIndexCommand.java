/*
 * Removes the element at a fixed index from a list that each subclass supplies, as an undoable
 * editor command on an EMF object. The target and index are stored once at construction.
 * canDoExecute checks the index against the list's current size. doExecute then removes by that
 * index through the same getList hook.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class RemoveFromListByIndexCommand extends AutoUndoCommand {

	/** Copyright notice */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	protected EObject fTarget;
	protected int fPosition;

	public RemoveFromListByIndexCommand(EObject target, int pos, String label) {
		super(label, target);
		this.fTarget = target;
		this.fPosition = pos;

	}

	/**
	 * The index is checked against the list as it is now, not as it was at construction. With
	 * three elements, positions 0 to 2 pass, while 3 and -1 are refused.
	 */
	public boolean canDoExecute() {
		return fPosition > -1 && getList().size() > fPosition;
	}

	/**
	 * Both the range check and the removal call this, so both must see the same list instance.
	 */
	protected abstract List getList();

	public void doExecute() {
		// List.remove(int) shifts every later element down by one.
		getList().remove(fPosition);
	}
}
