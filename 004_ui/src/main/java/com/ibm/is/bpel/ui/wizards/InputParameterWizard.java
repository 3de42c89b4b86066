/*
 * Single-page wizard that edits ParameterData through an InputParameterWizardPage. The page is
 * built in the constructor, so allowOutputParameters can reach it before addPages. performFinish
 * copies the page's data into fData, which getData returns; fData stays null until Finish.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.ParameterData;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard to enter the data for an input parameter.
 */
public class InputParameterWizard extends Wizard {
    
    public final static String COPYRIGHT =
            "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$


    private InputParameterWizardPage fPage;

    private ParameterData fData;

    public InputParameterWizard(List displayNames, EObject parent, ParameterData data) {
        setWindowTitle(Messages.getString("InputParameterWizard.Window_Title")); //$NON-NLS-1$
        fPage = new InputParameterWizardPage(displayNames, data, parent);
    }

    /**
     * Call this before the page's controls are created, because the page reads the flag only when
     * building them.
     */
    public void allowOutputParameters(boolean allow){
        fPage.allowOutputParameters(allow);
    }
    
    public void addPages() {
        addPage(fPage);
        super.addPages();
    }
    
    /**
     * Returns true without checking, since the page keeps Finish disabled until its checks pass.
     */
    public boolean performFinish() {
        fData = fPage.getData();
        return true;
    }

    public ParameterData getData() {
        return fData;
    }
}
