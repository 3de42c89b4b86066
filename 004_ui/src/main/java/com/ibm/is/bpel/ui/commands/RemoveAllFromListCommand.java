package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * RemoveAllFromListCommand
 */
public abstract class RemoveAllFromListCommand extends RemoveFromListCommand {
	
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	/**
	 * @param target - EObject 
	 * @param oldElements - Collection of objects
	 * @param label - String label
	 */
	public RemoveAllFromListCommand(EObject target, Collection oldElements,
			String label) {
		super(target, oldElements, label);
	}

	/**
	 * Removes every element of the collection from the list and deletes
	 * the list once it is empty.
	 */
	
	public void doExecute() {
		Collection oldElements;
		
		if(oldElement==null && !(oldElement instanceof Collection))
			throw new IllegalStateException();
		
		oldElements = (Collection )oldElement;
		List list = getList();
		Iterator iter = oldElements.iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			oldIndex = list.indexOf(obj);
			if (oldIndex >= 0)
				 list.remove(oldIndex);
			if(list.isEmpty()){
				deleteList();
			}
		}
	}

}
