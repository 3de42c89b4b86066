package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the Query for a given Input Table.
 * 
 */
public class SetQueryForInputTableCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param inputTable
	 * @param query
	 */
	public SetQueryForInputTableCommand(TInputSetReference inputTable, String query) {
		super(inputTable, query);
		setLabel(Messages.getString("SetQueryForInputTableCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * Get the query of the input table.
	 */
	public Object get() {
		TInputSetReference inputTable = (TInputSetReference) target;
		return inputTable.getQuery();
	}

	/*
	 * Set the query of the input table.
	 */
	public void set(Object query) {
		TInputSetReference inputTable = (TInputSetReference) target;
		inputTable.setQuery((String) query);
	}
}
