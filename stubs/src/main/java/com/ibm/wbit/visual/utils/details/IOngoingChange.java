/*
 * Stand-in for com.ibm.wbit.visual.utils.details.IOngoingChange of WebSphere Integration Developer (WID):
 * a change the user is making in a widget, applied through a command when it is done.
 */
package com.ibm.wbit.visual.utils.details;

import org.eclipse.gef.commands.Command;

public interface IOngoingChange {

	String getLabel();

	Command createApplyCommand();

	/** Puts the widget back to the model's value. */
	void restoreOldState();
}
