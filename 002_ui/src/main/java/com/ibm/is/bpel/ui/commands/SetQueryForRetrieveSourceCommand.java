/*
 * Replaces the TSqlBody held by a TRetrieveSetSource through a command. Here the value is a whole
 * SQL body object rather than a query string, and the constructor sets no label.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TRetrieveSetSource;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetQueryForRetrieveSourceCommand extends SetCommand {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n© Copyright Acme Corporation 2006 - "
      + "All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();
  
  public SetQueryForRetrieveSourceCommand(TRetrieveSetSource target, TSqlBody newValue) {
    super(target, newValue);
  }

  public Object get() {
    return ((TRetrieveSetSource) target).getBody();
  }

  /**
   * Passes the body object itself to setBody, so the source ends up holding the same instance the
   * caller supplied.
   */
  public void set(Object object) {
    ((TRetrieveSetSource) target).setBody((TSqlBody) object);
  }
}
