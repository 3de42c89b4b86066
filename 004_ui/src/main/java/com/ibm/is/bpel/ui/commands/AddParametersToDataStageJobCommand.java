/*
 * Command that adds a whole collection of parameters to a TDsJobStatement in one undoable step,
 * under a localized label. The inherited add-all command does the work, and getList names the
 * statement's parameter list as its destination.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.is.bpel.ui.Messages;

import java.util.Collection;
import java.util.List;

public class AddParametersToDataStageJobCommand extends AddAllToListCommand {
	public static final String COPYRIGHT =

	"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\n" +

	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +

	"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();

	public AddParametersToDataStageJobCommand(TDsJobStatement target,
			Collection addedObjects) {

		super(target,addedObjects, Messages.getString("AddParametersToDataStageJobCommand.Label")); //$NON-NLS-1$
	}

	protected List getList() {
		// Called by the base class to find the list to change; the cast holds because the
		// constructor accepts only a TDsJobStatement.
		return ((TDsJobStatement) target).getParameter();
	}

}
