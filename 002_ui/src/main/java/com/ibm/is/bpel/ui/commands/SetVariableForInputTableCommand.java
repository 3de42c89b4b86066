/*
 * Wraps changing the variable name on a TInputSetReference as a SetCommand, passing the reference
 * and the name to the base class and exposing the attribute through get and set.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 *
 * This command set variable for TInputSetReference.
 * 
 */

public class SetVariableForInputTableCommand extends SetCommand {
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +   //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$

	public SetVariableForInputTableCommand(TInputSetReference input, String val) {
		super(input, val);
	}
	
	public Object get() {
		// Casts the inherited target, so it must be the TInputSetReference given to the
		// constructor or a ClassCastException follows.
		return ((TInputSetReference) target).getVariable();
	}

	public void set(Object val) {
		((TInputSetReference) target).setVariable(((String) val));
	}

}
