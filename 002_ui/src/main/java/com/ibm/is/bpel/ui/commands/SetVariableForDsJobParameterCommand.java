/*
 * Changes the variable name string of a DataStage job parameter as a labeled SetCommand; get and
 * set read and write it on the parameter passed in, while the parameter's TVariableAccess value is
 * handled by SetValueForJobParameterCommand.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command for modifying TDsJobParameter variable string
 * 
 *
 */

public class SetVariableForDsJobParameterCommand extends SetCommand {
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " +  //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +   //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$	

	
	public SetVariableForDsJobParameterCommand(TDsJobParameter parameter, String var) {
		super(parameter, var);
		setLabel(Messages.getString("SetVariableForDsJobParameterCommand.Label")); //$NON-NLS-1$
	}
	
	public Object get() {
		return ((TDsJobParameter) target).getVariable();
	}

	/**
	 * A null string passes the cast and reaches setVariable as is.
	 */
	public void set(Object val) {
		((TDsJobParameter) target).setVariable((String) val);
	}

}
