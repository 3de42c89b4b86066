/*
 * Value sub-section that edits nothing: it shows one localized label, and the container uses it at
 * the CORRUPT_NAME index.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.is.bpel.ui.Messages;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class CorruptVariableNameSection extends AbstractVariableValueSection 
{
  public static final String COPYRIGHT = 
	  "\n\n" + "Licensed Material - Property of Acme" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"\n" + "5724-I66" +   //$NON-NLS-1$ //$NON-NLS-2$
					"\n" + "\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved." + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"\n" + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$ //$NON-NLS-2$
					"\n" + "restricted by GSA ADP Schedule Contract with Acme Corp." + //$NON-NLS-1$ //$NON-NLS-2$
					"\n\n".intern(); //$NON-NLS-1$

  /**
   * Places the message text, looked up by key, inside the parent that the base createClient built;
   * no model data is read.
   */
  protected void createValueClient(Composite parent)
  {
    Composite composite = wf.createComposite(parent);
    composite.setLayout(new FillLayout());
    wf.createLabel(composite, Messages.getString("CorruptVariableNameSection.Label")); //$NON-NLS-1$
  }
}
