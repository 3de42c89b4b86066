/*
 * Removes one preparation statement, chosen by position, from a set data definition's statements.
 * The index and target go to RemoveFromListByIndexCommand, and getList names the list it acts on.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.is.bpel.ui.Messages;

import java.util.List;

public class RemovePreparationStatementFromSetDefinitionCommand extends RemoveFromListByIndexCommand {

	/** Copyright notice */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Here toRemove is a list index, not a value. canDoExecute refuses it unless 0 <= toRemove <
	 * size.
	 */
	public RemovePreparationStatementFromSetDefinitionCommand(TSetDataDefinitionStatements target, int toRemove) {
		super(target, toRemove, Messages.getString("RemovePreparationStatementFromSetDefinitionCommand.Label")); //$NON-NLS-1$
	}


	/* (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.commands.RemoveFromListByIndexCommand#getList()
	 */
	protected List getList() {
		// fTarget is set only by the constructor, which takes this type, so the cast holds.
		return ((TSetDataDefinitionStatements)fTarget).getPreparationStatement();
	}

}
