/*
 * Holds selection and expanded-element state for the statement tree: a structured selection, an
 * array of expanded elements, and two flags named DDS and IDS. It is a plain bean with no logic,
 * and each getter returns exactly what its setter last stored.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import org.eclipse.jface.viewers.IStructuredSelection;

public class SQLSupportUserContext {
	public final static String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-1$
	
	private IStructuredSelection selection;
    private Object[] expandedElements;
    /**
     * The two flags are set independently and both start false; nothing here stops both from being
     * true or both from being false.
     */
    private boolean isDDS;
    private boolean isIDS;
    		
	public IStructuredSelection getSelection() {
		return selection;
	}

	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}

	public Object[] getExpandedElements() {
		return expandedElements;
	}

	public void setExpandedElements(Object[] expandedElements) {
		this.expandedElements = expandedElements;
	}

	public boolean isDDS() {
		return isDDS;
	}

	public void setDDS(boolean isDDS) {
		this.isDDS = isDDS;
	}

	public boolean isIDS() {
		return isIDS;
	}

	public void setIDS(boolean isIDS) {
		this.isIDS = isIDS;
	}

	
}
