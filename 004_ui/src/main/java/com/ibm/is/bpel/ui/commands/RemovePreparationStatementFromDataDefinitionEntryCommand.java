/*
 * Wires a preparation-statement list on a statement data definition entry into the inherited
 * list-removal command. The constructor passes the target, the String given as toRemove and a
 * localized label. getList then exposes the entry's preparation statements for the superclass to
 * act on.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

public class RemovePreparationStatementFromDataDefinitionEntryCommand extends RemoveFromListCommand {

	/** Copyright notice */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	public RemovePreparationStatementFromDataDefinitionEntryCommand(TStatementDataDefinitionEntry target, String toRemove) {
		// The label comes from the message bundle by key, so renaming the key also requires
		// changing the properties file.
		super(target, toRemove, Messages.getString("RemovePreparationStatementFromDataDefinitionEntryCommand.Label")); //$NON-NLS-1$
	}


	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand#getList()
	 */
	protected List getList() {
		// The cast relies on the constructor, which accepts only TStatementDataDefinitionEntry.
		// Any other target reaching here would throw ClassCastException.
		return ((TStatementDataDefinitionEntry)target).getPreparationStatement();
	}

}
