package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets the service description for an information service statement
 * 
 */
public class SetServiceDescriptionForRtiStatementCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param statement statement to modify
	 * @param serviceDescription new value
	 */
	public SetServiceDescriptionForRtiStatementCommand(
			TInvokeInformationServiceStatement statement,
			String serviceDescription) {
		
		super(statement, serviceDescription);
		setLabel(Messages.getString("SetServiceDescriptionForRtiStatementCommand.Label")); //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TInvokeInformationServiceStatement statement = (TInvokeInformationServiceStatement)target;
		return statement.getServiceDescription();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TInvokeInformationServiceStatement statement = (TInvokeInformationServiceStatement)target;
		statement.setServiceDescription((String)value);
	}
}
