/*
 * Stand-in for com.ibm.wbit.bpel.ui.BPELTabbedPropertySheetPage of the WID BPEL editor: the property sheet
 * page of the BPEL editor.
 */
package com.ibm.wbit.bpel.ui;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

public class BPELTabbedPropertySheetPage extends TabbedPropertySheetPage {

	public BPELTabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
		super(contributor);
	}
}
