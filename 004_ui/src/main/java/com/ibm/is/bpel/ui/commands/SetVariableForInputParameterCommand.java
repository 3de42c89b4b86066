package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets the variable for a user definied statement 
 * 
 */
public class SetVariableForInputParameterCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Change the parameter to reference a different variable
	 * 
	 * @param inputParameter parameter to change
	 * @param variableName new variable
	 */
	public SetVariableForInputParameterCommand(
			TParameter inputParameter,
			String variableName) {
		
		// The parameter keeps its variable by name, so the value is a String rather than a model
		// object.
		super(inputParameter, variableName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TParameter inputParameter = (TParameter)target;
		// Returns the variable name currently stored, the same property set writes.
		return inputParameter.getVariable();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TParameter inputParameter = (TParameter)target;
		// The value must be a String or null; anything else fails the cast before setVariable is
		// reached.
		inputParameter.setVariable((String)value);
	}
}
