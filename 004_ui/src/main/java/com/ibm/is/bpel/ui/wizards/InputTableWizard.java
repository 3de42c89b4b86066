package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.InputSetReferenceData;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard to enter the data for Input Table.
 */
public class InputTableWizard extends Wizard {
    
    public final static String COPYRIGHT =
            "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

    private InputTableWizardPage fPage;

    private InputSetReferenceData fData;

    
    /**
     * Constructor.
     */
    public InputTableWizard(List titles, EObject parent, InputSetReferenceData data) {
        setWindowTitle(Messages.getString("InputTableWizard.Window_Title")); //$NON-NLS-1$
        fPage = new InputTableWizardPage(titles, data, parent);
    }
    
    /**
     * Sets the addditional properties to be shown in case of life cycle mode.
     * Life cycle columns are not handled in this wizard, only in the table
     * editor. To be able to share this wizard for both modes, this Boolean flag
     * is set from the table editor at runtime.
     * 
     * @param show
     *            whether or not addditional properties should be shown on the
     *            first page of this wizard.
     */
    public void showLifeCycleAttributes(boolean show) {
        fPage.showLifeCycleAttributes(show);
    }

    /**
     * Adds the pages to this wizard.
     * 
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {
        addPage(fPage);
        super.addPages();

    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        fData = fPage.getData();
        return true;
    }

    public InputSetReferenceData getData() {
        return fData;
    }

}
