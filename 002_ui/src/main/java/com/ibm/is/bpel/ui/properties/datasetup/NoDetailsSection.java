/*
 * Property section that shows only a wrapped message label filling the client area, with no
 * editable content.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * Property section which gets shown when no element is selected
 */
public class NoDetailsSection extends BPELPropertySection {

    /**
	 * The copyright notice.
	 */
	static public final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

    /**
     * Kept so that dispose can dispose the client composite together with its label.
     */
    private Composite fParent;
	
    protected void createClient(Composite parent) {
        fParent = parent;
        // Zero margins on every side, and the FILL_GRAB layout data below lets the wrapped label
        // take the full width of the section.
        TableWrapLayout layout = new TableWrapLayout();
        layout.leftMargin = 0;
        layout.topMargin = 0;
        layout.rightMargin = 0;
        layout.bottomMargin = 0;
        
        fParent.setLayout(layout);
        Label label = wf.createLabel(fParent,Messages.getString("NoDetailsSection.No_Details_Label"),SWT.WRAP); //$NON-NLS-1$
        label.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB,TableWrapData.FILL));
    }
	
    public void dispose() {
        // Disposing the stored parent also disposes the label created in it, before the base
        // section cleans up.
        fParent.dispose();
        super.dispose();
    } 
}
