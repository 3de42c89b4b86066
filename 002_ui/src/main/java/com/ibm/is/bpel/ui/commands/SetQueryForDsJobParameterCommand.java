/*
 * Wraps a change to a TDsJobParameter's query string as a command. The constructor passes the
 * target and new value to the superclass and sets a localized label, while get and set read and
 * write the query on that target.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetQueryForDsJobParameterCommand extends SetCommand {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n© Copyright Acme Corporation 2006 - "
      + "All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();

  public SetQueryForDsJobParameterCommand(TDsJobParameter target, String newValue) {
    super(target, newValue);
    setLabel(Messages.getString("SetQueryForDsJobParameterCommand.Label")); //$NON-NLS-1$
  }

  /**
   * Casts the stored target back to TDsJobParameter, so a target of any other type throws
   * ClassCastException here.
   */
  public Object get() {
    return ((TDsJobParameter) target).getQuery();
  }

  public void set(Object object) {
    ((TDsJobParameter) target).setQuery((String) object);
  }
}
