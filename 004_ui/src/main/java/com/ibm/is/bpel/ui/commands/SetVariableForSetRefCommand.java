package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * A command that is executed whenever a variable is set for a TResultSetReference
 */
public class SetVariableForSetRefCommand extends SetCommand {

	/**
	 * The copyright
	 */
	public static final String COPYRIGHT  = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	/**
	 * @param anel
	 * @param newValue
	 */
	public SetVariableForSetRefCommand(TResultSetReference anel, String newValue) {
        // The superclass keeps anel as the command target; get and set below read and write its
        // variable name.
        super(anel, newValue);
	}

	/**
	 * @return string
	 */
	public Object get() {
		// The cast holds because the constructor accepts only a TResultSetReference as the target.
		return ((TResultSetReference)this.target).getVariable();
	}

	/**
	 * @param newValue
	 */
	public void set(Object newValue) {
		((TResultSetReference)this.target).setVariable((String)newValue);
	}

}
