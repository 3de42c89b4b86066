package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSchemaName;
import com.ibm.bpe.customactivities.dma.model.TSetAddress;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets the schema in a table reference with literal name
 * 
 */
public class SetSchemaNameCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the new command
	 * 
	 * @param tableReference set to modify
	 * @param schemaName new schema
	 */
	public SetSchemaNameCommand(TSetAddress tableReference,
			TSchemaName schemaName) {
		// The table reference becomes the target and the schema name object the new value; get and
		// set below cast to exactly these two types.
		super(tableReference, schemaName);
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		// get must return the same property that set writes, or the old and new values would not
		// match.
		TSetAddress tableReference = (TSetAddress)target;
		return tableReference.getSchema();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TSetAddress tableReference = (TSetAddress)target;
		// A value of another type throws ClassCastException here; null passes the cast and reaches
		// setSchema.
		TSchemaName schemaName = (TSchemaName)value;
		tableReference.setSchema(schemaName);
	}
}
