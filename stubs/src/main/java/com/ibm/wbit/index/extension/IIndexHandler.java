/*
 * Stand-in for the index of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.extension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.wbit.index.exception.IndexException;

/** Indexes the files of the types it supports. */
public interface IIndexHandler {

	boolean isFileTypeSupported(IFile file);

	/** Writes the file's references; true if it wrote any. */
	boolean addFileToIndex(IFile file, IIndexWriter indexWriter, ResourceSet resourceSet, IProgressMonitor monitor)
			throws IndexException;
}
