/*
 * Edits the user reference of a DataStage job statement as an undoable SetCommand. It reads the
 * reference through get and writes it through set on the statement given to the constructor, and
 * gives the edit a localized label.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.is.bpel.ui.Messages;

public class SetUserForDataStageJobStatementCommand extends SetVariableAccessForDataStageJobCommand {

	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +  //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$
	

	public SetUserForDataStageJobStatementCommand(TDsJobStatement statement, TVariableAccess user) {
		super(statement, user);
		setLabel(Messages.getString("SetUserForDataStageJobStatementCommand.Label")); //$NON-NLS-1$
	}
	
	public Object get() {
		// The cast holds because this constructor only accepts a TDsJobStatement as the target.
		return ((TDsJobStatement) target).getUser();
	}

	public void set(Object val) {
		((TDsJobStatement) target).setUser((TVariableAccess) val);
	}

}
