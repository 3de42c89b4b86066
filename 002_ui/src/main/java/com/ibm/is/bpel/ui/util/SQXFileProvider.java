/*
 * Finds every file whose extension is exactly "sql", case-sensitive, in all open, existing
 * projects of a workspace. It recurses through existing folders, and a folder whose members cannot
 * be listed is logged and skipped.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.UIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;

public class SQXFileProvider {
    
    public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n\n".intern();

	/**
	 * Accumulates across calls, so calling getSQXFiles twice on one instance adds every file
	 * again.
	 */
	private List fSQXFiles =  new ArrayList();	// <IFile>
	public final static String SQX_EXTENSION = "sql";
	
	private void addResourcesToList(IResource[] resources) {
		for (IResource resource : resources) {
			addResourceToList(resource);
		}
	}
	
	/**
	 * Only folders and files are handled. Any other resource type falls through the switch and is
	 * ignored.
	 */
	private void addResourceToList(IResource resource) {
		switch (resource.getType())  {
		case IResource.FOLDER:
			IFolder folder = (IFolder)resource;
			if (folder.exists()) {
				try {
					addResourcesToList(folder.members());
				} catch (CoreException coreEx) {
					UIPlugin.getPlugin().logException(coreEx, false);
				}
			}
			break;
		case IResource.FILE:
			IFile file = (IFile)resource;
			if (SQX_EXTENSION.equals(file.getFileExtension()))
				fSQXFiles.add(file);
			break;
		}
	}
	
	/**
	 * Returns the instance's own list rather than a copy, so callers see the same object this
	 * provider keeps filling.
	 */
	public List getSQXFiles(IWorkspace workspace) {
		IProject projects[] = workspace.getRoot().getProjects();
		for (IProject project : projects)
			if ( (project.exists() && project.isOpen()))
				addSQXFiles(project);
		return fSQXFiles;
	}

	private void addSQXFiles(IProject project) {
		try {
			addResourcesToList(project.members());
		} catch (CoreException coreEx) {
			UIPlugin.getPlugin().logException(coreEx, false);
		}	
	}

}
