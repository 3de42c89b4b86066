/*
 * Edits the generate setting of a table name through the SetCommand get and set pair. get reads
 * the TTableNameGenerate value from the target and set writes the given one back.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TTableName;
import com.ibm.bpe.customactivities.dma.model.TTableNameGenerate;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetTableNameGenerateCommand extends SetCommand {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n© Copyright Acme Corporation 2006 - "
      + "All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();

  /**
   * The argument named parameter is what the superclass receives as target, and it is what both
   * overrides cast to TTableName.
   */
  public SetTableNameGenerateCommand(TTableName parameter, TTableNameGenerate newValue) {
    super(parameter, newValue);
  }

  public Object get() {
    return ((TTableName) target).getGenerate();
  }

  /**
   * A null object passes the cast and is written unchanged; another type throws
   * ClassCastException.
   */
  public void set(Object object) {
    ((TTableName) target).setGenerate((TTableNameGenerate) object);
  }
}
