/*
 * Wizard page that lets the user pick a BPEL variable, optionally one of its parts, and type a
 * query, all kept as names in one VariablePartSelection. A caller may seed that selection through
 * initializeVariablePart; createControl then builds the tree, restores the seeded values and
 * registers listeners. The tree and the query field each update the shared selection, and
 * getSelection hands the result back.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.etools.wsdl.Part;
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

public class VariablePartWizardPage extends WizardPage {
		
	public static final String COPYRIGHT= 
		"\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
		"5724-I66\n" + //$NON-NLS-1$
		"© Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" + //$NON-NLS-1$
		 "".intern(); //$NON-NLS-1$
	
	/**
	 * Null until seeded or until either listener first fires, which then creates it on demand.
	 */
	private VariablePartSelection fCurrentSelection;
	private VariableAccessControl fVariableAccessControl;
	/**
	 * Root object shown in the variable tree.
	 */
	private EObject fInput;

	protected VariablePartWizardPage(String pageName, EObject input) {
		super(pageName);
		setTitle(Messages.getString("VariablePartWizardPage.Title"));
		setDescription(Messages.getString("VariablePartWizardPage.Description"));
		fInput=input;
		setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/variable_wizban.gif")); //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
	
		Composite panel=new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(2, false));
		
		fVariableAccessControl= new VariableAccessControl(
			panel,
			SWT.NONE, 
			new II4BPELVariableTreeContentProvider(true,false,true),
			new ModelTreeLabelProvider());
		
		GridData ga= new GridData(SWT.FILL, SWT.FILL, true, true);
		fVariableAccessControl.setLayoutData(ga);
		fVariableAccessControl.setTreeInput(getInput());
		// Restoring happens before the listeners are added, so setting the tree selection and
		// query text here does not feed back into fCurrentSelection through them.
		loadSelection();
		completePage();
		
		fVariableAccessControl.getTree().addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {}

			public void widgetSelected(SelectionEvent e) {
				
				BPELVariable bpelVariable= (BPELVariable)fVariableAccessControl.getSelectedVariable();
				Part part= (Part)fVariableAccessControl.getSelectedPart();
				
				// A query may already have created the selection, so only create one when none
				// exists.
				if(fCurrentSelection==null)
					fCurrentSelection= new VariablePartSelection();

				// Only names are kept; picking a node with no variable stores null, which makes
				// the page incomplete again.
				fCurrentSelection.setVariable(bpelVariable==null ? null : bpelVariable.getName());
				fCurrentSelection.setPart(part==null ? null : part.getName());
				
				completePage();
			}});
		
		
		fVariableAccessControl.getQueryText().addModifyListener(new ModifyListener(){

			public void modifyText(ModifyEvent e) {
				String text=fVariableAccessControl.getQueryText().getText();
				if(fCurrentSelection==null)
					fCurrentSelection= new VariablePartSelection();
				// An empty field is stored as null; completePage is not called here, so typing a
				// query never changes completeness.
				fCurrentSelection.setQuery(text==null || text.equals("") ? null : text);
			}});
		
		
		setControl(panel);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.WizardPages_VariablePart"); //$NON-NLS-1$
	}
	
	/**
	 * Called only from createControl, so initializeVariablePart must run before the control is
	 * built for its values to appear.
	 */
	private void loadSelection(){
		if(fCurrentSelection!=null){
			fVariableAccessControl.expandAndSelect(getInput(), fCurrentSelection);
			fVariableAccessControl.setQueryText(fCurrentSelection.getQuery());
		}
		
	}
	
	protected void completePage(){
		// For example, variable "order" with no part is complete, while a selection holding only a
		// query is not.
		setPageComplete(fCurrentSelection !=null && fCurrentSelection.getVariable()!=null);	
	}

	private EObject getInput(){
		return fInput;
	}
	
	/**
	 * Null if the page was never seeded and the user has not selected or typed anything.
	 */
	public VariablePartSelection getSelection() {
		return fCurrentSelection;
	}
	
	public void initializeVariablePart(VariablePartSelection part){
		// a copy: the page changes it while the user picks, and Cancel keeps the caller's value as it was
		fCurrentSelection= part==null ? null : new VariablePartSelection(part.getVariable(), part.getPart(), part.getQuery());
	}
}
