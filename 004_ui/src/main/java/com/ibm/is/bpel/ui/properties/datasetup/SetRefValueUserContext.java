/*
 * Holds a tree's expanded elements, an expanded flag and its selection as plain get/set fields,
 * with no checks; each stays null or false until it is set.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import org.eclipse.jface.viewers.IStructuredSelection;

public class SetRefValueUserContext {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"\u00a9 Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	/**
	 * The array reference is stored and returned as given.
	 */
	private Object[] expandedElements;
	/**
	 * Kept apart from expandedElements; the two are not kept in step here.
	 */
	private boolean isExpanded;
	private IStructuredSelection selection;


	public Object[] getExpandedElements() {
		return expandedElements;
	}

	
	public void setExpandedElements(Object[] expandedElements) {
		this.expandedElements = expandedElements;
	}

	
	public boolean isExpanded() {
		return isExpanded;
	}

	
	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	
	public IStructuredSelection getSelection() {
		return selection;
	}

	
	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}
}
