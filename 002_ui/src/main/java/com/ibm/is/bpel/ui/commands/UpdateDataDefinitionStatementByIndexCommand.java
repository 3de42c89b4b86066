/*
 * Replaces one data definition statement, at a list index, in either the preparation or the
 * cleanup list of a statement set. getList chooses that list from the kind of the new statement,
 * and the inherited index logic replaces the entry.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupStatement;
import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.bpe.customactivities.dma.model.TPreparationStatement;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.is.bpel.ui.Messages;

import java.util.List;

/**
 * Command to replace TDataDefinitionStatement via list index
 * 
 * 
 */

public class UpdateDataDefinitionStatementByIndexCommand extends ReplaceInListViaIndexCommand {

	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	public UpdateDataDefinitionStatementByIndexCommand(TSetDataDefinitionStatements definitions,
			int index, TDataDefinitionStatement statement) {
		super(definitions, index, statement, Messages.getString("UpdateDataDefinitionStatementByIndexCommand.Label")); //$NON-NLS-1$
	}

	protected List getList() {
		// The list follows the new statement's runtime type: a TCleanupStatement at index 1
		// targets getCleanupStatement, a TPreparationStatement targets getPreparationStatement,
		// and any other TDataDefinitionStatement subtype throws IllegalArgumentException. The
		// index itself is not checked here.
		if (fNewElement instanceof TCleanupStatement)
			return ((TSetDataDefinitionStatements) fTarget).getCleanupStatement();
		else if (fNewElement instanceof TPreparationStatement)
			return ((TSetDataDefinitionStatements) fTarget).getPreparationStatement();
		else
			throw new IllegalArgumentException();
	}
}
