/*
 * Clears the cleanup scope of an input set reference with undo support, in the same way as the
 * result set variant. execute records the current value and unsets it, undo sets the recorded
 * value again, and getLabel fetches the label text from the message bundle on every call.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupScopeValues;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.is.bpel.ui.Messages;

import org.eclipse.gef.commands.Command;

/**
 * 
 * Unset cleanup scope attribute for input table
 * 
 */

public class UnSetCleanUpScopeForInputTableCommand extends Command {
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " +  //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +   //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$

	
	private TInputSetReference fInputSetRef;

	private TCleanupScopeValues fOldValues;

	public UnSetCleanUpScopeForInputTableCommand(TInputSetReference inputSetRef) {
		this.fInputSetRef = inputSetRef;
	}

	public void execute() {
		// Must come before the unset, so that the value undo restores is the one in force before
		// execute.
		fOldValues = fInputSetRef.getCleanupScope();
		fInputSetRef.unsetCleanupScope();
		super.execute();
	}

	public void undo() {
		fInputSetRef.setCleanupScope(fOldValues);
		super.undo();
	}

	public String getLabel() {
		return Messages.getString("UnSetCleanUpScopeForInputTableCommand.Label"); //$NON-NLS-1$
	}
}
