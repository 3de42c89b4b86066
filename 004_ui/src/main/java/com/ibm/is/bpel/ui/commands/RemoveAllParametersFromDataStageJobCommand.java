package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.is.bpel.ui.Messages;

import java.util.List;

/**
 * Remove All Parameters From DataStage Job Command
 */
public class RemoveAllParametersFromDataStageJobCommand extends RemoveAllFromListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	/**
	 * @param statement - TDsJobStatement model object
	 * @param elements - list of parameters to remove
	 */
	public RemoveAllParametersFromDataStageJobCommand (TDsJobStatement statement, List elements) {
		super(statement, elements, Messages.getString("RemoveAllParametersFromDataStageJobCommand.Label"));
	}
	
	/**
	 * @see com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand#getList()
	 */
	protected List getList() {
		return ((TDsJobStatement) target).getParameter();
	}

}
