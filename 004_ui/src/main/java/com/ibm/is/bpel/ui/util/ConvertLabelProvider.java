package com.ibm.is.bpel.ui.util;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows the name of a table or host variable of a parsed SQL statement.
 */
public class ConvertLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof ConvertTable) {
			return ((ConvertTable) element).getName();
		}
		if (element instanceof ConvertHostVariable) {
			return ((ConvertHostVariable) element).getName();
		}
		return super.getText(element);
	}
}
