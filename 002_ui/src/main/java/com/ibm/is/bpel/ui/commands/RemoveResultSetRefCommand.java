/*
 * Removes one result set reference from an SQL snippet statement. The inherited list-removal
 * command does the work, and this class only names the list and the localized label.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

public class RemoveResultSetRefCommand extends RemoveFromListCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	public RemoveResultSetRefCommand(TSqlSnippetStatement target, TResultSetReference oldElement) {
		super(target, oldElement, Messages.getString("RemoveResultSetRefCommand.Label")); //$NON-NLS-1$
	}

	/**
	 * The constructor accepts only a TSqlSnippetStatement as target, so this cast holds for every
	 * instance built here.
	 */
	protected List getList() {
		return ((TSqlSnippetStatement) target).getResultSetReference();
	}
}
