package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.is.bpel.ui.Messages;

/**
 * Command to set the Project of a DataStage Job Statement.
 * 
 */
public class SetProjectForDataStageJobStatementCommand extends SetVariableAccessForDataStageJobCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param dsJobStatement
	 * @param newProject
	 */
	public SetProjectForDataStageJobStatementCommand(TDsJobStatement dsJobStatement, TVariableAccess newProject) {
		super(dsJobStatement, newProject);
		setLabel(Messages.getString("SetProjectForDataStageJobStatementCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * Get the project of the DataStage Job Statement.
	 */
	public Object get() {
		TDsJobStatement dsJobStatement = (TDsJobStatement) target;
		return dsJobStatement.getProject();
	}

	/*
	 * Set the project of the DataStage Job Statement.
	 */
	public void set(Object project) {
		TDsJobStatement dsJobStatement = (TDsJobStatement) target;
		dsJobStatement.setProject((TVariableAccess)project);
	}
}
