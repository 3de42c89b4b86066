package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TTableName;
import com.ibm.bpe.customactivities.dma.model.TTableNameGenerate;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Changes the table in a set reference to be a variable reference
 * 
 */
public class SetTableNameGenerateCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param tableNameObject table name object to modify
	 * @param tableNameGenerateObject table name object for new generated table name
	 */
	public SetTableNameGenerateCommand(TTableName tableNameObject,
			TTableNameGenerate tableNameGenerateObject) {
		
		// Target is the table name object and the value its generate object; the set address that
		// holds the table name is left alone.
		super(tableNameObject, tableNameGenerateObject);
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TTableName tableName = (TTableName)target;
		// Reads the same generate property that set writes, keeping the pair symmetric.
		return tableName.getGenerate();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TTableName tableName = (TTableName)target;
		// Only the generate part is written; nothing else on the table name object is touched
		// here.
		tableName.setGenerate((TTableNameGenerate)value);
	}
}
