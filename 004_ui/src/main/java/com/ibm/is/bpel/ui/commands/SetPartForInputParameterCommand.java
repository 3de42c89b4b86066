package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the Part for a given Input Parameter.
 * 
 */
public class SetPartForInputParameterCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param inputParameter
	 * @param part
	 */
	public SetPartForInputParameterCommand(TParameter inputParameter, String part) {
		super(inputParameter, part);
		setLabel(Messages.getString("SetPartForInputParameterCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * Get the part attribute of the parameter.
	 */
	public Object get() {
		TParameter parameter = (TParameter) target;
		return parameter.getPart();
	}

	/*
	 * Set the part of the parameter.
	 */
	public void set(Object part) {
		TParameter inputParameter = (TParameter) target;
		inputParameter.setPart((String) part);
	}
}
