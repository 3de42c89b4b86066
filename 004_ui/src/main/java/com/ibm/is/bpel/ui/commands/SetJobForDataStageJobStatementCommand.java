/*
 * Changes the job reference held by a DataStage job statement as a command. It builds on
 * SetVariableAccessForDataStageJobCommand but points get and set at the statement's job property
 * and gives the command its own localized label.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.is.bpel.ui.Messages;

public class SetJobForDataStageJobStatementCommand extends SetVariableAccessForDataStageJobCommand {

  public static final String COPYRIGHT=
    "\n\nLicensed Material - Property of Sample Vendor\n"+ //$NON-NLS-1$
    "5724-I66\n"+ //$NON-NLS-1$
    "© Copyright Sample Vendor 2006 - All Rights Reserved.\n"+ //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n" //$NON-NLS-1$
    .intern();

  
  public SetJobForDataStageJobStatementCommand(TDsJobStatement modelObject, TVariableAccess newValue) {
    super(modelObject, newValue);
    setLabel( Messages.getString("SetJobForDataStageJobStatementCommand.Label") ); //$NON-NLS-1$
  }
  
  public Object get() {
    // Reads the statement's job rather than any other variable access, so the inherited command
    // logic works on this property.
    TVariableAccess result=((TDsJobStatement) target).getJob();
    return result;
  }

  /**
   * A null val passes the cast and reaches setJob unchanged, while a value that is not a
   * TVariableAccess throws ClassCastException.
   */
  public void set(Object val) {
    ((TDsJobStatement) target).setJob((TVariableAccess) val);
  }

}
