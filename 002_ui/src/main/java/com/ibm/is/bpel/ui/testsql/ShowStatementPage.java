/*
 * Shows, read-only, the statements the wizard's statement creator computes, one per line. The text
 * is rebuilt each time the page becomes visible, so it reflects replacements entered on earlier
 * pages.
 */
package com.ibm.is.bpel.ui.testsql;

import com.ibm.is.bpel.ui.Messages;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This page is used to visualize the statements the ITestStatementCreator has computed 
 * (e.g. with variable initialization, replacements applied, ...).
 *
 */
public class ShowStatementPage extends WizardPage {

	private Text fText;

	protected ShowStatementPage(String pageName) {
		super(pageName);
		setTitle(Messages.getString("ShowStatementPage.Page_Title")); //$NON-NLS-1$
		setDescription(Messages.getString("ShowStatementPage.Page_Description")); //$NON-NLS-1$
	}

	/**
	 *   (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite parentComposite = new Composite(parent, SWT.NONE);
		GridLayout parentLayout = new GridLayout(1, false);
		parentComposite.setLayout(parentLayout);
		Label l = new Label(parentComposite, SWT.NONE);
		l.setText(Messages.getString("ShowStatementPage.Statements_Lable")); //$NON-NLS-1$
		// Multi-line and wrapping so long statements stay readable; editing is turned off below
		// because the text is only a preview.
		fText = new Text(parentComposite, SWT.MULTI|SWT.BORDER|SWT.WRAP|SWT.FLAT);
		GridData gd = new GridData(GridData.FILL_BOTH);
		fText.setLayoutData(gd);
		fText.setEditable(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parentComposite, "com.ibm.is.bpel.ui.WizardPages_ShowStatementPage"); //$NON-NLS-1$
		setControl(parentComposite);
	}
	
	/**
	 * Recomputes only when shown, so going back, changing values and returning updates the text;
	 * each statement's string form ends with a newline, and the parent is laid out again after the
	 * text changes.
	 */
	public void setVisible(boolean visible) {
		if (visible) { 
			List statements = ((TestSqlWizard) getWizard()).getTestStatementCreator().computeStatements();
			StringBuffer buffer = new StringBuffer();
			for (Iterator iter = statements.iterator(); iter.hasNext();) {
				Object element = iter.next();
				buffer.append(element);
				buffer.append("\n"); //$NON-NLS-1$
			}
			fText.setText(buffer.toString());
			fText.getParent().layout();
		}
		super.setVisible(visible);
	}

}
