package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Update the variable associated with a DataStage job parameter
 * 
 */
public class SetVariableForDsJobParameterCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param jobParameter job parameter to change
	 * @param variableName new value
	 */
	public SetVariableForDsJobParameterCommand(TDsJobParameter jobParameter,
			String variableName) {
		
		super(jobParameter, variableName);
		setLabel(Messages.getString("SetVariableForDsJobParameterCommand.Label")); //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TDsJobParameter jobParameter = (TDsJobParameter)target;
		return jobParameter.getVariable();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TDsJobParameter jobParameter = (TDsJobParameter)target;
		jobParameter.setVariable((String)value);
	}
}
