package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TUseDataSource;
import com.ibm.etools.wsdl.Part;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.II4BPELVariableTreeContentProvider;
import com.ibm.is.bpel.ui.util.TypeFilter;
import com.ibm.is.bpel.ui.util.VariablePartTree;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Page to select a data source for the DMA configuration.
 * 
 */
public class DataSourceSelectionPage extends WizardPage {

	public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n" ; //$NON-NLS-1$

	private Label fVariableLabel;
	private VariablePartTree fVariablePartTree;
	private EObject fInput;
	private TUseDataSource fDataSource;
    

	/**
	 * Constructor.
	 * 
	 * @param pageName the name of the page.
	 */
	protected DataSourceSelectionPage(String pageName) {
		super(pageName);
		setTitle(Messages.getString("DataSourceSelectionPage.Title")); //$NON-NLS-1$
		setDescription(Messages.getString("DataSourceSelectionPage.Description")); //$NON-NLS-1$
		
		setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/data_wizban.gif")); //$NON-NLS-1$
	}
    
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
        
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        
        fVariableLabel = new Label(composite, SWT.NONE);
        fVariableLabel.setText(Messages.getString("DataSourceSelectionPage.Variable_Tree_Label")); //$NON-NLS-1$
        GridData variableLabelData = new GridData();
        variableLabelData.verticalAlignment = SWT.BEGINNING;
        fVariableLabel.setLayoutData(variableLabelData);
        
        // create the variable/part tree
        fVariablePartTree = new VariablePartTree(composite, SWT.BORDER,
        		new II4BPELVariableTreeContentProvider(true, false, true), new ModelTreeLabelProvider());
        GridData variableTreeData = new GridData(GridData.FILL_BOTH);
        
        fVariablePartTree.setLayoutData(variableTreeData);
        fVariablePartTree.setInput(getInput());
        fVariablePartTree.addTypeFilter(
        		new TypeFilter(InfoserverUIConstants.DATASOURCE_QUALIFIER, false));
        fVariablePartTree.setToolTipText(Messages.getString("DataSourceSelectionPage.ListTooltip")); //$NON-NLS-1$
        
        refresh();
        
        addListeners();
        
        setControl(composite);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.WizardPages_DSSelection"); //$NON-NLS-1$
        
	}
	
	/**
	 * Returns the input used to generate the content for the variable tree.
	 * 
	 * @return the fInput the input used to generate the content for the variable tree.
	 */
	private EObject getInput() {
		return fInput;
	}
	
	/**
	 * Initializes the fields of this page. 
	 * 
	 * @param input the EObject used as input for the variable tree
	 * @param dataSource the data source which is edited
	 */
	public void init(EObject input, TUseDataSource dataSource) {
		fInput = input;
		fDataSource = dataSource;
	}
	
	/**
	 * Adds the listeners to the page.
	 */
	private void addListeners() {
		fVariablePartTree.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// do nothing
				
			}

			public void widgetSelected(SelectionEvent e) {
				boolean completeState = true;
				if (fVariablePartTree.getSelectedVariable() == null) {
					completeState = false;
				}
				
				setPageComplete(completeState);
				if (completeState) {
					setErrorMessage(null);
				} else {
					setErrorMessage(Messages.getString(
						"DataSourceSelectionPage.Error_Message")); //$NON-NLS-1$
				}
			}
			
		});
	}
	
	/**
	 * Refreshes the content of this page.
	 */
	private void refresh() {
		// data source can be null when creating it
		if (fDataSource == null) {
			return;
		}
		
		fVariablePartTree.expandAndSelect(getInput(), fDataSource.getVariable(), fDataSource.getPart());
	}

	/**
	 * Returns a new <code>TUseDataSource</code> built from the variable and part selected by the user.
	 * 
	 * @return the selected data source
	 */
	public TUseDataSource getDataSource() {

		TUseDataSource dataSource = DmaFactory.eINSTANCE.createTUseDataSource();
		
		Part part = (Part) fVariablePartTree.getSelectedPart();
		String partName = null;			
		if (part != null) {
			partName = part.getName();
		}
		dataSource.setPart(partName);
		
		BPELVariable variable = (BPELVariable) fVariablePartTree.getSelectedVariable();
		String variableName = null;
		if (variable != null) {
			variableName = variable.getName();
		}
		dataSource.setVariable(variableName);
		
		return dataSource;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		
		boolean result = false;
		
		if (fVariablePartTree.getSelection().length >= 1) {
			result = true;
		}
		
		return result;
	}
}
