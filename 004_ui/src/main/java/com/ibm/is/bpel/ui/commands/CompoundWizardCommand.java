package com.ibm.is.bpel.ui.commands;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.core.runtime.Assert;

/**
 *	Compound command used for running wizards. Child commands are executed
 *  when they are added, so executing the compound command itself does nothing.
 */
public class CompoundWizardCommand extends CompoundCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	private boolean fCanRedo = true;
	
	/**
	 * CompoundWizardCommand constructor. Does not add the children commands 
	 * no operation to do.
	 * 
	 */
	public CompoundWizardCommand () {
	}
	
	
	/**
	 * Does nothing; nested commands are executed when added.
	 */
	public void execute() {
		//noop
	}

	public boolean canExecute() {
		return ((getCommands().size() > 0) ? true : false);
	}
	
	/**
	 * Execute again all the nested commands
	 */
	public void redo () {
		if ( !fCanRedo )
			return;
		
		Iterator ce = getCommands().iterator();
		while (ce.hasNext()) {
			Command command = (Command)ce.next();
			command.redo();
		}
	}
	
	/**
	 * Add specified command and execute.
	 */
	public void addAndExecute(Command cmd){
		Assert.isNotNull(cmd);
		add(cmd);
		cmd.execute();
	}
	
	/**
	 * reverse command list
	 */
	public ArrayList getReverseList() {
		ArrayList list = new ArrayList();
		for (int index = getCommands().size() - 1; index >= 0; index--) 
			list.add(getCommands().get(index));
		return list;
	}
	
	/**
	 * Allow or forbid redoing the nested commands.
	 */
	public void setCanRedo (boolean value) {
		this.fCanRedo = value;
	}
}
