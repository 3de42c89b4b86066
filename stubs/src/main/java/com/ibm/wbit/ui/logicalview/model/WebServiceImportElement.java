/*
 * Stand-in for com.ibm.wbit.ui.logicalview.model.WebServiceImportElement of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui.logicalview.model;

import org.eclipse.core.resources.IFile;

/** A web service import of the logical view: an .import file of the module with a web service binding. */
public class WebServiceImportElement {

	private final IFile fFile;

	public WebServiceImportElement(IFile file) {
		fFile = file;
	}

	public IFile getPrimaryFile() {
		return fFile;
	}
}
