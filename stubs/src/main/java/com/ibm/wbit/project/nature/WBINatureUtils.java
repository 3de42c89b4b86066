/*
 * Stand-in for com.ibm.wbit.project.nature.WBINatureUtils of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.project.nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

public class WBINatureUtils {

	/** The nature of WID module projects, registered with the workspace (org.eclipse.core.resources.natures). */
	public static class ModuleNature implements IProjectNature {
		private IProject fProject;

		public void configure() {
		}

		public void deconfigure() {
		}

		public IProject getProject() {
			return fProject;
		}

		public void setProject(IProject project) {
			fProject = project;
		}
	}

	/** The nature of WID module projects. */
	public static final String MODULE_NATURE_ID = "com.ibm.wbit.project.generalmodulenature"; //$NON-NLS-1$

	public static boolean isWBIModuleProject(IProject project) {
		try {
			return project != null && project.isOpen() && project.hasNature(MODULE_NATURE_ID);
		} catch (CoreException e) {
			return false;
		}
	}
}
