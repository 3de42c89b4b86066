/*
 * Supplies table rows for an invoke statement: one ServiceParameterWrapper per input parameter,
 * flagged as input, followed by one for the output parameter when present. Any other input object
 * gives an empty array, so the viewer shows no rows instead of failing. No state is kept, so
 * dispose and inputChanged have nothing to do.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ServiceParameterContentProvider implements
		IStructuredContentProvider {
    
    public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n\n".intern();

	public ServiceParameterContentProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof TInvokeInformationServiceStatement) {
			TInvokeInformationServiceStatement svcStmt = (TInvokeInformationServiceStatement)inputElement;
			ArrayList result = new ArrayList();

			// Inputs keep the order of the statement's input list, and the output row, if any, is
			// always last.
			Iterator it = svcStmt.getInput().iterator();
			while(it.hasNext()) {
				TInvokeInformationServiceParameter param = (TInvokeInformationServiceParameter)it.next();
				result.add(new ServiceParameterWrapper(true, param));
			}
			if (svcStmt.getOutput() != null)
				result.add(new ServiceParameterWrapper(false, svcStmt.getOutput()));

			result.trimToSize();
			return result.toArray();
		}

		return new Object[] {};
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		// nothing to do here
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// nothing to do here
	}

}
