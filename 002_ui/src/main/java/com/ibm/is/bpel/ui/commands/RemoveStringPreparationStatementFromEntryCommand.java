/*
 * Removes a preparation statement from a statement data definition entry, picking it by position
 * rather than by value. It builds on the index-based removal command in this package.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;

import java.util.List;

public class RemoveStringPreparationStatementFromEntryCommand extends RemoveFromListByIndexCommand {
	public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n" +
		"\u00a9 Copyright Sample Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();

    /**
     * index is a position in the preparation statement list, not in the cleanup list.
     */
    public RemoveStringPreparationStatementFromEntryCommand(TStatementDataDefinitionEntry target, int index) {
        super(target, index, Messages.getString("RemoveStringPreparationStatementFromEntryCommand.Label")); //$NON-NLS-1$
    }

    /**
     * Reads fTarget rather than target, because the index-based base class keeps the owner in its
     * own field.
     */
    protected List getList() {
        return ((TStatementDataDefinitionEntry) fTarget).getPreparationStatement();
    }
}
