/*
 * Palette tool entry whose label and short description come from Messages and whose created
 * objects come from an ActionUIObjectFactory wrapping a new DataStageJobAction.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory;
import com.ibm.wbit.bpel.ui.util.BPELCreationToolEntry;

/**
 * This class is the implementation of the activity palette entry creation tool. 
 */
public class DataStageJobEntry extends BPELCreationToolEntry {

    /**
	 * Constant COPYRIGHT
	 */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();



/**
	*  Constructor 
	*/
	public DataStageJobEntry() {
		// The label and description are resolved once, when the entry is constructed.
		super(
			Messages.getString("DataStageJobEntry.Label"), //$NON-NLS-1$
			Messages.getString("DataStageJobEntry.Short_Description"), //$NON-NLS-1$
			new ActionUIObjectFactory( 
				new DataStageJobAction()));
	}
 }
