/*
 * Stand-in for com.ibm.wbit.visual.utils.command.ICommandFramework of WebSphere Integration Developer (WID):
 * how the editor runs commands, and applies the change that a widget is in the middle of.
 */
package com.ibm.wbit.visual.utils.command;

import org.eclipse.gef.commands.Command;

import com.ibm.wbit.visual.utils.details.IOngoingChange;

public interface ICommandFramework {

	/** Runs the command on the editor's command stack, applying a pending change first. */
	void execute(Command command);

	/** The user is editing a value; the change is applied once it is done. */
	void notifyChangeInProgress(IOngoingChange change);

	/** The user finished editing a value: its apply command is run. */
	void notifyChangeDone(IOngoingChange change);
}
