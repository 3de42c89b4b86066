/*
 * Builds an undoable edit that removes the cleanup statement at a given position from a set data
 * definition statements object. Its base, RemoveFromListByIndexCommand, works by index rather than
 * by element. This subclass supplies the target, the index, a Messages label and, through getList,
 * the list to index into.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.is.bpel.ui.Messages;

import java.util.List;

/**
 * Remove CleanupStatement From SetDataDefinitionStatements List By Index
 */
public class RemoveCleanupStatementFromSetDefinitionCommand extends
		RemoveFromListByIndexCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Constructor
	 *
	 * @param setDataDefinitionStatements - TSetDataDefinitionStatements model object
	 * @param i - int index
	 */
	public RemoveCleanupStatementFromSetDefinitionCommand (
			TSetDataDefinitionStatements setDataDefinitionStatements, int i) {
		// i refers to a position in the list that getList returns.
		super(setDataDefinitionStatements, i, Messages.getString("RemoveCleanupStatementFromSetDefinitionCommand.Label"));
	}

	/**
	 * @see com.ibm.is.bpel.ui.commands.RemoveFromListByIndexCommand#getList()
	 */
	protected List getList() {
		// This base class keeps its target in fTarget rather than in the target field that the
		// wbit list commands use.
		return ((TSetDataDefinitionStatements) fTarget).getCleanupStatement();
	}

	
}
