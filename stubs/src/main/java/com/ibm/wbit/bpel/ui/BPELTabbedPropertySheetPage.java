/*
 * Stand-in for com.ibm.wbit.bpel.ui.BPELTabbedPropertySheetPage of the WID BPEL editor: the property sheet
 * page of the BPEL editor.
 */
package com.ibm.wbit.bpel.ui;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

public class BPELTabbedPropertySheetPage extends TabbedPropertySheetPage {

	private final BPELEditor fEditor;

	public BPELTabbedPropertySheetPage(BPELEditor editor) {
		super(editor);
		fEditor = editor;
	}

	/** The editor whose selection the page shows. */
	public BPELEditor getEditor() {
		return fEditor;
	}
}
