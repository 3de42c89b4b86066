/*
 * Wraps changing the variable attribute of a TResultSetReference as a SetCommand; the constructor
 * supplies the reference and the new name, and get and set read and write that String on the
 * target.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command for modifing variable attribute in TResultSetReference
 * 
 * 
 */

public class SetVariableForSetRefCommand extends SetCommand {
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " +  //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +   //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$	

	
	public SetVariableForSetRefCommand(TResultSetReference setRef, String var) {
		super(setRef, var);
	}
	
	public Object get() {
		return ((TResultSetReference) target).getVariable();
	}

	/**
	 * Only a String or null is accepted; any other object raises ClassCastException before the
	 * model is touched.
	 */
	public void set(Object val) {
		((TResultSetReference) target).setVariable(((String) val));
	}

}
