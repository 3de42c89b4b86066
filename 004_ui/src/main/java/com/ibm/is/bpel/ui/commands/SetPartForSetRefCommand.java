package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the part for a Result Set Reference.
 * 
 */
public class SetPartForSetRefCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();

	/*
	 * Constructor
	 */
	public SetPartForSetRefCommand(TResultSetReference resultSetReference, String newValue) {
		super(resultSetReference, newValue);
	}
	
	/*
	 * Return the part attribute of the Result Set Reference
	 */
	public Object get() {
		TResultSetReference resultSetReference = (TResultSetReference) target;
		return resultSetReference.getPart();
	}

	/*
	 * Set the part attribute of the Result Set Reference
	 */
	public void set(Object theNewValue) {
		TResultSetReference resultSetReference = (TResultSetReference) target;
		resultSetReference.setPart((String)theNewValue);
	}
}
