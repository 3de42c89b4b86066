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
 * Indexes BPEL processes that have an 'ids' or 'dds' side file.
 * 
 */
public class ProcessIndexHandlerExtension implements IIndexHandler {

    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n".intern(); //$NON-NLS-1$

    public ProcessIndexHandlerExtension() {
        super();
    }

    /**
     * Only bpel files in WBI module projects are supported.
     */
    public boolean isFileTypeSupported(IFile file) {

        // Skip files that aren't in WBI Modules
        if (file == null || !WBINatureUtils.isWBIModuleProject(file.getProject())) {
            return false;
        }
            return "bpel".equalsIgnoreCase(file.getFileExtension()); //$NON-NLS-1$
    }

    /**
     * Adds a file reference for each existing ids-file and dds-file that belongs to the bpel file.
     * @param file the bpel file to index
     */
    public boolean addFileToIndex(IFile file, IIndexWriter writer, ResourceSet resourceSet, IProgressMonitor monitor) throws IndexException {
        
        IPath idsProcessPath = file.getFullPath();
            // Look for the ids and dds side files next to the bpel file
        idsProcessPath = idsProcessPath.removeFileExtension();
	    idsProcessPath = idsProcessPath.addFileExtension("ids"); //$NON-NLS-1$
	    IPath ddsProcessPath = file.getFullPath();
	    ddsProcessPath = ddsProcessPath.removeFileExtension();
	    ddsProcessPath = ddsProcessPath.addFileExtension("dds"); //$NON-NLS-1$
		IFile idsProcessFile = ResourcesPlugin.getWorkspace().getRoot().getFile(idsProcessPath);
		IFile ddsProcessFile = ResourcesPlugin.getWorkspace().getRoot().getFile(ddsProcessPath);
		boolean isDMAProcess = false;
		Properties properties = new Properties();
		properties.addProperty(new Property("fileType", "user")); //$NON-NLS-1$ //$NON-NLS-2$
		if(idsProcessFile != null && idsProcessFile.exists()) {
  			writer.addFileReference("com.ibm.wbit.index.workspaceOrFileRelativeRef", idsProcessPath.toString(), null, properties); //$NON-NLS-1$
  			isDMAProcess = true;
  		}
       if(ddsProcessFile != null && ddsProcessFile.exists()) {
  			writer.addFileReference("com.ibm.wbit.index.workspaceOrFileRelativeRef", ddsProcessPath.toString(), null, properties); //$NON-NLS-1$
  			isDMAProcess = true;
       }
    	
        return isDMAProcess;
    }
}
