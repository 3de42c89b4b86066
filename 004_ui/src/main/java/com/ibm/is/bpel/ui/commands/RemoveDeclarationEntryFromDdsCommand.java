/*
 * Builds an undoable edit that removes a declaration entry from a deployment data setup.
 * RemoveFromListCommand carries out the removal on whichever list getList returns. This subclass
 * only fixes the target type, the entry to remove and a label taken from Messages.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

/**
 * Remove DeclarationEntry From DeploymentDataSetup Command
 */
public class RemoveDeclarationEntryFromDdsCommand extends RemoveFromListCommand {
	
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	/**
	 * @param deploymentDataSetup - TDeploymentDataSetup model object
	 * @param declarationEntry - TDeclarationEntry model object
	 */
	public RemoveDeclarationEntryFromDdsCommand(TDeploymentDataSetup deploymentDataSetup,
			TDeclarationEntry declarationEntry) {
		// The setup is the target and the declaration entry is the element. The label key follows
		// the class name, like the other Messages-based commands here.
		super(deploymentDataSetup, declarationEntry, Messages.getString("RemoveDeclarationEntryFromDdsCommand.Label"));
		}

	/**
	 * @see com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand#getList()
	 */
	protected List getList() {
		// This edits the declaration entry list, not the statement data definition entry list that
		// the other deployment-setup commands use.
		return ((TDeploymentDataSetup) target).getDeclarationEntry();
	}
}
