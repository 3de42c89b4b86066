/*
 * Shows a property section that holds only a wrapping label with the localized no-details text.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public class NoDetailsSection extends BPELPropertySection {
	public final static String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-1$
	
	private Composite fParent;

	protected void createClient(Composite parent) {
		fParent = parent;

		// All four margins are set to zero so the label sits flush with the parent composite.
		TableWrapLayout tableWrapLayout = new TableWrapLayout();
		tableWrapLayout.leftMargin = 0;
		tableWrapLayout.topMargin = 0;
		tableWrapLayout.rightMargin = 0;
		tableWrapLayout.bottomMargin = 0;
		fParent.setLayout(tableWrapLayout);
		
		// SWT.WRAP lets the text wrap to the section width under the table-wrap layout.
		wf.createLabel(fParent, Messages.getString("NoDetailsSection.No_Details_Label"), SWT.WRAP); //$NON-NLS-1$
	}
	
	/**
	 * Disposes the composite saved in createClient before the superclass does its own disposal.
	 */
	public void dispose() {
		fParent.dispose();
		super.dispose();
	}

}
