package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the Property for a given Input Parameter.
 * 
 */
public class SetPropertyForInputParameterCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param inputParameter
	 * @param property
	 */
	public SetPropertyForInputParameterCommand(TParameter inputParameter, String property) {
		super(inputParameter, property);
	}

	/*
	 * Get the property attribute of the parameter.
	 */
	public Object get() {
		TParameter inputParameter = (TParameter) target;
		return inputParameter.getProperty();
	}

	/*
	 * Set the property attribute of the parameter.
	 */
	public void set(Object property) {
		TParameter inputParameter = (TParameter) target;
		inputParameter.setProperty((String)property);
	}
}
