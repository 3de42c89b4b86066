package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.is.bpel.ui.Messages;

/**
 * Sets the server for a DataStage job statement
 * 
 */
public class SetServerForDataStageJobStatementCommand extends SetVariableAccessForDataStageJobCommand {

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
	 * @param variableAccess new value
	 */
	public SetServerForDataStageJobStatementCommand(TDsJobStatement statement,
			TVariableAccess variableAccess) {
		
		super(statement, variableAccess);
		setLabel(Messages.getString("SetServerForDataStageJobStatementCommand.Label")); //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TDsJobStatement jobStatement = (TDsJobStatement)target;
		return jobStatement.getServer();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TDsJobStatement jobStatement = (TDsJobStatement)target;
		TVariableAccess variableAccess = (TVariableAccess)value;
		jobStatement.setServer(variableAccess);
	}
}
