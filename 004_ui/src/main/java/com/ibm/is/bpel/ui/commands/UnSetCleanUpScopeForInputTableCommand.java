package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupScopeValues;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.is.bpel.ui.Messages;

import org.eclipse.gef.commands.Command;

/**
 * A command that is executed whenever a references in cleanupscope attribute is removed for input table
 */

public class UnSetCleanUpScopeForInputTableCommand extends Command {
	
	/**
	 * The copyright
	 */
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	private TInputSetReference fInputSetRef;
	private TCleanupScopeValues fOldValues;
	
	/**
	 * 
	 * A command that is executed whenever a references in cleanupscope attribute is removed
	 * 
	 * @param inputSetRef A reference to the TInputSetReference from which the attribute should be removed
	 */
	
	public UnSetCleanUpScopeForInputTableCommand(TInputSetReference inputSetRef) {
		fInputSetRef = inputSetRef;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// Remember the previous state of the attribute
		fOldValues = fInputSetRef.getCleanupScope();
		
		fInputSetRef.unsetCleanupScope();
		
		super.execute();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		//Restore the previous state of the cleanup attribute
		fInputSetRef.setCleanupScope(fOldValues);
		
		super.undo();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#getLabel()
	 */
	public String getLabel() {
		return Messages.getString("UnSetCleanUpScopeForInputTableCommand.Label"); //$NON-NLS-1$
	}
	
	
}
