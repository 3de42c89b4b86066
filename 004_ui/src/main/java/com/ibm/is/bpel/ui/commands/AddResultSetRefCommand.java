/*
 * Command that appends one TResultSetReference to the result set references of a
 * TSqlSnippetStatement, with a label from the message bundle. Adding and undoing come from the
 * inherited list command.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;

import java.util.List;

public class AddResultSetRefCommand extends AddToListCommand {
	public static final String COPYRIGHT =

	"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\n" +

	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +

	"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();

	public AddResultSetRefCommand(TSqlSnippetStatement target,
			TResultSetReference newElement) {
		super(target, newElement, Messages.getString("AddResultSetRefCommand.Label")); //$NON-NLS-1$
	}

	protected List getList() {
		// The constructor accepts only a TSqlSnippetStatement as target, so this cast holds for
		// every command built here.
		return ((TSqlSnippetStatement)target).getResultSetReference();
	}

}
