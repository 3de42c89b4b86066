/*
 * Removes one statement from an atomic SQL snippet sequence. It reuses the generic list-removal
 * command and points it at the sequence's statement list.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

public class RemoveStatementCommand extends RemoveFromListCommand {
    public static final String COPYRIGHT =
      "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n" + //$NON-NLS-1$
      "\u00a9 Copyright Sample Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern(); //$NON-NLS-1$

    /**
     * Passes the owning sequence and the statement to remove, plus a localized label looked up by
     * key.
     */
    public RemoveStatementCommand(TAtomicSQLSnippetSequence target, TAbstractStatement element) {
        super(target, element, Messages.getString("RemoveStatementCommand.Label")); //$NON-NLS-1$
    }

    /**
     * Casts target to the sequence type taken by the constructor and returns that sequence's
     * statement list.
     */
    protected List getList() {
        return ((TAtomicSQLSnippetSequence) target).getStatement();
    }
}
