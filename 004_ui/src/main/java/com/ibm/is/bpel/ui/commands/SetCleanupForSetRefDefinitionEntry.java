package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupValues;
import com.ibm.bpe.customactivities.dma.model.TSetReferenceDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetCleanupForSetRefDefinitionEntry extends SetCommand {

  public static final String COPYRIGHT=
    "\n\nLicensed Material - Property of Sample Vendor\n"+ //$NON-NLS-1$
    "5724-I66\n"+ //$NON-NLS-1$
    "© Copyright Sample Vendor 2006 - All Rights Reserved.\n"+ //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n" //$NON-NLS-1$
    .intern();

  /**
   * Command to set the value of the cleanup attribute.
   * @param modelObject the object to change
   * @param newValue the new value
   */
  public SetCleanupForSetRefDefinitionEntry(TSetReferenceDataDefinitionEntry modelObject, TCleanupValues newValue) {
    super(modelObject, newValue);
    
    setLabel( Messages.getString("SetCleanupForSetRefDefinitionEntry.Command_Label") ); //$NON-NLS-1$
  }

  /**
   * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
   */
  public Object get() {
    TCleanupValues result=((TSetReferenceDataDefinitionEntry) target).getCleanup();
    return result;
  }

  /**
   * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
   */
  public void set(Object val) {
    ((TSetReferenceDataDefinitionEntry) target).setCleanup((TCleanupValues) val);
  }

}
