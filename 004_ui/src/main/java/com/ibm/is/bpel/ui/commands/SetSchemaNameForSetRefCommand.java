package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSchemaName;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets one detail for a set ref: the schema name
 * 
 */
public class SetSchemaNameForSetRefCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param schemaName name of schema containing the set
	 * @param newValue new name
	 */
	public SetSchemaNameForSetRefCommand(TSchemaName schemaName,
			String newValue) {
		// Here the target is the schema name object itself and the value is a plain String, one
		// level below SetSchemaNameCommand.
		super(schemaName, newValue);		
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TSchemaName schemaName = (TSchemaName)target;
		// Returns the String currently stored, the same property set writes.
		return schemaName.getName();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TSchemaName schemaName = (TSchemaName)target;
		// The value must be a String or null; anything else fails the cast before setName is
		// reached.
		schemaName.setName((String)value);
	}
}
