/*
 * Edits which set reference a result set reference holds, through the SetCommand get and set pair.
 * get returns the current TSetReference of the target and set replaces it with the given object.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.bpe.customactivities.dma.model.TSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetSetRefForResultSetRefCommand extends SetCommand {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n© Copyright Acme Corporation 2006 - "
      + "All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();

  /**
   * No label is set in this constructor.
   */
  public SetSetRefForResultSetRefCommand(TResultSetReference target, TSetReference newValue) {
    super(target, newValue);
  }

  public Object get() {
    return ((TResultSetReference) target).getSetReference();
  }

  /**
   * A null object passes the cast and is stored, leaving the result set reference without a set
   * reference.
   */
  public void set(Object object) {
    ((TResultSetReference) target).setSetReference((TSetReference) object);
  }
}
