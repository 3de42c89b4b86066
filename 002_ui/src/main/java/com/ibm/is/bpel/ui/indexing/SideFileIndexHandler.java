/*
 * Indexes side files with an ids or dds extension by recording a reference from each to the bpel
 * process file with the same path and base name. isFileTypeSupported screens files by extension,
 * and addFileToIndex maps the path and writes the reference only when that process file exists;
 * the class keeps no state between calls.
 */
package com.ibm.is.bpel.ui.indexing;

import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.extension.IIndexHandler;
import com.ibm.wbit.index.extension.IIndexWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SideFileIndexHandler implements IIndexHandler {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n".intern(); //$NON-NLS-1$

	public SideFileIndexHandler() {
		super();
	}

	/**
	 * Case is ignored, so Order.IDS passes; a null file or a name with no extension is rejected.
	 */
	public boolean isFileTypeSupported(IFile file) {
		if (file == null)
			return false;
		String fileExt = file.getFileExtension();
		if (fileExt == null)
			return false;
		return "ids".equalsIgnoreCase(fileExt) //$NON-NLS-1$
			|| "dds".equalsIgnoreCase(fileExt); //$NON-NLS-1$
	}

	public boolean addFileToIndex(
		IFile file,
		IIndexWriter writer,
		ResourceSet resourceSet,
		IProgressMonitor monitor) throws IndexException {
		// Example: /proj/Order.ids becomes /proj/Order.bpel; getFile yields only a handle, hence
		// the exists check before writing.
		IPath idsProcessPath = file.getFullPath();
		idsProcessPath = idsProcessPath.removeFileExtension();
		idsProcessPath = idsProcessPath.addFileExtension("bpel"); //$NON-NLS-1$
		IFile idsProcessFile =
			ResourcesPlugin.getWorkspace().getRoot().getFile(idsProcessPath);
		if (idsProcessFile != null && idsProcessFile.exists()) {
			writer.addFileReference(
				"com.ibm.wbit.index.workspaceOrFileRelativeRef", //$NON-NLS-1$
				idsProcessPath.toString(),
				null,
				null);
			return true;
		}
		return false;
	}
}
