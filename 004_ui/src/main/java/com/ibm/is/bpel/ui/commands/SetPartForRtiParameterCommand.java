package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the Part for a Parameter of a RTI Statement.
 * 
 */
public class SetPartForRtiParameterCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param rtiParameter
	 * @param part
	 */
	public SetPartForRtiParameterCommand(TInvokeInformationServiceParameter rtiParameter, String part) {
		super(rtiParameter, part);
		setLabel(Messages.getString("SetPartForRtiParameterCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * Return the part attribute of the parameter.
	 */
	public Object get() {
		TInvokeInformationServiceParameter rtiParameter = (TInvokeInformationServiceParameter) target;
		return rtiParameter.getPart();
	}

	/*
	 * Set the part attribute of the parameter.
	 */
	public void set(Object part) {
		TInvokeInformationServiceParameter rtiParameter = (TInvokeInformationServiceParameter) target;
		rtiParameter.setPart((String)part);
	}
}
