/*
 * Indexes .ids and .dds side files by recording, for each one, a reference to the .bpel process
 * file with the same workspace path and base name. The index framework asks isFileTypeSupported
 * which files to route here. For each file it accepts, addFileToIndex works out the process path,
 * checks that the process exists, and writes one file reference to it.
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

/**
 * This will make a bidirectional reference between the ids and dds files, and the bpel process file.
 */

public class SideFileIndexHandler implements IIndexHandler
{
    public static final String COPYRIGHT =
        "\n\n" + //$NON-NLS-1$
        "Licensed Material - Property of Example Vendor" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "5724-I66" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "\u00a9 Copyright Example Vendor 2006 - All Rights Reserved." +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Example Vendor." +  //$NON-NLS-1$
        "\n\n"; //$NON-NLS-1$

    /**
     * @see com.ibm.wbit.index.extension.IIndexHandler#isFileTypeSupported(IFile)
     */
    public boolean isFileTypeSupported(IFile file)
    {
        // A null file is rejected before any method is called on it.
        if (file == null)
            return false;
        
        String extension = file.getFileExtension();
        // Files with no extension, such as a bare "Makefile", are not side files and are rejected
        // here.
        if (extension == null)
            return false;
        
        // The match ignores case, so "Order.IDS" and "order.dds" are both accepted.
        return "ids".equalsIgnoreCase(extension) || "dds".equalsIgnoreCase(extension);//$NON-NLS-2$ //$NON-NLS-1$
    }

    /**
     * @see com.ibm.wbit.index.extension.IIndexHandler#addFileToIndex(IFile,
     *      IIndexWriter, org.eclipse.emf.ecore.resource.ResourceSet,
     *      IProgressMonitor)
     */
    public boolean addFileToIndex(final IFile file, final IIndexWriter indexWriter, ResourceSet resourceSet,
    		final IProgressMonitor monitor) throws IndexException
    {
        // The extension is replaced, so "/Mod/proc/Order.ids" becomes "/Mod/proc/Order.bpel" in
        // the same folder.
        final IPath processFileName = file.getFullPath().removeFileExtension().addFileExtension("bpel");//$NON-NLS-1$
        final IFile processFile = ResourcesPlugin.getWorkspace().getRoot().getFile(processFileName);
        
        // The reference is written only when that process file exists; an orphan side file is left
        // out of the index and the method reports false.
        if (processFile != null && processFile.exists())
        {
        	// The process path is passed as a workspace-relative string with no extra properties.
        	indexWriter.addFileReference("com.ibm.wbit.index.workspaceOrFileRelativeRef", processFileName.toString(), null, null); //$NON-NLS-1$
            return true;
        }
        else
        	return false;
    }
}
