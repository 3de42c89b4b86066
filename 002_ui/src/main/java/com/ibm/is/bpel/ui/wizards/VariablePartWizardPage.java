/*
 * Wizard page for picking a BPEL variable, optionally one of its parts, and an optional query,
 * keeping the choice in a VariablePartSelection. A caller may preset a selection with
 * initializeVariablePart; createControl builds the variable tree, shows that preset, then updates
 * the same selection object from tree clicks and query edits, creating it lazily if none exists.
 * The page is complete once the selection names a variable, and getSelection hands back the edited
 * object.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.II4BPELVariableTreeContentProvider;
import com.ibm.is.bpel.ui.util.VariableAccessControl;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Part;

/**
 * Wizard page to select a variable, a part and an optional query.
 */
public class VariablePartWizardPage extends WizardPage {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© "
	+ "Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. "
	+ "Government Users Restricted Rights - Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();



	/**
	 * Null until preset or first created by a listener; the listeners change this object in place,
	 * so a preset instance supplied by the caller sees the edits.
	 */
	private VariablePartSelection fCurrentSelection;
	private VariableAccessControl fVariableAccessControl;
	/**
	 * Root handed to the variable tree, used both to fill it and to locate the preset selection.
	 */
	private EObject fInput;


	/**
	 * @param pageName
	 */
	protected VariablePartWizardPage(String pageName, EObject input) {
		super(pageName);
		setTitle(Messages.getString("VariablePartWizardPage.Title")); //$NON-NLS-1$
		setDescription(Messages.getString("VariablePartWizardPage.Description")); //$NON-NLS-1$
		fInput = input;
		setImageDescriptor ( UIPlugin.getPlugin().getImageRegistry().getDescriptor ( "wizban/variable_wizban.gif" ) ); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		fVariableAccessControl = new VariableAccessControl(composite, SWT.NONE, new II4BPELVariableTreeContentProvider(
                true, false, true), new ModelTreeLabelProvider());
		GridData gridData = new GridData(GridData.FILL_BOTH);
		fVariableAccessControl.setLayoutData(gridData);
		fVariableAccessControl.setTreeInput(getInput());
		// Runs after setTreeInput so the tree has content to expand into; completePage then
		// reflects any preset variable.
		loadSelection();
		completePage();
		fVariableAccessControl.getTree().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				// Either value can be null when the clicked node is not a variable or not a part,
				// and null is stored as such below.
				BPELVariable var = (BPELVariable) fVariableAccessControl.getSelectedVariable();
				Part part = (Part) fVariableAccessControl.getSelectedPart();
				if (fCurrentSelection == null) {
					fCurrentSelection = new VariablePartSelection();
				}
				// Only names are kept, not model objects; clicking a node that yields no variable
				// clears the variable and makes the page incomplete again.
				fCurrentSelection.setVariable(var == null ? null : var.getName());
				fCurrentSelection.setPart(part == null ? null : part.getName());
				completePage();
			}
		});

		fVariableAccessControl.getQueryText().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String q = fVariableAccessControl.getQueryText().getText();
				if (fCurrentSelection == null) {
					fCurrentSelection = new VariablePartSelection();
				}
				// An empty field is stored as null, so a cleared query and no query look the same;
				// completion is not rechecked because the query never affects it.
				fCurrentSelection.setQuery(q == null||q.equals("") ?null : q); //$NON-NLS-1$
			}
		});
		setControl(composite);

		// set help context ID
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.WizardPages_VariablePart"); //$NON-NLS-1$
	}

	/**
	 * Show the initial selection, if any, in the tree and the query field.
	 */
	private void loadSelection() {
		if (fCurrentSelection != null) {
			fVariableAccessControl.expandAndSelect(getInput(), fCurrentSelection);
			fVariableAccessControl.setQueryText(fCurrentSelection.getQuery());
		}
	}

	/**
	 * The page is complete as soon as a variable is selected.
	 */
	protected void completePage() {
		// For example, variable "order" with a null part and null query already counts as
		// complete.
		setPageComplete(fCurrentSelection != null && fCurrentSelection.getVariable() != null); 
	}

	/**
	 * @return the input of the variable tree
	 */
	private EObject getInput() {
		return fInput;
	}


	public VariablePartSelection getSelection() {
		return fCurrentSelection;
	}


	/**
	 * The tree and query field only show this selection if it is set before createControl, since
	 * loadSelection runs only there.
	 */
	public void initializeVariablePart(VariablePartSelection selection) {
		fCurrentSelection = selection;
	}
}
