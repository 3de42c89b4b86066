/*
 * Base for commands that remove the element at a fixed position from a list named by the
 * subclass's getList. canDoExecute allows the command only when the position lies inside the list,
 * and doExecute removes that index.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class RemoveFromListByIndexCommand extends AutoUndoCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	protected EObject fTarget;
	protected int fPosition;

	public RemoveFromListByIndexCommand(EObject target, int position, String label) {
		super(label, target);
		fTarget = target;
		fPosition = position;
	}

	public boolean canDoExecute() {
		// Valid positions run from 0 to size minus 1; e.g. position 3 on a list of size 3 is
		// refused.
		return fPosition > -1 && getList().size() > fPosition;
	}

	protected abstract List getList();

	public void doExecute() {
		getList().remove(fPosition);
	}

}
