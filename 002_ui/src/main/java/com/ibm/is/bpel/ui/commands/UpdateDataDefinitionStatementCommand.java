/*
 * Replaces a data definition statement with another in its statement set. getList decides whether
 * the preparation or the cleanup list is affected, and the ReplaceInListCommand base works on the
 * chosen list.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupStatement;
import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.bpe.customactivities.dma.model.TPreparationStatement;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.ReplaceInListCommand;

import java.util.List;

/**
 * Command to replace a TDataDefinitionStatement with a new one.
 * 
 * 
 */

public class UpdateDataDefinitionStatementCommand extends ReplaceInListCommand {

	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	public UpdateDataDefinitionStatementCommand(TSetDataDefinitionStatements definitions,
			TDataDefinitionStatement oldStatement, TDataDefinitionStatement newStatement) {
		super(definitions, oldStatement, newStatement, Messages.getString("UpdateDataDefinitionStatementCommand.Label")); //$NON-NLS-1$
	}

	protected List getList() {
		// Old and new must be of the same kind: two preparation statements give the preparation
		// list and two cleanup statements give the cleanup list. A mixed pair, such as a
		// preparation statement replaced by a cleanup one, matches neither branch.
		if (oldElement instanceof TPreparationStatement && newElement instanceof TPreparationStatement)
			return ((TSetDataDefinitionStatements) target).getPreparationStatement();

		else if (oldElement instanceof TCleanupStatement && newElement instanceof TCleanupStatement)
			return ((TSetDataDefinitionStatements) target).getCleanupStatement();

		// Reached for mixed or unknown statement kinds.
		throw new IllegalArgumentException();
	}
}
