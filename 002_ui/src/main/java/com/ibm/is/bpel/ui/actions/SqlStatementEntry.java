/*
 * Registers a palette creation tool for an SQL statement activity. The constructor hands the
 * BPELCreationToolEntry superclass a localized label, a short description and a creation factory
 * built around a new SqlStatementAction.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory;
import com.ibm.wbit.bpel.ui.util.BPELCreationToolEntry;

public class SqlStatementEntry extends BPELCreationToolEntry {

  public static final String COPYRIGHT = 
	  "\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
	  "5724-I66\n" + //$NON-NLS-1$
	  "\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
	  "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	  "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";//$NON-NLS-1$
	
  /**
   * Constructor
   *
   */
  public SqlStatementEntry() {
    // Both strings are looked up by key in the Messages bundle, so changing the text shown means
    // editing the bundle, not this class.
    super( Messages.getString("SqlStatementEntry.Label"), //$NON-NLS-1$
           Messages.getString("SqlStatementEntry.Short_Description"), //$NON-NLS-1$
           new ActionUIObjectFactory( new SqlStatementAction() ));
  }
}
