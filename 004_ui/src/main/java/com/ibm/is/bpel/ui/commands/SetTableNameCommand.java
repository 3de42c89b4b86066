package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSetAddress;
import com.ibm.bpe.customactivities.dma.model.TTableName;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Changes the table in a set reference to be a literal name
 * 
 */
public class SetTableNameCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param tableSetReference set address to modify
	 * @param tableNameObject table name object for new table name
	 */
	public SetTableNameCommand(TSetAddress tableSetReference,
			TTableName tableNameObject) {
		
		// Target is a set address and the value a table name object; SetTableNameGenerateCommand
		// works one level lower, on the table name object.
		super(tableSetReference, tableNameObject);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TSetAddress tableSetReference = (TSetAddress)target;
		// Reads back the same table property that set writes.
		return tableSetReference.getTable();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TSetAddress tableSetReference = (TSetAddress)target;
		// A value that is not a TTableName throws ClassCastException; null passes the cast and
		// reaches setTable.
		tableSetReference.setTable((TTableName)value);
	}
}
