/*
 * Offers the registered statement types in a read-only combo and builds a new statement of the
 * chosen type. fillCombo adds one combo item per descriptor in list order, so a combo index is
 * also an index into fDescriptors. Choosing an item updates fSelectedDescriptor and recomputes
 * completeness, and the page is complete whenever some item is selected.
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

public class StatementSelectionWizardPage extends WizardPage {

		public static final String COPYRIGHT= 
			"\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"© Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" + //$NON-NLS-1$
			 "".intern(); //$NON-NLS-1$
			
	private Combo fCombo;
	private List fDescriptors;
	private StatementDescriptor fSelectedDescriptor;
	
	protected StatementSelectionWizardPage(String pageName) {
		super(pageName);
		setDescription(Messages.getString("StatementSelectionWizardPage.Description"));
		setTitle(Messages.getString("StatementSelectionWizardPage.Title"));
		setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/newact_wizban.gif")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite panel=new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(2, false));
		Label comboLabel=new Label(panel, SWT.NONE);
		comboLabel.setText(Messages.getString("StatementSelectionWizardPage.Statement_Type_Label"));
		fCombo=new Combo(panel, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		fCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		fCombo.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {}

			public void widgetSelected(SelectionEvent e) {
				int pos=fCombo.getSelectionIndex();
				// The lookup is valid because fillCombo added the items in the same order as
				// fDescriptors.
				fSelectedDescriptor=(StatementDescriptor)fDescriptors.get(pos);
				canFinish();
			}
		});
		
		fillCombo();
		canFinish();
		setControl(panel);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.WizardPages_StatementSelection"); //$NON-NLS-1$
	}
	
	private void fillCombo(){
		fCombo.removeAll();
		fDescriptors=UIPlugin.getPlugin().getStatementExtensionRegistry().getStatementDescriptors();
		for(Iterator it=fDescriptors.iterator(); it.hasNext();){
			StatementDescriptor sd=(StatementDescriptor)it.next();
			String label=sd.getLabel();
			fCombo.add(label);
			
		}
		// With an empty registry nothing is selected, fSelectedDescriptor stays null and canFinish
		// marks the page incomplete; otherwise the first type is preselected, so the page can
		// finish without any user action.
		if(fDescriptors.size()==0)
			fCombo.select(-1);
		else
		{
			fCombo.select(0);
			fSelectedDescriptor=(StatementDescriptor)fDescriptors.get(0);
		}
	}
	
	private void canFinish(){
		setPageComplete(fCombo.getSelectionIndex()!=-1);
	}

	public TAbstractStatement getStatement() {
		// Each call builds a new statement through the selected descriptor's creation action; it
		// needs a selected descriptor, which a complete page guarantees.
		return fSelectedDescriptor.getCreationAction().createStatement();
	}
}
