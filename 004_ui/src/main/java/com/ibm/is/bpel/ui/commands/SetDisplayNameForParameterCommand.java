/*
 * Wraps one change of the display name of a TParameter in a SetCommand, with get reading and set
 * writing that name on the inherited target cast to TParameter.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetDisplayNameForParameterCommand extends SetCommand {

  public static final String COPYRIGHT=
    "\n\nLicensed Material - Property of Sample Vendor\n"+ //$NON-NLS-1$
    "5724-I66\n"+ //$NON-NLS-1$
    "© Copyright Sample Vendor 2006 - All Rights Reserved.\n"+ //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n" //$NON-NLS-1$
    .intern();

  
  /**
   * Sets no label of its own; the parameter and name go to the superclass as given.
   */
  public SetDisplayNameForParameterCommand(TParameter modelObject, String newValue) {
    super(modelObject, newValue);
  }

  public Object get() {
    String result = ((TParameter) target).getDisplayName();
    return result;
  }

  public void set(Object val) {
    ((TParameter) target).setDisplayName((String) val);
  }
   

}
