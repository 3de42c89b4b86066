/*
 * Builds an undoable edit that removes a cleanup statement from a set data definition statements
 * object. RemoveFromListCommand does the removal. This subclass passes it the statements object as
 * target, the cleanup statement as element and a label from Messages, and names the list through
 * getList.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupStatement;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

/**
 * Delete CleanupStatement From SetDataDefinitionStatements List
 */
public class DeleteCleanupStatementCommand extends RemoveFromListCommand {
	
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	/**
	 * @param setDataDefinitionStatements - TSetDataDefinitionStatements model object
	 * @param cleanupStatement - TCleanupStatement model object
	 */
	public DeleteCleanupStatementCommand(TSetDataDefinitionStatements setDataDefinitionStatements,
			TCleanupStatement cleanupStatement) {
		// getList later casts target to the same type as the first argument passed here. The
		// second argument is the element to remove.
		super(setDataDefinitionStatements, cleanupStatement, Messages.getString("DeleteCleanupStatementCommand.Label")); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand#getList()
	 */
	protected List getList() {
		// Returns the target's cleanup statement list. The preparation statement list on the same
		// object is handled by DeletePrepareStatementCommand instead.
		return ((TSetDataDefinitionStatements) target).getCleanupStatement();
	}
}
