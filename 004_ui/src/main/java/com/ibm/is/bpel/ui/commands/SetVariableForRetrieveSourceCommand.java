package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TRetrieveSetSource;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets the variable for a low level service node
 * 
 */
public class SetVariableForRetrieveSourceCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
	/**
	 * Create the command
	 * 
	 * @param source source to modify
	 * @param variableName new variable name
	 */
	public SetVariableForRetrieveSourceCommand(TRetrieveSetSource source,
			String variableName) {
		
		super(source, variableName);
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TRetrieveSetSource source = (TRetrieveSetSource)target;
		return source.getVariable();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object newValue) {
		TRetrieveSetSource source = (TRetrieveSetSource)target;
		source.setVariable((String)newValue);
	}
}
