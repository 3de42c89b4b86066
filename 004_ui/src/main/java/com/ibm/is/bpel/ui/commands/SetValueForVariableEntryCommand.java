package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TVariableEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

import org.eclipse.emf.ecore.EObject;

/**
 * Sets the value of a variable entry to a variable
 * 
 */
public class SetValueForVariableEntryCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param variableEntry variable entry to modify
	 * @param value new value
	 */
	public SetValueForVariableEntryCommand(TVariableEntry variableEntry,
			Object value) {
		
		super(variableEntry, value);
		setLabel(Messages.getString("SetValueForVariableEntryCommand.Label")); //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TVariableEntry variableEntry = (TVariableEntry)target;
		return variableEntry.getValue();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TVariableEntry variableEntry = (TVariableEntry)target;
		variableEntry.setValue((EObject)value);
	}
}
