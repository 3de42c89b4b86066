package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the Part for a given DataStage Job Parameter.
 * 
 */
public class SetPartForDsJobParameterCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param dsJobParameter
	 * @param part
	 */
	public SetPartForDsJobParameterCommand(TDsJobParameter dsJobParameter, String part) {
		super(dsJobParameter, part);
		setLabel(Messages.getString("SetPartForDsJobParameterCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * Get the part of the job parameter.
	 */
	public Object get() {
		TDsJobParameter dsJobParameter = (TDsJobParameter) target;
		return dsJobParameter.getPart();
	}

	/*
	 * Set the part of the job parameter.
	 */
	public void set(Object part) {
		TDsJobParameter dsJobParameter = (TDsJobParameter) target;
		dsJobParameter.setPart((String)part);
	}
}
