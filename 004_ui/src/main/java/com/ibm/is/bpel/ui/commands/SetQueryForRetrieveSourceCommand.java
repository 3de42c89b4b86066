package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TRetrieveSetSource;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * 
 * Command to set the body (query) for a given Retrieve Set Source.
 *
 */
public class SetQueryForRetrieveSourceCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param retrieveSetSource
	 * @param newBody
	 */
	public SetQueryForRetrieveSourceCommand(TRetrieveSetSource retrieveSetSource, TSqlBody newBody) {
		super(retrieveSetSource, newBody);
	}

	/*
	 * Get the body of the Retrieve Set Source.
	 */
	public Object get() {
		TRetrieveSetSource retrieveSetSource = (TRetrieveSetSource) target;
		return retrieveSetSource.getBody();
	}

	/*
	 * Set the body of the Retrieve Set Source.
	 */
	public void set(Object body) {
		TRetrieveSetSource retrieveSetSource = (TRetrieveSetSource) target;
		retrieveSetSource.setBody((TSqlBody) body);
	}
}
