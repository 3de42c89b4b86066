package com.ibm.is.bpel.ui.refactor;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.refactor.filelevel.move.FileMoveArguments;
import com.ibm.wbit.refactor.filelevel.move.FileMoveChange;
import com.ibm.wbit.refactor.utils.AbstractFileLevelParticipant;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 *  Moves the ids and dds files whose base name matches the moved file,
 *  so that they stay next to it.
 */
public class BPELMoveParticipant extends AbstractFileLevelParticipant {

    public static final String COPYRIGHT =
        "\n\n" +  //$NON-NLS-1$
        "Licensed Material - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-I66\n" +//$NON-NLS-1$
        "© Copyright Examplesoft Ltd. 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n".intern(); //$NON-NLS-1$

    protected void createChangesFor(final IFile file) {

        // GET INFORMATION -----------------------------------------------
        FileMoveArguments params = (FileMoveArguments) getChangeArguments();
        IPath newFileLocation = params.getNewFileLocation();
        final String ext = file.getFileExtension ();
        
        final String basename =
            file.getFullPath().removeFileExtension().lastSegment();
        
        final String changeName = params.getChangingFile().getFullPath().removeFileExtension().lastSegment();
        
        /**
         * Don't create a change unless we are moving within the same project.
         */
        if (!ResourcesPlugin.getWorkspace().getRoot().getFile(newFileLocation).getProject().equals(params.getChangingFile().getProject())) {
            return;
        }
        
        
        newFileLocation.append(file.getName());

        /**
         * Only change filenames that match
         */
        if (!basename.equals(changeName)){
            return;
        }


        // MAKE THE CHANGES ---------------------------------------------
		String description;
		String details;
		if (ext.equals("ids")) {
			description = Messages.getString(
					"BPELMoveParticipant.ProcessInstantiationDescription");
			details = Messages.getString(
					"BPELMoveParticipant.ProcessInstantiationDetails");
		}
		else if (ext.equals("dds")) {
			description = Messages.getString(
					"BPELMoveParticipant.ProcessInstallationDescription");
			details = Messages.getString(
					"BPELMoveParticipant.ProcessInstallationDetails");
		}
		else {
			// Not defined for any other extensions
			return;
		}

		/* -------------------------------------------------------------
		 * Create the file move change to be executed.
		 * -------------------------------------------------------------
		 */
		
		FileMoveChange fileMoveChange = new FileMoveChange(file, 
				newFileLocation.removeFileExtension().addFileExtension(ext),
				getParticipantContext()){
			public String getChangeDescription() {
		    	return description;
		    }
		    public String getChangeDetails() {
		    	return details;
		    }
		};
				
		addChange(fileMoveChange);
    }

}
