/*
 * Wraps one change of the SQL body of a TSqlSnippetStatement in a SetCommand; get returns the
 * current TSqlBody from getBody and set installs a new one with setBody.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetMixedCommand extends SetCommand {

  public static final String COPYRIGHT=
    "\n\nLicensed Material - Property of Sample Vendor\n"+ //$NON-NLS-1$
    "5724-I66\n"+ //$NON-NLS-1$
    "© Copyright Sample Vendor 2006 - All Rights Reserved.\n"+ //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n" //$NON-NLS-1$
    .intern();

  
  /**
   * Takes a whole TSqlBody object to install rather than text, and sets no label here.
   */
  public SetMixedCommand(TSqlSnippetStatement modelObject, TSqlBody newValue) {
    super(modelObject, newValue);
  }

  public Object get() {
    TSqlBody result = ((TSqlSnippetStatement) target).getBody();
    return result;
  }

  public void set(Object val) {
    ((TSqlSnippetStatement) target).setBody((TSqlBody) val);
  }
   

}
