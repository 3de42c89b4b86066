/*
 * Value section that shows a single wrapped message label in place of an editable value.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.is.bpel.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * Displays the section when no IDS is selected
 *
 */
public class NoIDSValueSection  extends AbstractVariableValueSection {

    /**
	 * The copyright notice.
	 */
	static public final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
    /* (non-Javadoc)
     * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractVariableValueSection#createValueClient(org.eclipse.swt.widgets.Composite)
     */
    protected void createValueClient(Composite parent) {
        // A child composite of the given parent holds the label, so its zero-margin
        // TableWrapLayout applies only here and leaves the parent's layout unchanged.
        Composite displayComposite = wf.createComposite(parent);
        TableWrapLayout layout = new TableWrapLayout();
        layout.leftMargin = 0;
        layout.topMargin = 0;
        layout.rightMargin = 0;
        layout.bottomMargin = 0;
        
        displayComposite.setLayout(layout);
        // The label gets no layout data, so it takes the TableWrapLayout defaults.
        wf.createLabel(displayComposite,Messages.getString("NoIDSValueSection.No_Value_Label"),SWT.WRAP); //$NON-NLS-1$
    }
}
