package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * 
 * This command is used for setting values passed to DataStage job at runtime.
 *
 */

public abstract class SetVariableAccessForDataStageJobCommand extends SetCommand {

	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +  //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$
	
	public SetVariableAccessForDataStageJobCommand(TDsJobStatement statement, TVariableAccess value) {
		super(statement, value);
	}
}
