/*
 * Wraps a change to a statement data definition entry's data source as an editor command. The
 * constructor hands the entry and the new TDataSource to SetCommand and sets a localized label,
 * while get and set read and write the entry's data source through the inherited target field.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDataSource;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetDataSourceForDataDefinitionEntryCommand extends SetCommand {

  public static final String COPYRIGHT=
    "\n\nLicensed Material - Property of Sample Vendor\n"+ //$NON-NLS-1$
    "5724-I66\n"+ //$NON-NLS-1$
    "© Copyright Sample Vendor 2006 - All Rights Reserved.\n"+ //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n" //$NON-NLS-1$
    .intern();

  /**
   * Command to set the data source.
   * @param modelObject the object to change
   * @param newValue the new value
   */
  public SetDataSourceForDataDefinitionEntryCommand(TStatementDataDefinitionEntry modelObject, TDataSource newValue) {
    super(modelObject, newValue);

    // The display label is looked up by this key in Messages rather than written into the code.
    setLabel( Messages.getString("SetDataSourceForDataDefinitionEntryCommand.Label") ); //$NON-NLS-1$
  }

  /**
   * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
   */
  public Object get() {
    // The inherited target is cast back to the entry type, so a target of any other type would
    // throw ClassCastException here.
    TDataSource result=((TStatementDataDefinitionEntry) target).getDataSource();
    return result;
  }

  /**
   * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
   */
  public void set(Object val) {
    ((TStatementDataDefinitionEntry) target).setDataSource((TDataSource) val);
  }

}
