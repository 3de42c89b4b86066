/*
 * Changes the variable name bound to an information-service invocation parameter as a SetCommand
 * with a localized label, reading and writing it through get and set on the parameter given to the
 * constructor.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command for modifying TInvokeInformationServiceParameter element
 * 
 *
 */

public class SetVariableForRtiParameterCommand extends SetCommand {
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +   //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$

	public SetVariableForRtiParameterCommand(TInvokeInformationServiceParameter rtiParameter, String var) {
		super(rtiParameter, var);
		setLabel(Messages.getString("SetVariableForRtiParameterCommand.Label")); //$NON-NLS-1$
	}
	
	public Object get() {
		return ((TInvokeInformationServiceParameter) target).getVariable();
	}

	/**
	 * set casts to String, so only a String or null may arrive as a new value; the constructor's
	 * String parameter keeps that true for the initial value.
	 */
	public void set(Object val) {
		((TInvokeInformationServiceParameter) target).setVariable((String) val);
	}

}
