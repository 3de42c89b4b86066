/*
 * Stand-in for com.ibm.wbit.ui.logicalview.model.InterfaceArtifact of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui.logicalview.model;

import org.eclipse.core.resources.IFile;

import com.ibm.wbit.index.util.QName;

/** An interface of the logical view: a port type of a .wsdl file of the module. */
public class InterfaceArtifact {

	private final IFile fFile;
	private final QName fIndexQName;

	public InterfaceArtifact(IFile file, QName indexQName) {
		fFile = file;
		fIndexQName = indexQName;
	}

	public QName getIndexQName() {
		return fIndexQName;
	}

	public IFile getSourceFile() {
		return fFile;
	}
}
