/*
 * Stand-in for com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty of WID's adapter properties:
 * a folder of the module, given by its path relative to the module; empty for the module itself.
 */
package com.ibm.wbit.adapter.common.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ProjectRelativeFolderProperty extends BaseSingleValuedProperty {

	public static final String FOLDER_PROP_NAME = "ProjectRelativeFolderProperty.Folder";

	private IProject module;

	public ProjectRelativeFolderProperty(BasePropertyGroup parent) throws CoreException {
		super(FOLDER_PROP_NAME, "Folder", "The folder of the module that the artifacts are written to", String.class,
				parent);
	}

	public void setWbiModule(IProject module) {
		this.module = module;
	}

	/**
	 * @return the folder on the module, or null if no folder or no module is given
	 */
	public IFolder getIFolder() {
		String path = (String) getValue();
		if (module == null || path == null || path.length() == 0)
			return null;
		return module.getFolder(path);
	}

	/**
	 * Creates the folder and the folders above it that don't exist yet.
	 */
	public static void createFolder(IFolder folder) throws CoreException {
		if (folder.exists())
			return;
		IContainer parent = folder.getParent();
		if (parent instanceof IFolder)
			createFolder((IFolder) parent);
		folder.create(true, true, null);
	}
}
