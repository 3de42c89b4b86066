/*
 * Abstract command that adds each element of a collection, passed in as the new element, to the
 * list returned by getList. doExecute checks the element, makes sure a list exists, then appends
 * the elements one by one.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.AddToListCommand;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class AddAllToListCommand extends AddToListCommand
{
  public static final String COPYRIGHT =
    "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

  public AddAllToListCommand(EObject target, Collection newElement,
    String name)
  {
    super(target, newElement, name);
  }

  /*
   * @see com.ibm.wbit.bpel.ui.commands.AddToListCommand#doExecute()
   */
  public void doExecute()
  {
    // A null or non-collection element is rejected with IllegalStateException before the list is
    // touched, so nothing is added.
    if (newElement == null || !(newElement instanceof Collection))
      throw new IllegalStateException();
    List list = getList();
    // An empty list is handled like a missing one: createList is called and getList is asked
    // again.
    if (list == null || list.isEmpty())
    {
      createList();
      list = getList();
    }
    // Elements are appended in the collection's iteration order, and duplicates are added as they
    // come.
    Iterator iter = ((Collection)newElement).iterator();
    while (iter.hasNext())
    {
      list.add(iter.next());
    }
  }

}
