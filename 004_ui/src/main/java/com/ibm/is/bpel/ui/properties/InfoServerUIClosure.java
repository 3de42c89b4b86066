package com.ibm.is.bpel.ui.properties;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Opens the details dialog of the chosen operation when the details button of the Information Service
 * section is pressed.
 */
class InfoServerUIClosure implements SelectionListener {

	private final InfoServerUI fInfoServerUI;

	InfoServerUIClosure(InfoServerUI infoServerUI) {
		fInfoServerUI = infoServerUI;
	}

	public void widgetSelected(SelectionEvent e) {
		if (fInfoServerUI.fOperation != null) {
			fInfoServerUI.openMetaDataDialog();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// do nothing
	}
}
