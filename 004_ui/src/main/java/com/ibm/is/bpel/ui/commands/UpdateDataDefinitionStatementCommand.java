/*
 * Replaces one data definition statement with another inside a TSetDataDefinitionStatements. The
 * runtime types of the old and new statements decide whether the preparation list or the cleanup
 * list is used. The constructor hands the target, both elements and a localized label to
 * ReplaceInListCommand. getList later reads those inherited fields to pick the list.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupStatement;
import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.bpe.customactivities.dma.model.TPreparationStatement;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.ReplaceInListCommand;

import java.util.List;

/**
 * This command is used to update the list of TCleanupStatements/TPreparationStatements
 */

public class UpdateDataDefinitionStatementCommand extends ReplaceInListCommand {
	
	/**
	 * The copyright
	 */
	public static final String COPYRIGHT = new StringBuffer().append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
					.intern())
			.toString();

	/**
	 * @param setDataDefinitionStatements The object whose TCleanupStatements/TPreparationStatements should be updated
	 * @param oldDataDefinitionStatement The element that should be changed
	 * @param newDataDefinitionStatement The replacement TCleanupStatement/TPreparationStatement
	 */
	public UpdateDataDefinitionStatementCommand(
			TSetDataDefinitionStatements setDataDefinitionStatements,
			TDataDefinitionStatement oldDataDefinitionStatement,
			TDataDefinitionStatement newDataDefinitionStatement) {
		super(setDataDefinitionStatements, oldDataDefinitionStatement,
				newDataDefinitionStatement, Messages
						.getString("UpdateDataDefinitionStatementCommand.Label")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.ReplaceInListCommand#getList()
	 */
	protected List getList() {
		// Both statements must be of the same kind, so a preparation statement paired with another
		// preparation statement selects the preparation list.
		if (this.oldElement instanceof TPreparationStatement
				&& this.newElement instanceof TPreparationStatement) {
			// The cast relies on the target being the TSetDataDefinitionStatements passed to the
			// constructor.
			return ((TSetDataDefinitionStatements)this.target)
					.getPreparationStatement();
		} else if (this.oldElement instanceof TCleanupStatement
				&& this.newElement instanceof TCleanupStatement) {
			return ((TSetDataDefinitionStatements)this.target)
			.getCleanupStatement();
		} else {
			// A mixed pair, such as an old TPreparationStatement with a new TCleanupStatement,
			// ends here with an IllegalArgumentException that has no message. A null statement
			// also ends here, because instanceof is false for null.
			throw new IllegalArgumentException();

		}
	}
}
