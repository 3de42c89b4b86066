package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.commands.CompoundWizardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Turns each change that the user makes in a widget of a wizard page into a command, which is run at once
 * and kept in the wizard's compound command (so that cancelling the wizard can undo it). Changes that the
 * page makes itself, between startNonUserChange() and finishNonUserChange(), are not turned into commands.
 */
public abstract class CompoundCommandChangeHelper {

	private CompoundWizardCommand fCompoundCommand;
	private int fNonUserChanges = 0;

	public CompoundCommandChangeHelper(CompoundWizardCommand compoundCommand) {
		fCompoundCommand = compoundCommand;
	}

	/** The command that writes the widget's new value into the model, or null if there is nothing to write. */
	public abstract Command createChangeCommand();

	public void startListeningTo(Control control) {
		Listener listener = new Listener() {
			public void handleEvent(Event event) {
				if (fNonUserChanges == 0) {
					Command command = createChangeCommand();
					if (command != null) {
						fCompoundCommand.addAndExecute(command);
					}
				}
			}
		};
		control.addListener(control instanceof org.eclipse.swt.widgets.Text ? SWT.Modify : SWT.Selection, listener);
	}

	public void startNonUserChange() {
		fNonUserChanges++;
	}

	public void finishNonUserChange() {
		fNonUserChanges--;
	}
}
