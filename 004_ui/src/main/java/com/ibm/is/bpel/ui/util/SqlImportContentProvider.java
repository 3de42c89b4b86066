/*
 * Feeds a viewer the sqx files found in all open projects when its input is a workspace. It builds
 * a fresh SQXFileProvider on each call, so results never pile up across refreshes.
 */
package com.ibm.is.bpel.ui.util;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider listing the sqx files of a workspace.
 * 
 */
public class SqlImportContentProvider implements IStructuredContentProvider {
	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IWorkspace) {
			IWorkspace currentWorkspace = (IWorkspace) inputElement;
			return (new SQXFileProvider()).getSQXFiles(currentWorkspace).toArray();
		}
		// Any input that is not a workspace yields null, not an empty array.
		return null;
	}

	public void dispose() {
		// do nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do nothing
	}
}
