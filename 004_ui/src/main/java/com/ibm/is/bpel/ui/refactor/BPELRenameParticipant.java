/*
 * When a file is renamed, renames a sibling file that shares its base name and has the extension
 * ids or dds, keeping that sibling's extension. Files with another base name or extension get no
 * change.
 */
package com.ibm.is.bpel.ui.refactor;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.refactor.filelevel.rename.FileRenameArguments;
import com.ibm.wbit.refactor.filelevel.rename.FileRenameChange;
import com.ibm.wbit.refactor.utils.AbstractFileLevelParticipant;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This participant will handle the renaming of the IDS and DDS when the BPEL is renamed
 *
 */
public class BPELRenameParticipant extends AbstractFileLevelParticipant {
    public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
											"Licensed Material - Property of Examplesoft\n" + //$NON-NLS-1$
											"5724-I66\n" +//$NON-NLS-1$
											"© Copyright Examplesoft Ltd. 2006 - All Rights Reserved.\n" +//$NON-NLS-1$
											"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +//$NON-NLS-1$
											"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n".intern(); //$NON-NLS-1$

	protected void createChangesFor(final IFile file) {
		// ---------------------- GET INFORMATION------------------------
		FileRenameArguments params = (FileRenameArguments)getChangeArguments();
		// Base name of the file being renamed, such as Order for Order.bpel; it is compared with
		// the base name of the file this participant is called for.
		String changeName = 
			params.getChangingFile().getFullPath().removeFileExtension().lastSegment();        
        // Compared later with case-sensitive equals, so an extension such as IDS is not matched.
        String ext = file.getFileExtension();
        
		/*
		 * Only change filenames that match
		 */
        String basename = file.getFullPath().removeFileExtension().lastSegment();
        if (!basename.equals(changeName)){
            return;
        }

		// ------------------MAKE THE CHANGES-------------------------
		/* -------------------------------------------------------------
		 * Define the change based on the incoming change.
		 * -------------------------------------------------------------
		 */		
        IPath newName = new Path (params.getNewFileName());
        
		String description;
		String details;
		// Both strings are assigned exactly once on each path that reaches the change, which lets
		// the anonymous subclass capture them.
		if (ext.equals("ids")) {
			description = Messages.getString(
					"BPELRenameParticipant.ProcessInstantiationDescription");
			details = Messages.getString(
					"BPELRenameParticipant.ProcessInstantiationDetails");
		}
		else if (ext.equals("dds")) {
			description = Messages.getString(
					"BPELRenameParticipant.ProcessInstallationDescription");
			details = Messages.getString(
					"BPELRenameParticipant.ProcessInstallationDetails");
		}
		else {
			// Not used for any other extensions.
			return;
		}

		/* -------------------------------------------------------------
		 * Create the file rename change to be executed.
		 * -------------------------------------------------------------
		 */
		
		FileRenameChange fileRenameChange = new FileRenameChange(file, 
				newName.removeFileExtension().addFileExtension(ext).toString(),
				getParticipantContext()){
			// Override the change's text with the strings chosen by extension.
			public String getChangeDescription() {
		    	return description;
		    }
		    public String getChangeDetails() {
		    	return details;
		    }
		};
				
		// For example, renaming Order.bpel to Invoice.bpel turns Order.ids into Invoice plus ids,
		// so Invoice.ids, and Order.dds likewise into Invoice.dds.
		addChange(fileRenameChange);
	}
}
