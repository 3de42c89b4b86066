package com.ibm.is.bpel.ui.commands;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.util.Assert;

public class CompoundWizardCommand extends CompoundCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Override execute to not do anything.  The sub-commands handle their own execution.
	 *
	 * @see CompoundCommand#execute()
	 */
	public void execute() {
	}

	/**
	 * @see CompoundCommand#canExecute()
	 */
	public boolean canExecute() {
		return (getCommands().size() > 0);
	}

	/**
	 * Redoes every sub-command unless redo has been disabled.
	 * @see CompoundCommand#redo()
	 */
	public void redo() {
		if (!fCanRedo)
			return;
		Iterator iter = getCommands().iterator();
		while (iter.hasNext())
			((Command) iter.next()).redo();
	}

	/**
	 * Adds the specified command and executes it. If a redo is necessary, it will call only redo().
	 * @param command the command to add and execute.
	 */
	public void addAndExecute(Command command) {
		Assert.isNotNull(command);
		add(command);
		command.execute();
	}

	/**
	 * Returns an ArrayList of the command's commands in reverse order.
	 */
	public ArrayList getReverseList() {
		ArrayList reverseList = new ArrayList();
		for (int i = getCommands().size() - 1; i >= 0; i--)
			reverseList.add(getCommands().get(i));
		return reverseList;
	}

	/**
	 * If false then makes redo() a no-op.
	 */
	private boolean fCanRedo = true;

	public void setCanRedo(boolean canRedo) {
		fCanRedo = canRedo;
	}

}
