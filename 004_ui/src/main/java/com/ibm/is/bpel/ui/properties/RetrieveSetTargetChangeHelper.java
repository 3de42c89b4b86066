/*
 * Connects target selection in the properties section to the command framework. Apply builds a
 * target-setting command from the section's current statement and target and wraps it through the
 * section. Restore re-syncs the target selection controls from the model.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetTarget;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.SetMaterializationTargetCommand;
import com.ibm.wbit.visual.utils.command.ICommandFramework;
import com.ibm.wbit.visual.utils.details.ChangeHelper;

import org.eclipse.gef.commands.Command;

/**
 * Helper class for dealing with selecting a target value.
 */
class RetrieveSetTargetChangeHelper
	extends ChangeHelper
{
	private final RetrieveSetStatementSection section;
	
	RetrieveSetTargetChangeHelper(RetrieveSetStatementSection section, ICommandFramework commandFramework)
	{
		super(commandFramework);
		this.section = section;
	}
	
	@Override
	public String getLabel() {
		return Messages.getString("RetrieveSetStatementSection.Set_Target_Value_Command_Label");
	}
    
	@Override
	public Command createApplyCommand() {
		// The target is read from the section when apply runs, so the command uses whatever
		// selection is current at that moment.
		TRetrieveSetTarget mat = section.getMaterializationTo();
		SetMaterializationTargetCommand actualCommand = 
			new SetMaterializationTargetCommand((TRetrieveSetStatement)section.getInputStatement(), mat);
		return section.wrapInShowContextCommand(actualCommand);
	}
	
	@Override
	public void restoreOldState() {
		section.updateVariablePartSelectionsTarget();
	}
}
