/*
 * Base for commands that remove a collection of elements from a list that a subclass supplies
 * through getList. doExecute finds each element's current index, removes it when present, skips it
 * when absent, and calls deleteList once the list is empty.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class RemoveAllFromListCommand extends RemoveFromListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Removes all the old elements from the list in order.
	 */

	public RemoveAllFromListCommand(EObject target, Collection oldElements, String label) {
		super(target, oldElements, label);
	}

	public void doExecute() {
		if (oldElement == null & !(oldElement instanceof Collection))
			throw new IllegalStateException();
		Collection oldElements = (Collection) this.oldElement;
		List list = getList();
		for (Iterator it = oldElements.iterator(); it.hasNext();) {
			// Each index is looked up again because a removal shifts later entries; e.g. removing
			// a then b from [a, b, c] finds b at 0, not at its first index 1.
			oldIndex = list.indexOf(it.next());
			if (oldIndex >= 0)
				list.remove(oldIndex);
			if (list.isEmpty())
				deleteList();
		}
	}

}
