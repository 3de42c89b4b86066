package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupStatement;
import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.bpe.customactivities.dma.model.TPreparationStatement;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.is.bpel.ui.Messages;

import java.util.List;

/**
 * This command is used to update the list of TCleanupStatements/TPreparationStatements
 */
public class UpdateDataDefinitionStatementByIndexCommand extends
		ReplaceInListViaIndexCommand {
	/**
	 * The copyright
	 */
	public static final String COPYRIGHT = new StringBuffer()
			.append(
					"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
					.intern()).toString();

	/**
	 * @param setDataDefinitionStatements
	 *            The object whose TCleanupStatements/TPreparationStatements should be updated
	 * @param index
	 *            The index of the element that should be changed
	 * @param newDataDefinitionStatement
	 *            The replacement TCleanupStatement/TPreparationStatement
	 */
	public UpdateDataDefinitionStatementByIndexCommand(
			TSetDataDefinitionStatements setDataDefinitionStatements, int index,
			TDataDefinitionStatement newDataDefinitionStatement) {
		super(setDataDefinitionStatements, index, newDataDefinitionStatement,
				Messages.getString("UpdateDataDefinitionStatementByIndexCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.is.bpel.ui.commands.ReplaceInListViaIndexCommand#getList()
	 */
	protected List getList() {
		if (this.fNewElement instanceof TCleanupStatement) {
			return ((TSetDataDefinitionStatements) this.fTarget)
					.getCleanupStatement();
		} else if (this.fNewElement instanceof TPreparationStatement) {
			return ((TSetDataDefinitionStatements) this.fTarget)
					.getPreparationStatement();
		} else {
			throw new IllegalArgumentException();
		}
	}

}
