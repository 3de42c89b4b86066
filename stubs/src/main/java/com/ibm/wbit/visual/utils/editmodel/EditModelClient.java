/*
 * Stand-in for the edit model client of WebSphere Integration Developer (WID): what an editor holds of its
 * edit model.
 */
package com.ibm.wbit.visual.utils.editmodel;

public class EditModelClient {

	private final EditModel fEditModel;

	public EditModelClient(EditModel editModel) {
		fEditModel = editModel;
	}

	public EditModel getEditModel() {
		return fEditModel;
	}
}
