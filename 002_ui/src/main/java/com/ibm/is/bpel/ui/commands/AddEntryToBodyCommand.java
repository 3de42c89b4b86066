/*
 * Undoable command that appends one feature map entry to the mixed content of an SQL body. execute
 * adds the entry, undo removes that same entry object, and redo simply runs execute again.
 * getResources reports the body's resource as the one being edited.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.FeatureMap;

public class AddEntryToBodyCommand extends AbstractEditModelCommand
{
  public static final String COPYRIGHT =
    "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

  /**
   * Both fields are set once in the constructor and used by every later call, with no null check.
   */
  private TSqlBody fBody;

  private FeatureMap.Entry fEntry;

  /**
   * Command to add a feature map entry to the mixed content of an SQL body.
   */
  public AddEntryToBodyCommand(TSqlBody body, FeatureMap.Entry entry)
  {
    fBody = body;
    fEntry = entry;
  }

  /*
   * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
   */
  public Resource[] getResources()
  {
    // If the body is not contained in a resource, eResource gives null and the array holds that
    // null.
    return new Resource[] { fBody.eResource() };
  }

  /*
   * @see org.eclipse.gef.commands.Command#execute()
   */
  public void execute()
  {
    // The entry goes to the end of the mixed content, after any text or elements already there.
    fBody.getMixed().add(fEntry);
  }

  /*
   * @see org.eclipse.gef.commands.Command#undo()
   */
  public void undo()
  {
    // Removal is by object rather than by position, so the entry is found wherever it now sits.
    fBody.getMixed().remove(fEntry);
  }

  /*
   * @see org.eclipse.gef.commands.Command#redo()
   */
  public void redo()
  {
    execute();
  }
}
