package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TTableName;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets one detail for a set ref: the table name
 * 
 */
public class SetTableNameForSetRefCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param tableName name of table containing the set
	 * @param newValue new name
	 */
	public SetTableNameForSetRefCommand(TTableName tableName,
			String newValue) {
		// Target is the table name object itself and the value a plain String, one level below
		// SetTableNameCommand.
		super(tableName, newValue);		
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TTableName tableName = (TTableName)target;
		// Returns the String currently stored, the same property set writes.
		return tableName.getName();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TTableName tableName = (TTableName)target;
		// The value must be a String or null; anything else fails the cast before setName is
		// reached.
		tableName.setName((String)value);
	}
}
