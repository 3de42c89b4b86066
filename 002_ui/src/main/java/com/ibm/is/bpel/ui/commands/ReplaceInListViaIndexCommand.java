/*
 * Abstract base for commands that overwrite one slot of a model list by position. Subclasses
 * choose the list in getList, and doExecute fetches that list only when it runs, then calls set
 * with the stored index and element.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class ReplaceInListViaIndexCommand extends AutoUndoCommand {
  public static final String COPYRIGHT =
    "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n" + //$NON-NLS-1$
    "\u00a9 Copyright Sample Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern(); //$NON-NLS-1$

  /**
   * The index is never checked against the list size, so an out-of-range index makes List.set
   * throw IndexOutOfBoundsException at execution.
   */
  private int fIndex;
  protected Object fNewElement;
  /**
   * The same object is handed to AutoUndoCommand and kept here so subclasses can reach their owner
   * in getList.
   */
  protected EObject fTarget;

  public ReplaceInListViaIndexCommand(EObject target, int index, Object newElement, String label) {
    super(label, target);
    fIndex = index;
    fNewElement = newElement;
    fTarget = target;
  }

  protected abstract List getList();

  /**
   * Always returns true, so no index or type check happens before doExecute runs.
   */
  public boolean canDoExecute() {
    return true;
  }

  public void doExecute() {
    List list = getList();
    list.set(fIndex, fNewElement);
  }

}
