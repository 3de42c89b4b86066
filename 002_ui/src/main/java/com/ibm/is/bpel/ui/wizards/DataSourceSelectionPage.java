/*
 * Builds a wizard page with a tree of variables and their parts, filtered by the data source
 * qualifier, from which the user picks a data source. init must run before createControl, because
 * createControl uses the stored input as the tree's root and refresh uses the stored data source
 * to expand and preselect its variable and part. A selection listener updates the page's
 * completion flag and error message. getDataSource then builds a new data source from the names of
 * the selected variable and part.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TUseDataSource;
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
import org.eclipse.wst.wsdl.Part;

/**
 * Creates a page where the user can select a data source from an input
 * variable.
 * 
 */
public class DataSourceSelectionPage extends WizardPage {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();

	private Label fVariableLabel;
	private VariablePartTree fVariablePartTree;
	/**
	 * Root object for the variable tree, set through init.
	 */
	private EObject fInput;
	/**
	 * Data source that is preselected when the page opens; null means nothing is preselected.
	 */
	private TUseDataSource fDataSource;

	protected DataSourceSelectionPage(String pageName) {
		super(pageName);
		setTitle(Messages.getString("DataSourceSelectionPage.Title")); //$NON-NLS-1$
		setDescription(Messages.getString("DataSourceSelectionPage.Description")); //$NON-NLS-1$
		setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/data_wizban.gif")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());

		fVariableLabel = new Label(container, SWT.NONE);
		fVariableLabel.setText(Messages.getString("DataSourceSelectionPage.Variable_Tree_Label")); //$NON-NLS-1$
		GridData layoutData = new GridData();
		layoutData.verticalAlignment = SWT.BEGINNING;
		fVariableLabel.setLayoutData(layoutData);
		
		// Each flag given to the content provider is passed to II4BPELVariableTreeContentProvider
		// as it stands.
		fVariablePartTree = new VariablePartTree(container, SWT.BORDER,
			new II4BPELVariableTreeContentProvider(true, false, true),
			new ModelTreeLabelProvider());
		GridData data = new GridData(GridData.FILL_BOTH);
		fVariablePartTree.setLayoutData(data);
		// At this point getInput returns whatever init stored, so init must have been called
		// before the page control is created.
		fVariablePartTree.setInput(getInput());
		fVariablePartTree.addTypeFilter(new TypeFilter(InfoserverUIConstants.DATASOURCE_QUALIFIER, false));
		fVariablePartTree.setToolTipText(Messages.getString("DataSourceSelectionPage.ListTooltip")); //$NON-NLS-1$

		// Preselection runs before the listeners are added, so the listener is not called for the
		// initial selection.
		refresh();
		addListeners();

		setControl(container);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.WizardPages_DSSelection"); //$NON-NLS-1$ 
	}

	private EObject getInput() {
		return fInput;
	}

	public void init(EObject input, TUseDataSource dataSource) {
		fInput = input;
		fDataSource = dataSource;
	}

	private void addListeners() {
		fVariablePartTree.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Only a selected variable counts as valid; the error message is cleared when one
				// is selected and set when the selection holds none.
				boolean valid = fVariablePartTree.getSelectedVariable() != null;
				setPageComplete(valid);
				if (valid) {
					setErrorMessage(null);
				} else {
					setErrorMessage(Messages.getString("DataSourceSelectionPage.Error_Message")); //$NON-NLS-1$
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {}
		});

	}
	
	/**
	 * Expands the tree down to the stored variable and part and selects them; with no stored data
	 * source the tree is left as it is.
	 */
	private void refresh() {
		if (fDataSource != null) {
			fVariablePartTree.expandAndSelect(getInput(), fDataSource.getVariable(), fDataSource.getPart());
		} else {
			return;
		}
	}
	
	
	/**
	 * Builds a new TUseDataSource each call from names only, so a selection with no part sets the
	 * part to null and an empty selection sets both names to null.
	 */
	public TUseDataSource getDataSource() {
		TUseDataSource dataSource = DmaFactory.eINSTANCE.createTUseDataSource();
		Part part = (Part) fVariablePartTree.getSelectedPart();		
		dataSource.setPart(part != null ? part.getName() : null);
		
		BPELVariable variable = (BPELVariable) fVariablePartTree.getSelectedVariable();
		dataSource.setVariable(variable != null ? variable.getName() : null);
		
		return dataSource;
	}

	/**
	 * Returns true whenever the tree has at least one selected item, for example false for zero
	 * items and true for one.
	 */
	@Override
	public boolean isPageComplete() {
			// if one item or more are selected then page is complete
		boolean complete = false;
		if (this.fVariablePartTree.getSelection().length >=1) {
			complete = true;
		}
		return complete;
	
	}

}
