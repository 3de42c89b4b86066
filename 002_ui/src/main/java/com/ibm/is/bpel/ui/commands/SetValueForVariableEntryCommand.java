/*
 * Changes the value held by a variable entry as a SetCommand, reading and writing it through get
 * and set on the entry given to the constructor, and labels the edit from the message bundle.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TVariableEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

import org.eclipse.emf.ecore.EObject;

/**
 *
 * Create a command for change variable value in TVariableEntry
 * 
 */

public class SetValueForVariableEntryCommand extends SetCommand {
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +  //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$
	
	/**
	 * @param declEntry
	 * @param variableName
	 */
	public SetValueForVariableEntryCommand(TVariableEntry declEntry, Object variableName) {
		// The new value is typed Object here but set casts it to EObject, so any other type fails
		// with ClassCastException only when set runs, not at construction.
		super(declEntry, variableName);
		setLabel(Messages.getString("SetValueForVariableEntryCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		return ((TVariableEntry) target).getValue();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(Object)
	 */
	public void set(Object val) {
		((TVariableEntry) target).setValue((EObject)val);
	}

}
