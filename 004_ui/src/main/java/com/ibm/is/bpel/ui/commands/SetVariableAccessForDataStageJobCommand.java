package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * A parent class for setting parameters of a DataStage job statement
 * 
 */
public abstract class SetVariableAccessForDataStageJobCommand extends SetCommand {
	
	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param jobStatement statement to modify
	 * @param variableAccess new value
	 */
	public SetVariableAccessForDataStageJobCommand(
			TDsJobStatement jobStatement, TVariableAccess variableAccess) {
		
		super(jobStatement, variableAccess);
	}
}
