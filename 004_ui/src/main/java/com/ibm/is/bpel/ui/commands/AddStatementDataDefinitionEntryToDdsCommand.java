/*
 * Builds an undoable edit that adds a statement data definition entry to a deployment data setup.
 * AddToListCommand carries out the change. The constructor gives it the setup as target, the entry
 * as element and a label read from Messages, and getList tells it which of the setup's lists to
 * use.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;

import java.util.List;

/**
 * Add Statement Data Definition Entry (SetDataDefinition) To DeploymentDataSetup Command class
 */
public class AddStatementDataDefinitionEntryToDdsCommand extends
		AddToListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$
	
	/**
	 * Constructor
	 *
	 * @param deploymentDataSetup - TDeploymentDataSetup model object
	 * @param statementDataDefinitionEntry - TStatementDataDefinitionEntry model object
	 */
	public AddStatementDataDefinitionEntryToDdsCommand (TDeploymentDataSetup deploymentDataSetup, 
			TStatementDataDefinitionEntry statementDataDefinitionEntry) {
		// The label key belongs to this command alone, separate from the key used by the
		// instance-setup variant.
		super(deploymentDataSetup, statementDataDefinitionEntry, Messages.getString("AddStatementDataDefinitionEntryToDdsCommand.Label"));
	}
	
	/**
	 * @see com.ibm.wbit.bpel.ui.commands.AddToListCommand#getList()
	 */
	protected List getList() {
		// Returns the setup's statement data definition entry list by casting the inherited target
		// to TDeploymentDataSetup, the type the constructor passes in.
		return ((TDeploymentDataSetup) target).getStatementDataDefinitionEntry();
	}

}
