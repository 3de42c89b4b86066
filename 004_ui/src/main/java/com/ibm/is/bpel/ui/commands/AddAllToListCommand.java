package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.AddToListCommand;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * An abstract command for adding an entire collection of objects to a list
 *
 */
public abstract class  AddAllToListCommand extends AddToListCommand {
	public static final String COPYRIGHT =

	"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\n" +

	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +

	"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();

	public AddAllToListCommand(EObject target, Collection addedObjects, String label) {
		super(target, addedObjects, label);
	}

	public void doExecute() {
		if (newElement!=null && newElement instanceof Collection) {
			List l = getList();
			// Special case if the list does not exist yet.
	        if ( l == null || l.isEmpty())
	        {
	          createList();
	          l = getList();
	        }
	        // add the objects
	        for (Iterator i = ((Collection)newElement).iterator(); i.hasNext();)
	        	l.add(i.next());
		}
		else 
			throw new IllegalStateException();
	}
}
