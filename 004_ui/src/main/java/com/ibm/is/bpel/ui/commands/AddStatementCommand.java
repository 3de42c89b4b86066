/*
 * Defines an undoable edit that adds a statement to the statement list of an atomic SQL snippet
 * sequence. The inherited AddToListCommand makes the change. This subclass only supplies the
 * constructor arguments and, through getList, the list to work on.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;

import java.util.List;

/**
 * Add statement command
 */
public class AddStatementCommand extends AddToListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Constructor
	 *
	 * @param snippetSequence - TAtomicSQLSnippetSequence snippet sequence
	 * @param statement - TAbstractStatement statement
	 */
	public AddStatementCommand (TAtomicSQLSnippetSequence snippetSequence, TAbstractStatement statement) {
		// The sequence becomes the target and the statement becomes the element to add. The label
		// text is looked up through Messages by key.
		super(snippetSequence, statement, Messages.getString("AddStatementCommand.Label"));
	}
	
	/**
	 * @see com.ibm.wbit.bpel.ui.commands.AddToListCommand#getList()
	 */
	protected List getList() {
		// Casts the inherited target back to the snippet sequence type and returns its statement
		// list. A target of any other type would throw ClassCastException.
		return ((TAtomicSQLSnippetSequence) target).getStatement();
	}

}
