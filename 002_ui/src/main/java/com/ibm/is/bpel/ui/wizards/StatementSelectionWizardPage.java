/*
 * Lets the user pick a statement type from a read-only drop-down filled from the plugin's
 * statement extension registry. fillCombo adds one combo item per descriptor in list order, so
 * combo index i always names descriptor i. The selection listener relies on that order to map an
 * index back to its descriptor. The page is complete only while some combo item is selected.
 * createControl must have run before getStatement, because only fillCombo or the listener set the
 * chosen descriptor; getStatement then delegates creation to that descriptor's action.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.extension.StatementDescriptor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page that lets the user choose the type of the statement to create.
 */
public class StatementSelectionWizardPage extends WizardPage {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© "
	+ "Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. "
	+ "Government Users Restricted Rights - Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();



	private Combo fCombo;
	/**
	 * Kept in the same order as the combo items so a combo index can be used directly as a list
	 * index.
	 */
	private List fDescriptors;
	/**
	 * Stays null when the registry returns no descriptors, since fillCombo then selects nothing.
	 */
	private StatementDescriptor fSelectedDescriptor;

	/**
	 * 
	 * @param pageName
	 */
	protected StatementSelectionWizardPage(String pageName) {
		super(pageName);
		this.setDescription(Messages
				.getString("StatementSelectionWizardPage.Description")); //$NON-NLS-1$
		this.setTitle(Messages.getString("StatementSelectionWizardPage.Title")); //$NON-NLS-1$
		this.setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor(
				"wizban/newact_wizban.gif")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));
		Label label = new Label(comp, SWT.NONE);
		label.setText(Messages.getString("StatementSelectionWizardPage.Statement_Type_Label")); //$NON-NLS-1$
		fCombo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		fCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fCombo.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				int sel = fCombo.getSelectionIndex();
				// Valid because the read-only combo only reports indices of items added from this
				// same list.
				fSelectedDescriptor = (StatementDescriptor) fDescriptors.get(sel);
				canFinish();
			}
		});
		fillCombo();
		// Called after fillCombo so the preselected first entry already counts; with one or more
		// descriptors the page starts complete.
		canFinish();
		setControl(comp);

		// set help context ID
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.is.bpel.ui.WizardPages_StatementSelection"); //$NON-NLS-1$
	}

	/**
	 * Fill the combo with the labels of the registered statement types and select the first one.
	 */
	private void fillCombo() {
		fCombo.removeAll();
		fDescriptors = UIPlugin.getPlugin().getStatementExtensionRegistry().getStatementDescriptors();
		for (Iterator iter = fDescriptors.iterator(); iter.hasNext();) {
			StatementDescriptor descriptor = (StatementDescriptor) iter.next();
			fCombo.add(descriptor.getLabel());
		}
		// With an empty registry the combo has no selection and the page stays incomplete, so
		// finish is not offered.
		if (fDescriptors.size() == 0)
			fCombo.select(-1);
		else {
			fCombo.select(0);
			fSelectedDescriptor = (StatementDescriptor) fDescriptors.get(0);
		}
	}

	/**
	 * The page is complete as soon as a statement type is selected.
	 */
	private void canFinish() {
		// Index -1 means no item is selected.
		setPageComplete(fCombo.getSelectionIndex()!=-1);
	}

	/**
	 * @return a new statement of the selected type
	 */
	public TAbstractStatement getStatement() {
		// Each call creates a new statement through the selected descriptor's creation action.
		return fSelectedDescriptor.getCreationAction().createStatement();
	}

}
