package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets the variable referencing the input table of a user defined statement.
 * 
 */
public class SetVariableForInputTableCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param inputSetReference input set to modify
	 * @param variableName new name for variable reference
	 */
	public SetVariableForInputTableCommand(
			TInputSetReference inputSetReference,
			String variableName) {
		
		// Target is the input set reference; the variable is held by name, so the value is a
		// String.
		super(inputSetReference, variableName);
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TInputSetReference inputSetReference = (TInputSetReference)target;
		// Returns the variable name currently stored, the same property set writes.
		return inputSetReference.getVariable();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TInputSetReference inputSetReference = (TInputSetReference)target;
		// The value must be a String or null; anything else fails the cast before setVariable is
		// reached.
		inputSetReference.setVariable((String)value);
	}
	

}
