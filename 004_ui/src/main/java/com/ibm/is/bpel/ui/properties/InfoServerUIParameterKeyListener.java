package com.ibm.is.bpel.ui.properties;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Starts editing the mapping of the selected parameter of the Information Service section on Enter or F2.
 */
class InfoServerUIParameterKeyListener extends KeyAdapter {

	private final InfoServerUI fInfoServerUI;

	InfoServerUIParameterKeyListener(InfoServerUI infoServerUI) {
		fInfoServerUI = infoServerUI;
	}

	public void keyPressed(KeyEvent e) {
		if (e.keyCode == SWT.CR || e.keyCode == SWT.F2) {
			// The cast assumes the viewer returns a structured selection.
			IStructuredSelection selection = (IStructuredSelection) fInfoServerUI.fViewer.getSelection();
			if (selection != null && !selection.isEmpty()) {
				// With several rows selected only the first is edited; an empty selection does
				// nothing.
				fInfoServerUI.fViewer.editElement(selection.getFirstElement(), InfoServerUI.MAPPING_COLUMN_INDEX);
			}
		}
	}
}
