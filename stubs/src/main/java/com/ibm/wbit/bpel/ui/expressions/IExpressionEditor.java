/*
 * Stand-in for com.ibm.wbit.bpel.ui.expressions.IExpressionEditor of the WID BPEL editor: an editor of an
 * expression's text inside a property section.
 */
package com.ibm.wbit.bpel.ui.expressions;

import org.eclipse.swt.widgets.Composite;

import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

public interface IExpressionEditor {

	/** Told when the user changes the text. */
	interface Listener {
		void notifyChanged();
	}

	void createControls(Composite parent, BPELPropertySection section);

	Object getBody();

	void setBody(Object body);

	void addListener(Listener listener);

	void aboutToBeShown();

	void aboutToBeHidden();

	void dispose();
}
