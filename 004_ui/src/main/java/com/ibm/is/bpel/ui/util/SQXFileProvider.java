/*
 * Walks every project of a workspace that exists and is open, descends recursively through its
 * folders, and gathers each file whose extension is exactly "sqx" into one list. getSQXFiles
 * drives the walk one project at a time through addSQXFiles, which passes the project members to
 * addResourcesToList and addResourceToList, and these two recurse into folders. A failure to read
 * members is logged and that branch is skipped, so the walk goes on with the remaining resources.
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

/**
 * Collects the sqx files of all open projects in a workspace.
 * 
 */
public class SQXFileProvider {
	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	/**
	 * Holds the collected files; it is never cleared, so repeated getSQXFiles calls on one
	 * instance append to earlier results, and callers receive this list itself.
	 */
	private List fSQXFiles = new ArrayList();
	public static final String SQX_EXTENSION = "sqx";

	private void addResourcesToList(IResource[] resources) {
		for (int i = 0; i < resources.length; i++) {
			addResourceToList(resources[i]);
		}
	}

	private void addResourceToList(IResource resource) {
		// Only files and folders are handled; projects and other resource types fall through and
		// are ignored.
		switch (resource.getType()) {
		case IResource.FILE:
			IFile file = (IFile) resource;
			// The match is case-sensitive, so "a.sqx" is kept and "a.SQX" is not; a file with no
			// extension gives a null extension, and equals on null is false.
			if (SQX_EXTENSION.equals(file.getFileExtension())) {
				fSQXFiles.add(file);
			}
			break;
		case IResource.FOLDER:
			IFolder folder = (IFolder) resource;
			if (folder.exists()) {
				try {
					addResourcesToList(folder.members());
				} catch (CoreException e) {
					UIPlugin.getPlugin().logException(e, false);
				}
			}
			break;
		}
	}

	public List getSQXFiles(IWorkspace currentWorkspace) {
		// Retrieve project members
		IProject[] projects = currentWorkspace.getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (!projects[i].exists() || !projects[i].isOpen()) {
				continue;
			}
			addSQXFiles(projects[i]);
		}
		return fSQXFiles;
	}

	private void addSQXFiles(IProject project) {
		try {
			addResourcesToList(project.members());
		} catch (CoreException e) {
			UIPlugin.getPlugin().logException(e, false);
		}
	}
}
