/*
 * Stand-in for com.ibm.wbit.bpel.ui.properties.ChangeTracker of the WID BPEL editor: while tracking, edits
 * of a widget are reported to the command framework as the given ongoing change.
 */
package com.ibm.wbit.bpel.ui.properties;

import org.eclipse.swt.widgets.Control;

import com.ibm.wbit.visual.utils.command.ICommandFramework;
import com.ibm.wbit.visual.utils.details.ChangeHelper;
import com.ibm.wbit.visual.utils.details.IOngoingChange;

public class ChangeTracker {

	private final ChangeHelper fHelper;
	private boolean fTracking = false;

	public ChangeTracker(Control control, final IOngoingChange change, ICommandFramework commandFramework) {
		fHelper = new ChangeHelper(commandFramework) {
			public String getLabel() {
				return change.getLabel();
			}

			public org.eclipse.gef.commands.Command createApplyCommand() {
				return change.createApplyCommand();
			}

			public void restoreOldState() {
				change.restoreOldState();
			}
		};
		fHelper.startListeningTo(control);
		fHelper.startNonUserChange();
	}

	public void startTracking() {
		if (!fTracking) {
			fTracking = true;
			fHelper.finishNonUserChange();
		}
	}

	public void stopTracking() {
		if (fTracking) {
			fTracking = false;
			fHelper.startNonUserChange();
		}
	}
}
