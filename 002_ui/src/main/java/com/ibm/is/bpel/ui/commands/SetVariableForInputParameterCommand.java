/*
 * Wraps changing the variable name bound to a TParameter as a SetCommand, with the parameter as
 * target and the name as the new value; get and set read and write that String on the target.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command for modifying TParameter variable
 * 
 *
 */

public class SetVariableForInputParameterCommand extends SetCommand {
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +  //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$

	/**
	 * Set variable for a TParameter
	 * @param parameter
	 * @param var
	 */
	public SetVariableForInputParameterCommand(TParameter parameter, String var) {
		super(parameter, var);
	}
	
	public Object get() {
		return ((TParameter) target).getVariable();
	}

	/**
	 * A value that is not a String fails here with ClassCastException, while null passes the cast
	 * unchanged.
	 */
	public void set(Object val) {
		((TParameter) target).setVariable(((String) val));
	}

}
