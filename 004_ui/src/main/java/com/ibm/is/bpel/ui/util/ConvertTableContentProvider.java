package com.ibm.is.bpel.ui.util;

/**
 * Lists the tables of a parsed SQL statement that are converted into input set references.
 */
public class ConvertTableContentProvider extends AbstractConvertContentProvider {

	protected boolean show(Object element) {
		return element instanceof ConvertTable && ((ConvertTable) element).isConvert();
	}
}
