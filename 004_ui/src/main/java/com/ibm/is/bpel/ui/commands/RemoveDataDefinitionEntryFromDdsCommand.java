/*
 * Builds an undoable edit that removes a statement data definition entry from a deployment data
 * setup, the reverse of AddStatementDataDefinitionEntryToDdsCommand. RemoveFromListCommand does
 * the work. This class passes it the setup, the entry and a Messages label, and getList returns
 * the same entry list the add command uses.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

/**
 * Remove Data Definition Entry From DeploymentDataSetup Command
 */
public class RemoveDataDefinitionEntryFromDdsCommand  extends RemoveFromListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	/**
	 * @param dds - TDeploymentDataSetup model object
	 * @param setDataDefinition - SetDataDefinition
	 */
	public RemoveDataDefinitionEntryFromDdsCommand(TDeploymentDataSetup dds,
			TStatementDataDefinitionEntry setDataDefinition) {
		// The parameter is named setDataDefinition, but it is a TStatementDataDefinitionEntry and
		// is the element that gets removed.
		super(dds, setDataDefinition, Messages.getString("RemoveDataDefinitionEntryFromDdsCommand.Label"));
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand#getList()
	 */
	protected List getList() {
		// Casts target to the setup type and returns its statement data definition entry list.
		return ((TDeploymentDataSetup) target).getStatementDataDefinitionEntry();
	}
}
