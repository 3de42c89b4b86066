package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TPreparationStatement;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

/**
 * Delete PreparationStatement From SetDataDefinitionStatements List
 */
public class DeletePrepareStatementCommand extends RemoveFromListCommand {
	
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Delete Prepare Statement From Set Data Definition Statements List
	 *
	 * @param setDataDefinitionStatements - TSetDataDefinitionStatements model object
	 * @param preparationStatement - TPreparationStatement model object
	 */
	public DeletePrepareStatementCommand(TSetDataDefinitionStatements setDataDefinitionStatements,
			TPreparationStatement preparationStatement) {
		super(setDataDefinitionStatements, preparationStatement, Messages.getString("DeletePrepareStatementCommand.Label")); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand#getList()
	 */
	protected List getList() {
		return ((TSetDataDefinitionStatements) target).getPreparationStatement();
	}
}
