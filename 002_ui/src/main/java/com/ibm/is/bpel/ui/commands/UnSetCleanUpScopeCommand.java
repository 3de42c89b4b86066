/*
 * Clears the cleanup scope of a result set reference as an undoable GEF command. execute saves the
 * current value in fOldValues and then unsets the attribute, and undo writes the saved value back.
 * undo depends on execute having run first, since execute is what fills fOldValues.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupScopeValues;
import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.is.bpel.ui.Messages;

import org.eclipse.gef.commands.Command;

/**
 * 
 * Unset cleanup scope attribute for result set table
 * 
 */

public class UnSetCleanUpScopeCommand extends Command {
	private TResultSetReference fResultSetRef;

	private TCleanupScopeValues fOldValues;

	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +   //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$

	public UnSetCleanUpScopeCommand(TResultSetReference resultSetRef) {
		this.fResultSetRef = resultSetRef;
	}

	public void execute() {
		// Read before unsetting, because after unsetCleanupScope the getter no longer returns the
		// value undo has to restore.
		fOldValues = fResultSetRef.getCleanupScope();
		fResultSetRef.unsetCleanupScope();
		super.execute();
	}

	public void undo() {
		fResultSetRef.setCleanupScope(fOldValues);
		super.undo();
	}

	public String getLabel() {
		return Messages.getString("UnSetCleanUpScopeCommand.Label"); //$NON-NLS-1$
	}
}
