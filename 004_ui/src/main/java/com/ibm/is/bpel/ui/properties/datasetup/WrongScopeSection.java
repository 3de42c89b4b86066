/*
 * Fills the value area with a single text label, read from the message bundle under the key
 * WrongScopeSection.Label, inside a fill-layout composite, and offers no editing controls.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.is.bpel.ui.Messages;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/*
 * This is the section associated with a variable inside a non-process scope
 */
public class WrongScopeSection extends AbstractVariableValueSection {
    public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
                                           "Licensed Material - Property of Examplesoft\n" + //$NON-NLS-1$
                                           "5724-I66\n" +//$NON-NLS-1$
                                           "© Copyright Examplesoft Ltd. 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
                                           "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                           "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n".intern(); //$NON-NLS-1$

    /**
     * The label is the only child of a new composite, so FillLayout stretches it over the whole
     * area the parent gives this section.
     */
    protected void createValueClient(Composite parent) {
        Composite comp = wf.createComposite(parent);
        FillLayout layout = new FillLayout();
        comp.setLayout(layout);
        wf.createLabel(comp,Messages.getString("WrongScopeSection.Label")); //$NON-NLS-1$
    }

}
