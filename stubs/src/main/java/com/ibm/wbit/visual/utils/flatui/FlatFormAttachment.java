/*
 * Stand-in for com.ibm.wbit.visual.utils.flatui.FlatFormAttachment of WebSphere Integration Developer (WID):
 * one side of a FlatFormData, attached to a percentage of the parent or to a sibling control.
 */
package com.ibm.wbit.visual.utils.flatui;

import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.widgets.Control;

public class FlatFormAttachment {

	private final int numerator;
	private final Control control;
	private final int offset;

	public FlatFormAttachment(int numerator, int offset) {
		this.numerator = numerator;
		this.control = null;
		this.offset = offset;
	}

	public FlatFormAttachment(Control control, int offset) {
		this.numerator = 0;
		this.control = control;
		this.offset = offset;
	}

	FormAttachment toFormAttachment() {
		return control == null ? new FormAttachment(numerator, offset) : new FormAttachment(control, offset);
	}
}
