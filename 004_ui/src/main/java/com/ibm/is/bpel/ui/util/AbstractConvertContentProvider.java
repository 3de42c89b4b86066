package com.ibm.is.bpel.ui.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists those fragments of a parsed SQL statement (the input list) that the subclass shows.
 */
public abstract class AbstractConvertContentProvider implements IStructuredContentProvider {

	/** Whether the viewer shows the statement fragment. */
	protected abstract boolean show(Object element);

	public Object[] getElements(Object inputElement) {
		List result = new ArrayList();
		if (inputElement instanceof List) {
			for (Iterator i = ((List) inputElement).iterator(); i.hasNext();) {
				Object element = i.next();
				if (show(element)) {
					result.add(element);
				}
			}
		}
		return result.toArray();
	}

	public void dispose() {
		// do nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do nothing
	}
}
