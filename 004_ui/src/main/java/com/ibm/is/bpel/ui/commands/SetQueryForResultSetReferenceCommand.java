package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the Query for a given Result Set Reference.
 * 
 */
public class SetQueryForResultSetReferenceCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param resultSet
	 * @param query
	 */
	public SetQueryForResultSetReferenceCommand(TResultSetReference resultSet, String query) {
		super(resultSet, query);
		setLabel(Messages.getString("SetQueryForResultSetReferenceCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * Get the query of the result set.
	 */
	public Object get() {
		TResultSetReference resultSet = (TResultSetReference) target;
		return resultSet.getQuery();
	}

	/*
	 * Set the query of the result set.
	 */
	public void set(Object query) {
		TResultSetReference resultSet = (TResultSetReference) target;
		resultSet.setQuery((String) query);
	}
}
