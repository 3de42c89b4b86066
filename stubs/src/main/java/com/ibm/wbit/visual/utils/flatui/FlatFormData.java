/*
 * Stand-in for com.ibm.wbit.visual.utils.flatui.FlatFormData of WebSphere Integration Developer (WID):
 * the layout data of a control in a FlatFormLayout.
 */
package com.ibm.wbit.visual.utils.flatui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormData;

public class FlatFormData {

	public FlatFormAttachment left;
	public FlatFormAttachment right;
	public FlatFormAttachment top;
	public FlatFormAttachment bottom;
	public int width = SWT.DEFAULT;
	public int height = SWT.DEFAULT;

	FormData toFormData() {
		FormData data = new FormData(width, height);
		data.left = left == null ? null : left.toFormAttachment();
		data.right = right == null ? null : right.toFormAttachment();
		data.top = top == null ? null : top.toFormAttachment();
		data.bottom = bottom == null ? null : bottom.toFormAttachment();
		return data;
	}
}
