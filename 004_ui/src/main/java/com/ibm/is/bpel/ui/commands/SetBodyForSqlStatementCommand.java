/*
 * Reads and writes the SQL body of a snippet statement as an undoable set command. get returns the
 * current body and set stores a new one, while the superclass holds the target and the new value.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetBodyForSqlStatementCommand extends SetCommand {
	
	/** Copyright notice */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	public SetBodyForSqlStatementCommand(TSqlSnippetStatement target, TSqlBody newValue) {
		super(target, newValue);
		// The label is taken from the message bundle by key.
		setLabel(Messages.getString("SetBodyForSqlStatementCommand.Label")); //$NON-NLS-1$
	}

	/**
	 * Returns the body currently held by the target statement.
	 */
	public Object get() {
		return ((TSqlSnippetStatement)target).getBody();
	}

	/**
	 * A value that is not a TSqlBody fails the cast. Null passes the cast and reaches setBody.
	 */
	public void set(Object value) {
		((TSqlSnippetStatement)target).setBody((TSqlBody)value);
	}

}
