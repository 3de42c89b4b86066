/*
 * Changes the variable name on a retrieve-set source as a SetCommand whose get and set go through
 * the source's variable accessors; it sets no label.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TRetrieveSetSource;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 *
 * Create a command for change variable for TRetrieveSetSource
 * 
 */

public class SetVariableForRetrieveSourceCommand extends SetCommand {
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +   //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$

	public SetVariableForRetrieveSourceCommand(TRetrieveSetSource source, String val) {
		super(source, val);
	}
	
	public Object get() {
		return ((TRetrieveSetSource) target).getVariable();
	}

	/**
	 * The extra parentheses change nothing; a non-String value fails here with ClassCastException,
	 * and a null one is passed through.
	 */
	public void set(Object val) {
		((TRetrieveSetSource) target).setVariable(((String) val));
	}

}
