package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets the variable access for a DataStage job parameter value
 * 
 */
public class SetValueForJobParameterCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param jobParameter parameter to modify
	 * @param variableAccess new value
	 */
	public SetValueForJobParameterCommand(TDsJobParameter jobParameter,
			TVariableAccess variableAccess) {
		
		super(jobParameter, variableAccess);
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TDsJobParameter jobParameter = (TDsJobParameter)target;
		return jobParameter.getValue();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TDsJobParameter jobParameter = (TDsJobParameter)target;
		TVariableAccess variableAccess = (TVariableAccess)value;
		jobParameter.setValue(variableAccess);
	}
}
