/*
 * Undoable command that appends one cleanup statement string to a TStatementDataDefinitionEntry,
 * with a localized label for the edit history. The inherited list command does the adding and
 * undoing; this class only names which list to change.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;

import java.util.List;

public class AddCleanUpStatementToStatementDefintionEntryCommand extends
		AddToListCommand {
	public static final String COPYRIGHT =

	"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\n" +

	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +

	"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();

	public AddCleanUpStatementToStatementDefintionEntryCommand(
			TStatementDataDefinitionEntry target, String newElement) {
		super(target, newElement, Messages
				.getString("AddCleanUpStatementToStatementDefintionEntryCommand.Label")); //$NON-NLS-1$
	}

	@Override
	protected List getList() {
		// The constructor accepts only a TStatementDataDefinitionEntry as target, so this cast
		// holds for every command built here.
		return ((TStatementDataDefinitionEntry) target).getCleanupStatement();
	}

}
