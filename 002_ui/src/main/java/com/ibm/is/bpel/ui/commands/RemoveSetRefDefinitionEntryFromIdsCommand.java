/*
 * Removes a set-reference data definition entry from an instance data setup. It reuses the generic
 * list-removal command and only names which list of the setup to use.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TSetReferenceDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

public class RemoveSetRefDefinitionEntryFromIdsCommand extends RemoveFromListCommand {
    public static final String COPYRIGHT =
      "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n" + //$NON-NLS-1$
      "\u00a9 Copyright Sample Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern(); //$NON-NLS-1$

    /**
     * The setup is passed as the owner and the entry as the element to remove. The label text is
     * looked up in Messages by key.
     */
    public RemoveSetRefDefinitionEntryFromIdsCommand(TInstanceDataSetup target, TSetReferenceDataDefinitionEntry element) {
        super(target, element, Messages.getString("RemoveSetRefDefinitionEntryFromIdsCommand.Label")); //$NON-NLS-1$
    }

    /**
     * Casts the inherited target field back to TInstanceDataSetup and returns its set-reference
     * entry list. The cast holds as long as target is the setup given to the constructor.
     */
    protected List getList() {
        return ((TInstanceDataSetup) target).getSetReferenceDataDefinitionEntry();
    }

}
