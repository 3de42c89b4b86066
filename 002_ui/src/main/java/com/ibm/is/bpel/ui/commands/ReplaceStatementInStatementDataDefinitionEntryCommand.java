/*
 * Replaces one string in a statement data definition entry, in either its preparation or its
 * cleanup statement list. fType tells getList which list to hand to the index-based replace in the
 * base class.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;

import java.util.List;

public class ReplaceStatementInStatementDataDefinitionEntryCommand extends ReplaceInListViaIndexCommand {
    public static final String COPYRIGHT =
      "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n" + //$NON-NLS-1$
      "\u00a9 Copyright Sample Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern(); //$NON-NLS-1$
    
    /**
     * The type is not validated in the constructor, so a bad value only shows up when getList runs
     * during execution.
     */
    private int fType;
    
    public ReplaceStatementInStatementDataDefinitionEntryCommand(TStatementDataDefinitionEntry target, int index, String newElement, int type) {
        super(target, index, newElement, Messages.getString("ReplaceStatementInStatementDataDefinitionEntryCommand.Label")); //$NON-NLS-1$
        fType = type;
    }

    // type 0 selects the preparation statements, type 1 the cleanup statements
    protected List getList() {
        if (fType == 0)
            return ((TStatementDataDefinitionEntry) fTarget).getPreparationStatement();
        else if (fType == 1)
            return ((TStatementDataDefinitionEntry) fTarget).getCleanupStatement();
        // Any type other than 0 or 1 ends here. For example, type 2 constructs without error but
        // fails with this exception when the command executes.
        throw new IllegalArgumentException();
    }

}
