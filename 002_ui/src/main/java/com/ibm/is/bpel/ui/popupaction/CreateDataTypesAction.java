/*
 * Popup menu action for a business process. It keeps the latest workbench selection, and when run
 * it passes either the selected process model or the primary file of a selected process artifact
 * to SerializationUtil to create types on demand.
 */
package com.ibm.is.bpel.ui.popupaction;

import com.ibm.is.bpel.ui.serialization.SerializationUtil;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.ui.logicalview.model.ProcessArtifact;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class CreateDataTypesAction implements IObjectActionDelegate {
	
	public static final String COPYRIGHT = ("\n\nLicensed Material - Property of Example Vendor\n" + "5724-I66\n" + //$NON-NLS-1$
	        "© Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$			
	        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n").intern(); //$NON-NLS-1$	
	/**
	 * Set by selectionChanged and read by run. The workbench delivers a selection before running
	 * the action, and run assumes it is a structured one.
	 */
	private ISelection fSelection;

	/**
	 * The target part is not needed, so this stays empty.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {		
		
	}

	public void run(IAction action) {
		// Only the first selected element is used; any others are ignored.
		Object firstObject = ((IStructuredSelection) fSelection).getFirstElement();
		if (firstObject instanceof Process) {
			SerializationUtil.createDmaTypesOnDemand((Process) firstObject);
		}
		// This is a separate check rather than an else branch. An element that matches neither
		// type does nothing.
		if (firstObject instanceof ProcessArtifact) {
			SerializationUtil.createDmaTypesOnDemand(((ProcessArtifact)firstObject).getPrimaryFile());
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		fSelection = selection;
	}
}
