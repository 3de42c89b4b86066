/*
 * Builds an undoable edit that adds a statement data definition entry to an instance data setup
 * rather than a deployment data setup. AddToListCommand performs the add. This class fixes the
 * target type, the element, a Messages label and, through getList, the entry list to use.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;

import java.util.List;

/**
 * Add Statement Data Definition Entry (SetDataDefinition) To InstanceDataSetup Command class
 */
public class AddStatementDataDefinitionEntryToIdsCommand extends
		AddToListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$
	
	/**
	 * Constructor
	 *
	 * @param instanceDataSetup - TInstanceDataSetup model object
	 * @param statementDataDefinitionEntry - TStatementDataDefinitionEntry model object
	 */
	public AddStatementDataDefinitionEntryToIdsCommand (TInstanceDataSetup instanceDataSetup, 
			TStatementDataDefinitionEntry statementDataDefinitionEntry) {
		// The instance setup is the target and the entry is the element. The label comes from
		// Messages under this command's own key.
		super(instanceDataSetup, statementDataDefinitionEntry, Messages.getString("AddStatementDataDefinitionEntryToIdsCommand.Label"));
	}
	
	/**
	 * @see com.ibm.wbit.bpel.ui.commands.AddToListCommand#getList()
	 */
	protected List getList() {
		// The cast to TInstanceDataSetup matches the type the constructor hands to the base class.
		// The returned list is that setup's statement data definition entry list.
		return ((TInstanceDataSetup) target).getStatementDataDefinitionEntry();
	}
}
