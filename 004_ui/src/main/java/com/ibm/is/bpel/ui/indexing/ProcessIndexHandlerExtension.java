package com.ibm.is.bpel.ui.indexing;

import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.extension.IIndexHandler;
import com.ibm.wbit.index.extension.IIndexWriter;
import com.ibm.wbit.index.util.Properties;
import com.ibm.wbit.index.util.Property;
import com.ibm.wbit.project.nature.WBINatureUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * This will index the dds and ids file references
 */

public class ProcessIndexHandlerExtension implements IIndexHandler {
	public static final String COPYRIGHT = 
			"\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Example Vendor" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"5724-I66" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\u00a9 Copyright Example Vendor 2006 - All Rights Reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ "\n" + "restricted by GSA ADP Schedule Contract with Example Vendor." + "\n\n"; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * @see com.ibm.wbit.index.extension.IIndexHandler#isFileTypeSupported(IFile)
	 */
	public boolean isFileTypeSupported(IFile file) {
		/*
		 * only if it is a WBI Module project do we need to perform this check
		 */
		if (WBINatureUtils.isWBIModuleProject(file.getProject())) {
			return (file != null && "bpel".equalsIgnoreCase(file.getFileExtension()));//$NON-NLS-1$
		}
		return false;
	}

	/**
	 * @see com.ibm.wbit.index.extension.IIndexHandler#addFileToIndex(IFile,
	 *      IIndexWriter, org.eclipse.emf.ecore.resource.ResourceSet,
	 *      IProgressMonitor)
	 */
	public boolean addFileToIndex(IFile file, IIndexWriter indexWriter, ResourceSet resourceSet, IProgressMonitor monitor)
			throws IndexException {
		/*
		 * Generates the dds and ids file paths
		 */
		IPath filepath = file.getFullPath();
		IPath idsPath = filepath.removeFileExtension().addFileExtension("ids"); //$NON-NLS-1$
		IPath ddsPath = filepath.removeFileExtension().addFileExtension("dds"); //$NON-NLS-1$

		/*
		 * generates the dds and ids files
		 */
		IFile idsFile = ResourcesPlugin.getWorkspace().getRoot().getFile(idsPath);
		IFile ddsFile = ResourcesPlugin.getWorkspace().getRoot().getFile(ddsPath);

		boolean rc = false;
		Properties prop = new Properties();
		Property fileTypeProperty = new Property("fileType", "user"); //$NON-NLS-1$ //$NON-NLS-2$
		prop.addProperty(fileTypeProperty);
		if (idsFile != null && idsFile.exists()) {
			indexWriter.addFileReference("com.ibm.wbit.index.workspaceOrFileRelativeRef", idsPath.toString(), null, prop); //$NON-NLS-1$
			rc = true;
		}
		if (ddsFile != null && ddsFile.exists()) {
			indexWriter.addFileReference("com.ibm.wbit.index.workspaceOrFileRelativeRef", ddsPath.toString(), null, prop); //$NON-NLS-1$
			rc = true;
		}

		return rc;
	}
}
