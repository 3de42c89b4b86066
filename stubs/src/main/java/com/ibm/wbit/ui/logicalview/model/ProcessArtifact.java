/*
 * Stand-in for com.ibm.wbit.ui.logicalview.model.ProcessArtifact of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui.logicalview.model;

import org.eclipse.core.resources.IFile;

/** A process of the logical view of a module. */
public class ProcessArtifact {

	private final IFile fPrimaryFile;

	public ProcessArtifact(IFile primaryFile) {
		fPrimaryFile = primaryFile;
	}

	/** The .bpel file. */
	public IFile getPrimaryFile() {
		return fPrimaryFile;
	}
}
