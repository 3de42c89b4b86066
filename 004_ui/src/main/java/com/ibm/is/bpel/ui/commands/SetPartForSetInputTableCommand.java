package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the part for a Input Set Reference.
 * 
 */
public class SetPartForSetInputTableCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();

	/*
	 * Constructor
	 */
	public SetPartForSetInputTableCommand(TInputSetReference inputSetReference, String newValue) {
		super(inputSetReference, newValue);
	}
	
	/*
	 * Return the part attribute of the Input Set Reference
	 */
	public Object get() {
		TInputSetReference inputSetReference = (TInputSetReference) target;
		return inputSetReference.getPart();
	}

	/*
	 * Set the part of the Input Set Reference
	 */
	public void set(Object theNewValue) {
		TInputSetReference inputSetReference = (TInputSetReference) target;
		inputSetReference.setPart((String)theNewValue);
	}
}
