package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TUseDataSource;
import com.ibm.is.bpel.ui.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard which lets the user select a data source.
 */
public class DataSourceDefinitionWizard extends Wizard {

	public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n" ; //$NON-NLS-1$

	private DataSourceSelectionPage page;
	private TUseDataSource fDataSource;

	/**
	 * Constructor.
	 * 
	 * @param dataSourceElement the element which is edited in this wizard
	 * @param input the input for the variable tree
	 */
	public DataSourceDefinitionWizard(TUseDataSource dataSourceElement, EObject input) {
		super();
		setWindowTitle(Messages.getString("DataSourceDefinitionWizard.Window_Title")); //$NON-NLS-1$
		page = new DataSourceSelectionPage(Messages.getString("DataSourceDefinitionWizard.Datasource_Defintion_Page_Titel")); //$NON-NLS-1$
		page.init(input, dataSourceElement);
	}
	
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    public void addPages() {
        addPage(page);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    public boolean performFinish() {
    	fDataSource = page.getDataSource();
        return true;
    }

	/**
	 * Returns the data source which has been selected.
	 * 
	 * @return the data source which is represented by this object.
	 */
	public TUseDataSource getDataSource() {
		return fDataSource;
	}
}
