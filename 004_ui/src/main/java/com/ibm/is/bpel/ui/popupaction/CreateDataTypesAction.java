/*
 * Popup action that creates data types on demand for the selected process. The workbench reports
 * each selection through selectionChanged, which stores it. run then reads the first selected
 * element and passes either a BPEL process or the primary file of a process artifact to
 * SerializationUtil.createDmaTypesOnDemand.
 */
package com.ibm.is.bpel.ui.popupaction;

import com.ibm.is.bpel.ui.serialization.SerializationUtil;
import com.ibm.wbit.ui.logicalview.model.ProcessArtifact;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class CreateDataTypesAction implements IObjectActionDelegate {

  public static final String	COPYRIGHT = "\n\nLicensed Material - Property of Northwind\n5724-I66\n\u00a9 Copyright Northwind Ltd 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n".intern(); //$NON-NLS-1$

  private ISelection fSelection;

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction,
   *      org.eclipse.ui.IWorkbenchPart)
   */
  public void setActivePart(IAction action, IWorkbenchPart targetPart) {  
    //no action needed
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
   */
  public void run(IAction pAction) {   
    // Assumes selectionChanged has already stored a structured selection; a null selection, or one
    // of another type, fails here.
    IStructuredSelection ss = (IStructuredSelection) fSelection;
    // Only the first element is used, so the rest of a multi-selection is ignored.
    Object obj = ss.getFirstElement();
    if (obj instanceof com.ibm.wbit.bpel.Process) {
      SerializationUtil.createDmaTypesOnDemand((com.ibm.wbit.bpel.Process) obj);
    }

    // This is a separate check, not an else, and an element that matches neither type does
    // nothing.
    if (obj instanceof ProcessArtifact) {
      SerializationUtil.createDmaTypesOnDemand(((ProcessArtifact) obj).getPrimaryFile());
      
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
   *      org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection) {
      // Note: an action which has no dependency on the selection should
      // never enable/disable itself based on the selection
      fSelection = selection;
  }

}
