/*
 * Stand-in for the index of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.model.indexers.builtin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.extension.IIndexHandler;
import com.ibm.wbit.index.extension.IIndexWriter;

/** An index handler that loads the file as an EMF resource and indexes its contents. */
public abstract class AbstractEMFModelIndexer implements IIndexHandler {

	private IIndexWriter fIndexWriter;

	/** Indexes the contents of the file's resource; true if anything was written. */
	public abstract boolean addModelToIndex(EList contents) throws IndexException;

	protected IIndexWriter getIndexWriter() {
		return fIndexWriter;
	}

	public boolean addFileToIndex(IFile file, IIndexWriter indexWriter, ResourceSet resourceSet, IProgressMonitor monitor)
			throws IndexException {
		fIndexWriter = indexWriter;
		try {
			Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
			return addModelToIndex(resource.getContents());
		} catch (RuntimeException e) {
			throw new IndexException(e.getMessage(), e);
		} finally {
			fIndexWriter = null;
		}
	}
}
