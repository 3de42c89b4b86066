/*
 * Wraps a single DataSourceSelectionPage in a wizard; the page is created and given the model
 * input and the current data source in the constructor, before addPages registers it. Finish
 * copies the page's choice into fDataSource, so getDataSource returns null until the wizard has
 * finished.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TUseDataSource;
import com.ibm.is.bpel.ui.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.Wizard;

/**
 * Creates the data source definition wizard.
 * 
 */
public class DataSourceDefinitionWizard extends Wizard {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();

	private DataSourceSelectionPage page;
	private TUseDataSource fDataSource;
	
	public DataSourceDefinitionWizard(TUseDataSource dataSource, EObject input) {
		setWindowTitle(Messages.getString("DataSourceDefinitionWizard.Window_Title")); //$NON-NLS-1$
		page = new DataSourceSelectionPage(Messages.getString("DataSourceDefinitionWizard.Datasource_Defintion_Page_Titel"));  //$NON-NLS-1$
		page.init(input, dataSource);
	}
	
	public void addPages(){
		addPage(page);
	}
	
	public boolean performFinish(){
		fDataSource = page.getDataSource();
		return true;
	}

	public TUseDataSource getDataSource(){
		return fDataSource;
	}

}
