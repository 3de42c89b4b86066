package com.ibm.is.bpel.ui.util;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Interface between the bpel panels and the UI.
 * Extends ITreeContentProvider because this type of
 * content provider is expected ( From UI's point of 
 * view). 
 */
public interface IExpandableVariableTreeContentProvider extends ITreeContentProvider {

    public static final String COPYRIGHT =
	    "\n\nLicensed Material - Property of Example Vendor Inc.\n" + //$NON-NLS-1$
	    "5724-I66\n" + //$NON-NLS-1$
	    "\u00A9 Copyright Example Vendor Inc. 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n".intern(); //$NON-NLS-1$

    public void expandAndSelect(Object input, String variableName, String partName, 
                                String queryPath, TreeViewer treeViewer);

    public Object getSelectedVariableObject(IStructuredSelection selection);
    public Object getSelectedPartObject(IStructuredSelection selection);
    public Object getSelectedQueryObject(IStructuredSelection selection);

}
