/*
 * Sets the server of a TDsJobStatement to a TVariableAccess, using
 * SetVariableAccessForDataStageJobCommand as its base. The constructor passes the target and value
 * up and sets a localized label, while get and set read and write the statement's server.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.is.bpel.ui.Messages;

public class SetServerForDataStageJobStatementCommand extends SetVariableAccessForDataStageJobCommand {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n© Copyright Acme Corporation 2006 - "
      + "All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();

  public SetServerForDataStageJobStatementCommand(TDsJobStatement target, TVariableAccess newValue) {
    super(target, newValue);
    setLabel(Messages.getString("SetServerForDataStageJobStatementCommand.Label")); //$NON-NLS-1$
  }

  public Object get() {
    return ((TDsJobStatement) target).getServer();
  }

  /**
   * Only a TVariableAccess or null survives this cast; any other object throws ClassCastException.
   */
  public void set(Object object) {
    ((TDsJobStatement) target).setServer((TVariableAccess) object);
 
  }
}
