/*
 * Replaces the TUseDataSource of a TSqlSnippetStatement as an editor command, with get and set
 * working directly on the statement. The label is supplied by an override of getLabel instead of a
 * setLabel call.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.bpe.customactivities.dma.model.TUseDataSource;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetDataSourceForSqlStatementCommand extends SetCommand {
    public static final String COPYRIGHT =
      "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n" + //$NON-NLS-1$
      "\u00a9 Copyright Sample Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern(); //$NON-NLS-1$

    public SetDataSourceForSqlStatementCommand(TSqlSnippetStatement statement, TUseDataSource use) {
        super(statement, use);
    }

    public Object get() {
        // Returns a TUseDataSource wrapper rather than a TDataSource as the entry and address
        // commands do.
        return ((TSqlSnippetStatement) target).getDataSource();
    }

    /**
     * Null passes the cast, while a value of any other type throws ClassCastException.
     */
    public void set(Object value) {
        ((TSqlSnippetStatement) target).setDataSource((TUseDataSource) value);
    }

    /**
     * Looks up the label through Messages on every call, so no label is stored in the command.
     */
    public String getLabel() {
        return Messages.getString("SetDataSourceForSqlStatementCommand.Label"); //$NON-NLS-1$
    }
}
