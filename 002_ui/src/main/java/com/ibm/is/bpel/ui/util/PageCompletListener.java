/*
 * Turns modify, selection and default-selection events from SWT widgets into a call to
 * updateCanFinish, which each subclass implements to recompute whether its page can complete. The
 * listener reacts only to those three event types, whatever widgets it is registered on.
 */
package com.ibm.is.bpel.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public abstract class PageCompletListener implements Listener {

    public static final String COPYRIGHT = 
        "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
        "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	/**
	 * Handle the following event types:  modify, select, default select.
	 */
	public void handleEvent(Event event) {
		// All three handled types run the same update; an event of any other type matches no case
		// and is ignored.
		switch (event.type) {
			// value was either added, modified, or removed
			case SWT.Modify: {
				updateCanFinish();
				break;
			}
			case SWT.Selection: {
				updateCanFinish();
				break;
			}
			case SWT.DefaultSelection: {
				updateCanFinish();
				break;
			}
		}
	}

	protected abstract void updateCanFinish();
	
}
