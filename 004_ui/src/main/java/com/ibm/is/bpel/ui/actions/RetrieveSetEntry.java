/*
 * Palette tool entry that creates retrieve-set invokes by delegating to a RetrieveSetAction.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory;
import com.ibm.wbit.bpel.ui.util.BPELCreationToolEntry;

/**
 * Creation tool entry for the entry into the palette.
 *
 */
public class RetrieveSetEntry extends BPELCreationToolEntry {
	 public static final String COPYRIGHT = 
	  "\n\nLicensed Material - Property of Example Vendor\n" 
	  +"5724-I66\n" 
	  +"© Copyright Example Vendor 2006 - All Rights Reserved.\n" 
	  +"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" 
	  +"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public RetrieveSetEntry() {
		// The new RetrieveSetAction is wrapped in ActionUIObjectFactory, giving each entry its own
		// action instance and therefore its own lazily cached creation factory; label and short
		// description are read from message keys.
		super(
				Messages.getString("RetrieveSetEntry.Label"), //$NON-NLS-1$
				Messages.getString("RetrieveSetEntry.Short_Description"), //$NON-NLS-1$
				new ActionUIObjectFactory(new RetrieveSetAction()));
	}

}
