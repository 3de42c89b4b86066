/*
 * Stand-in for com.ibm.wbit.bpel.ui.commands.SetCommand of the WID BPEL editor: sets one value of a model
 * object through the subclass's get()/set(); undo restores the old value.
 */
package com.ibm.wbit.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;

public abstract class SetCommand extends AutoUndoCommand {

	protected Object target;
	protected Object newValue;
	protected Object oldValue;

	public SetCommand(Object target, Object newValue) {
		super(null, target);
		this.target = target;
		this.newValue = newValue;
	}

	public abstract Object get();

	public abstract void set(Object value);

	public void doExecute() {
		oldValue = get();
		set(newValue);
	}
}
