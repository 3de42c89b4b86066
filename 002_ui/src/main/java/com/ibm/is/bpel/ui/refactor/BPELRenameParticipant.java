package com.ibm.is.bpel.ui.refactor;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.refactor.filelevel.rename.FileRenameArguments;
import com.ibm.wbit.refactor.filelevel.rename.FileRenameChange;
import com.ibm.wbit.refactor.utils.AbstractFileLevelParticipant;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Renames the ids/dds files that share their base name with a renamed file.
 */
public class BPELRenameParticipant extends AbstractFileLevelParticipant {

  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
  
  /**
   * Add a rename for the given file if it is an ids/dds file with the same
   * base name as the file being renamed.
   */
  protected void createChangesFor(IFile foundFile) {
    FileRenameArguments args = (FileRenameArguments)getChangeArguments();

    String oldPathName = args.getChangingFile().getFullPath().removeFileExtension().lastSegment();

    String foundFileExtension = foundFile.getFileExtension();
    
    if ( !foundFile.getFullPath().removeFileExtension().lastSegment().equals(oldPathName) ) {
      return;
    }
    
    String tempChangeDescription;
    String tempChangeDetails;

    IPath newPath = new Path(args.getNewFileName());

    if ( foundFileExtension.equals( "ids" ) ) { //$NON-NLS-1$
      tempChangeDescription = Messages.getString("BPELRenameParticipant.ProcessInstantiationDescription"); //$NON-NLS-1$
      tempChangeDetails = Messages.getString("BPELRenameParticipant.ProcessInstantiationDetails"); //$NON-NLS-1$
    }
    else if ( foundFileExtension.equals( "dds" )) { //$NON-NLS-1$
      tempChangeDescription = Messages.getString("BPELRenameParticipant.ProcessInstallationDescription"); //$NON-NLS-1$
      tempChangeDetails = Messages.getString("BPELRenameParticipant.ProcessInstallationDetails"); //$NON-NLS-1$
    }
    else {
      return;
    }
    
    /* Copied into final locals so the anonymous class below can reference them */
    final String changeDescription = tempChangeDescription;
    final String changeDetails = tempChangeDetails;
    
    addChange(new FileRenameChange(
      foundFile, 
      newPath.removeFileExtension().addFileExtension(foundFileExtension).toString(), 
      getParticipantContext()) {
      public String getChangeDescription() {
        return changeDescription;
      }
      public String getChangeDetails() {
        return changeDetails;
      }
    });
    
  }
  
}
