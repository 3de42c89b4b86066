/*
 * Stand-in for com.ibm.wbit.ui.logicalview.model.WebServicePortArtifact of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui.logicalview.model;

import org.eclipse.core.resources.IFile;

import com.ibm.wbit.index.util.QName;

/** A web service port of the logical view: a port of a service of a .wsdl file of the module. */
public class WebServicePortArtifact {

	private final IFile fFile;
	private final QName fIndexQName;

	public WebServicePortArtifact(IFile file, QName indexQName) {
		fFile = file;
		fIndexQName = indexQName;
	}

	public QName getIndexQName() {
		return fIndexQName;
	}

	public IFile getPrimaryFile() {
		return fFile;
	}
}
