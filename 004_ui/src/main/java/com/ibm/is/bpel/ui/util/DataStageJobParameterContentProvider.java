package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the parameters of a DataStage job statement (the input).
 */
public class DataStageJobParameterContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof TDsJobStatement) {
			return ((TDsJobStatement) inputElement).getParameter().toArray();
		}
		return new Object[0];
	}

	public void dispose() {
		// do nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do nothing
	}
}
