/*
 * Removes one set reference data definition entry from a deployment data setup. The inherited
 * list-removal command does the removal, and this subclass supplies only the localized label and,
 * through getList, the setup's list of definition entries.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TSetReferenceDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

public class RemoveSetRefDefinitionEntryFromDdsCommand extends RemoveFromListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	public RemoveSetRefDefinitionEntryFromDdsCommand(
			TDeploymentDataSetup target,
			TSetReferenceDataDefinitionEntry oldElement) {
		super(target, oldElement, Messages.getString("RemoveSetRefDefinitionEntryFromDdsCommand.Label")); //$NON-NLS-1$
	}

	/**
	 * The cast holds because the single constructor accepts only a TDeploymentDataSetup as its
	 * target.
	 */
	protected List getList() {
		return ((TDeploymentDataSetup) target).getSetReferenceDataDefinitionEntry();
	}
}
