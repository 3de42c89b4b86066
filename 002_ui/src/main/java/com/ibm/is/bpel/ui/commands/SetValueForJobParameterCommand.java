/*
 * Changes the value of a DataStage job parameter, a TVariableAccess, as a SetCommand whose get and
 * set read and write that value on the parameter passed in; unlike its siblings it sets no label
 * of its own.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command for modifying TDsJobParameter Value attribute
 * 
 *
 */

public class SetValueForJobParameterCommand extends SetCommand {
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " +  //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +   //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$	

	
	public SetValueForJobParameterCommand(TDsJobParameter parameter, TVariableAccess value) {
		super(parameter, value);
	}
	
	public Object get() {
		return ((TDsJobParameter) target).getValue();
	}

	/**
	 * A null value passes the cast and is handed to setValue unchanged.
	 */
	public void set(Object val) {
		((TDsJobParameter) target).setValue((TVariableAccess) val);
	}

}
