/*
 * Builds an undoable edit that removes one cleanup statement from a statement data definition
 * entry. RemoveFromListCommand performs the removal against the list that getList returns. Unlike
 * DeleteCleanupStatementCommand, the element to remove is given as a String name rather than a
 * model object.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

/**
 * Remove Clean Up Statement From Data Definition Entry Command
 */
public class RemoveCleanUpStatementFromDataDefinitionEntryCommand extends
		RemoveFromListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$
	
	/**
	 * Constructor
	 *
	 * @param statementDataDefinitionEntry - TStatementDataDefinitionEntry model object
	 * @param name - String name
	 */
	public RemoveCleanUpStatementFromDataDefinitionEntryCommand (
			TStatementDataDefinitionEntry statementDataDefinitionEntry, String name) {
		// The name string itself is what the base class is asked to remove. It therefore has to
		// match an element of the cleanup list under that class's comparison.
		super(statementDataDefinitionEntry, name, Messages.getString("RemoveCleanUpStatementFromDataDefinitionEntryCommand.Label"));
	}
	
	/**
	 * @see com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand#getList()
	 */
	protected List getList() {
		// Casts target to TStatementDataDefinitionEntry and returns that entry's cleanup statement
		// list.
		return ((TStatementDataDefinitionEntry) target).getCleanupStatement();
	}

}
