package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/** 
 * A command to modfiy the query for an RTI parameter
 * 
 */
public class SetQueryForRtiParameterCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param rtiParameter the parameter to change
	 * @param query the new query
	 */
	public SetQueryForRtiParameterCommand(
			TInvokeInformationServiceParameter rtiParameter,
			String query) {
		
		super(rtiParameter, query);
		setLabel(Messages.getString("SetQueryForRtiParameterCommand.Label")); //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TInvokeInformationServiceParameter rtiParameter = (TInvokeInformationServiceParameter)target;
		return rtiParameter.getQuery();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object newValue) {
		TInvokeInformationServiceParameter rtiParameter = (TInvokeInformationServiceParameter)target;
		rtiParameter.setQuery((String)newValue);
	}
}
