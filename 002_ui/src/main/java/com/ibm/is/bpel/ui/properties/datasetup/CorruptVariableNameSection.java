package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.is.bpel.ui.Messages;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A Properties Section that warns the user about a variable or part name that no longer matches.
 *
 */
public class CorruptVariableNameSection extends AbstractVariableValueSection {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
	
	
	
	/* Create the control for this section
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractVariableValueSection#createValueClient(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createValueClient(Composite parent) {
		Composite c = wf.createComposite(parent);
		c.setLayout(new FillLayout());
		wf.createLabel(c, Messages.getString("CorruptVariableNameSection.Label")); //$NON-NLS-1$	
	}
}
