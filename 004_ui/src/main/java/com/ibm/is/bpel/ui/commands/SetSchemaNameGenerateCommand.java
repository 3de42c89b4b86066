package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSchemaName;
import com.ibm.bpe.customactivities.dma.model.TSchemaNameGenerate;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets the schema reference in a table reference
 * 
 */
public class SetSchemaNameGenerateCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the new command
	 * 
	 * @param schemaNameObject schema name variable
	 * @param schemaNameGenerateObject generated schema variable
	 */
	public SetSchemaNameGenerateCommand(TSchemaName schemaNameObject,
			TSchemaNameGenerate schemaNameGenerateObject) {
		// Target is the schema name object and the value its generate object, not the table
		// reference that holds the schema name.
		super(schemaNameObject, schemaNameGenerateObject);
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TSchemaName schemaNameObject = (TSchemaName)target;
		// Reads the same property set writes, so the two stay paired.
		return schemaNameObject.getGenerate();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TSchemaName schemaNameObject = (TSchemaName)target;
		// Only the generate part is written here; nothing else on the schema name object is
		// touched by this command.
		schemaNameObject.setGenerate((TSchemaNameGenerate)value);
	}
}
