/*
 * Removes a given list of parameters from a DataStage job statement in one command, reusing the
 * removal loop of RemoveAllFromListCommand with a localized label.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.is.bpel.ui.Messages;

import java.util.List;

public class RemoveAllParametersFromDataStageJobCommand extends RemoveAllFromListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	public RemoveAllParametersFromDataStageJobCommand(TDsJobStatement target, List oldElement) {
		super(target, oldElement, Messages.getString("RemoveAllParametersFromDataStageJobCommand.Label")); //$NON-NLS-1$
	}

	/**
	 * Points the inherited removal loop at the statement's parameter list; the target must be a
	 * TDsJobStatement for this cast to succeed.
	 */
	protected List getList() {
		return ((TDsJobStatement) target).getParameter();
	}
}
