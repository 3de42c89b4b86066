/*
 * Stand-in for com.ibm.wbit.visual.utils.details.ChangeHelper of WebSphere Integration Developer (WID):
 * an ongoing change fed by the widgets it listens to; changes made by the code itself are not reported.
 */
package com.ibm.wbit.visual.utils.details;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

import com.ibm.wbit.visual.utils.command.ICommandFramework;

public abstract class ChangeHelper implements IOngoingChange {

	private final ICommandFramework fCommandFramework;
	private int fNonUserChanges = 0;

	private final Listener fListener = new Listener() {
		public void handleEvent(Event event) {
			if (fNonUserChanges > 0) {
				return;
			}
			if (event.type == SWT.Modify || event.type == SWT.Selection) {
				fCommandFramework.notifyChangeInProgress(ChangeHelper.this);
			}
			if (event.type != SWT.Modify) {
				finish();
			}
		}
	};

	public ChangeHelper(ICommandFramework commandFramework) {
		fCommandFramework = commandFramework;
	}

	public void startListeningTo(Control control) {
		for (int type : new int[] { SWT.Modify, SWT.Selection, SWT.DefaultSelection, SWT.FocusOut }) {
			control.addListener(type, fListener);
		}
	}

	/** The code (not the user) changes the widgets until finishNonUserChange(). */
	public void startNonUserChange() {
		fNonUserChanges++;
	}

	public void finishNonUserChange() {
		fNonUserChanges--;
	}

	/** The change is done: the command framework applies it. */
	public void finish() {
		fCommandFramework.notifyChangeDone(this);
	}
}
