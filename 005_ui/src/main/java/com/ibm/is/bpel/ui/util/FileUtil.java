package com.ibm.is.bpel.ui.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Utility class to obtain a new file.
 *
 */
public class FileUtil {

	/** Required copyright clause */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor 2008 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();

	/**
	 * Returns a new non-existing <code>IFile</code> instance for the given base
	 * name and extension. If folder is not <code>null</code>, the new
	 * <code>IFile</code> instance is placed in that folder, otherwise the new
	 * <code>IFile</code> instance is created in the specified project's root
	 * directory.
	 * 
	 * @param project
	 *            Selected <code>IProject</code>
	 * @param folder
	 *            The folder. Can be null.
	 * @param baseName
	 *            The base name used to create the file. If a file with the
	 *            created name already exists, a derivation of the given name is
	 *            used.
	 * @param extension
	 *            The extension of the file, without the leading dot.
	 * @return a non-existing <code>IFile</code> instance
	 */
	public static IFile getNewFile(IProject project, IFolder folder,
			String baseName, String extension) {
		String dot = "."; //$NON-NLS-1$
		int counter = 1;
		String name = baseName + dot + extension;
		IFile iFile = getIFile(project, folder, name);
		while (iFile.exists()) {
			name = baseName + "_" + counter++ + dot + extension; //$NON-NLS-1$
			iFile = getIFile(project, folder, name);
		}
		return iFile;
	}

	/**
	 * Creates an <code>IFile</code> for the given folder and name and returns
	 * it. If <code>folder</code> is <code>null</code> then the new
	 * <code>IFile</code> is appended directly to the <code>project</code> root
	 * directory.
	 * 
	 * @param project
	 *            The project.
	 * @param folder
	 *            The folder. Can be null.
	 * @param name
	 *            The name of the file.
	 * @return the <code>IFile</code>
	 */
	public static IFile getIFile(IProject project, IFolder folder, String name) {
		IFile iFile;
		if (folder == null) {
			iFile = project.getFile(name);
		} else {
			iFile = folder.getFile(name);
		}
		return iFile;
	}

	/**
	 * Checks whether the given file exists or not.
	 * 
	 * @param project
	 *            The project for which the file is intended.
	 * @param complete_filename
	 *            Complete filename to be checked.
	 * @return True if file exists, else false.
	 */
	public static boolean doesFileExists(IProject project,
			String complete_filename) {
		IFile iFile;
		iFile = project.getFile(complete_filename);
		return iFile.exists();
	}

	/**
	 * Provides the wsdl filename.
	 * 
	 * @param basetFilename
	 *            The base filename.
	 * @return String with the wsdl filename.
	 */
	public static String getWSDLFilename(String basetFilename) {
		StringBuffer sb = new StringBuffer();
		sb.append(basetFilename);
		sb.append(".");
		sb.append("wsdl");
		return sb.toString();
	}

}
