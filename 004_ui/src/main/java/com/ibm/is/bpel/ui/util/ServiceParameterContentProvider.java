/*
 * Supplies a table viewer with one row per parameter of an information service statement: every
 * input parameter in list order, followed by the output parameter when one is set. Each row is a
 * ServiceParameterWrapper whose boolean marks input (true) or output (false), and the label
 * provider uses that flag to pick the icon and direction text.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * bpel process input / output data set viewer content provider
 * 
 */
public class ServiceParameterContentProvider implements IStructuredContentProvider {
	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	public Object[] getElements(Object inParam) {
		if (inParam instanceof TInvokeInformationServiceStatement) {
			TInvokeInformationServiceStatement isStmt = (TInvokeInformationServiceStatement) inParam;

			ArrayList svcParamList = new ArrayList();
			Iterator i = isStmt.getInput().iterator();
			while (i.hasNext()) {
				TInvokeInformationServiceParameter inputParam = (TInvokeInformationServiceParameter) i.next();
				svcParamList.add(new ServiceParameterWrapper(true, inputParam));
			}
			// A statement with two inputs and an output gives three rows; with no inputs and no
			// output the result is an empty array.
			if (isStmt.getOutput() != null) {
				svcParamList.add(new ServiceParameterWrapper(false, isStmt.getOutput()));
			}
			svcParamList.trimToSize();
			return svcParamList.toArray();
		}
		// Any other input, including null, shows an empty table rather than failing.
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
	}
}
