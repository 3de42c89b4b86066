/*
 * Builds a wizard page that shows one editable text field for each value the wizard's statement
 * creator marks as replaceable, and writes every edit straight back into that replaceable's
 * HashMap so the creator later sees the user's values. createControl calls computeControls, which
 * passes each replaceable map to createControlsForReplaceable; that method picks a layout by the
 * map's TYPE entry and creates its group on first use. Every text field is stored in
 * fTextControls, and every text listener calls updateFinish, which keeps the page incomplete while
 * any field is empty.
 */
package com.ibm.is.bpel.ui.testsql;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.is.bpel.ui.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This page shows a list of so called replaceables, i.e. all preinitialized input set references
 * and inline input parameters.
 * The user can provide replacments for them.
 *
 */
public class ConvertReplaceablesPage extends WizardPage {

	/**
	 * Groups start null and are created on the first replaceable of their kind, so a kind with no
	 * replaceables adds no group to the page.
	 */
	private Group fSetRefComposite;
	private Group fInputParamComposite;
	private Group fInitialSetRefComposite;
	/**
	 * All text fields on the page, in creation order; updateFinish checks exactly these for
	 * emptiness.
	 */
	private List<Text> fTextControls;


	protected ConvertReplaceablesPage(String pageName) {
		super(pageName);
		setTitle(Messages.getString("ConvertReplaceablesPage.Page_Title"));//$NON-NLS-1$
		setDescription(Messages.getString("ConvertReplaceablesPage.Page_Description")); //$NON-NLS-1$
	}

	/**
	 *   (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The list must exist before computeControls runs, because every control builder adds to
		// it and updateFinish iterates it.
		fTextControls = new ArrayList();
		Composite parentComposite = new Composite(parent, SWT.NONE);
		GridLayout parentLayout = new GridLayout();
		parentComposite.setLayout(parentLayout);
		computeControls(parentComposite);
		// Sets page completeness from the prefilled values, so a replaceable that starts empty
		// leaves the page incomplete at once.
		updateFinish();
		// Clears the message set by updateFinish so the page opens without an error, while the
		// completeness state it set stays in place.
		setErrorMessage(null);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parentComposite, "com.ibm.is.bpel.ui.WizardPages_ConvertReplaceablesPage"); //$NON-NLS-1$
		setControl(parentComposite);
	}

	private void computeControls(Composite parent) {
		// Requires the page to belong to a TestSqlWizard; each list element is expected to be a
		// HashMap describing one replaceable.
		List repList = ((TestSqlWizard) getWizard()).getTestStatementCreator().getReplaceables();
		for (Iterator iter = repList.iterator(); iter.hasNext();) {
			HashMap rep = (HashMap) iter.next();
			createControlsForReplaceable(rep, parent);
		}
	}

	private void createControlsForReplaceable(final HashMap replaceable, Composite parent) {
		// The type is compared with == against the interface constants, so the map must hold those
		// same constant objects; a type matching none of the four branches adds no controls.
		Object type = replaceable.get(ITestStatementCreator.TYPE);
		if (type == ITestStatementCreator.TYPE_INPUT_SET) {
			if (fSetRefComposite == null) {
				fSetRefComposite = new Group(parent, SWT.NONE);
				fSetRefComposite.setText(Messages.getString("ConvertReplaceablesPage.InputSetRef_Label")); //$NON-NLS-1$
				// Six columns give one row per set reference: name label, spacer, schema label,
				// schema field, table label, table field.
				GridLayout layout = new GridLayout(6, false);
				fSetRefComposite.setLayout(layout);
				GridData gd = new GridData(GridData.FILL_HORIZONTAL);
				fSetRefComposite.setLayoutData(gd);
			}
			// For an input set reference VALUES is a String array with the schema at index 0 and
			// the table at index 1; a null entry is shown as an empty field.
			final String[] values = (String[]) replaceable.get(ITestStatementCreator.VALUES);
			Label l = new Label(fSetRefComposite, SWT.NONE);
			l.setText(((TInputSetReference) replaceable.get(ITestStatementCreator.REPLACEABLE)).getDisplayName());
			// This GridData is applied to the empty label created next, which acts as a 30-pixel
			// spacer between the name and the schema label.
			GridData gd = new GridData();
			gd.widthHint = 30;
			l = new Label(fSetRefComposite, SWT.NONE);
			l.setLayoutData(gd);
			l = new Label(fSetRefComposite, SWT.NONE);
			l.setText(Messages.getString("ConvertReplaceablesPage.Schema_Label")); //$NON-NLS-1$
			final Text schemaText = new Text(fSetRefComposite, SWT.BORDER);
			schemaText.setText(values[0] != null ? values[0] : ""); //$NON-NLS-1$
			gd = new GridData(GridData.FILL_HORIZONTAL);
			schemaText.setLayoutData(gd);
			schemaText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					String newName = schemaText.getText();
					// The array is fetched from the map again and changed in place, so the creator
					// holding the same map sees the new schema name.
					String[] values = (String[]) replaceable.get(ITestStatementCreator.VALUES);
					values[0] = newName;
					updateFinish();
				}
			});
			fTextControls.add(schemaText);
			l = new Label(fSetRefComposite, SWT.NONE);
			l.setText(Messages.getString("ConvertReplaceablesPage.Table_Label")); //$NON-NLS-1$
			final Text tableText = new Text(fSetRefComposite, SWT.BORDER);
			tableText.setText(values[1] != null ? values[1] : ""); //$NON-NLS-1$
			gd = new GridData(GridData.FILL_HORIZONTAL);
			tableText.setLayoutData(gd);
			tableText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					String newName = tableText.getText();
					String[] values = (String[]) replaceable.get(ITestStatementCreator.VALUES);
					values[1] = newName;
					updateFinish();
				}
			});
			fTextControls.add(tableText);
		} else if (type == ITestStatementCreator.TYPE_INPUT_PARAM) {
			if (fInputParamComposite == null) {
				fInputParamComposite = new Group(parent, SWT.NONE);
				fInputParamComposite.setText(Messages.getString("ConvertReplaceablesPage.InputParameter_Label")); //$NON-NLS-1$
				// Five columns give one row per parameter: name label, value field, spacer, quote
				// checkbox, quote label.
				GridLayout layout = new GridLayout(5, false);
				fInputParamComposite.setLayout(layout);
				GridData gd = new GridData(GridData.FILL_HORIZONTAL);
				fInputParamComposite.setLayoutData(gd);
			}
			// For an input parameter VALUES holds one String; the listener below replaces the map
			// entry instead of changing an array.
			final String value = (String) replaceable.get(ITestStatementCreator.VALUES);
			Label l = new Label(fInputParamComposite, SWT.NONE);
			l.setText(((TParameter) replaceable.get(ITestStatementCreator.REPLACEABLE)).getDisplayName());
			final Text valueText = new Text(fInputParamComposite, SWT.BORDER);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			valueText.setLayoutData(gd);
			valueText.setText(value != null ? value : ""); //$NON-NLS-1$
			valueText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					String text = valueText.getText();
					replaceable.put(ITestStatementCreator.VALUES, text);
					updateFinish();
				}
			});
			gd = new GridData();
			gd.widthHint = 30;
			l = new Label(fInputParamComposite, SWT.NONE);
			l.setLayoutData(gd);
			final Button quoteButton = new Button(fInputParamComposite, SWT.CHECK);
			quoteButton.setToolTipText(Messages.getString("ConvertReplaceablesPage.Quote_ToolTip")); //$NON-NLS-1$
			// A missing QUOTE entry leaves the checkbox unchecked.
			Boolean b = (Boolean) replaceable.get(ITestStatementCreator.QUOTE);
			quoteButton.setSelection(b != null ? b.booleanValue() : false);
			quoteButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {}

				public void widgetSelected(SelectionEvent e) {
					// The checkbox does not call updateFinish, because only text fields decide
					// whether the page is complete.
					replaceable.put(ITestStatementCreator.QUOTE, quoteButton.getSelection());
				}
			});
			l = new Label(fInputParamComposite, SWT.NONE);
			l.setText(Messages.getString("ConvertReplaceablesPage.Quote_Label")); //$NON-NLS-1$
			fTextControls.add(valueText);
		} else if (type == ITestStatementCreator.TYPE_SCHEMA) {
			// Schema and table entries share one two-column group, each taking a row of label and
			// field.
			createSetRefGroupIfNeeded(parent);
			createSetRefControls(replaceable, Messages.getString("ConvertReplaceablesPage.InitSetRef_Schema_Label")); //$NON-NLS-1$
		} else if (type == ITestStatementCreator.TYPE_TABLE) {
			createSetRefGroupIfNeeded(parent);
			createSetRefControls(replaceable, Messages.getString("ConvertReplaceablesPage.InitSetRef_Table_Label")); //$NON-NLS-1$
		}
	}


	/**
	 * Expects createSetRefGroupIfNeeded to have run, because the controls are added to
	 * fInitialSetRefComposite.
	 */
	private void createSetRefControls(final HashMap replaceable, String labelText) {
		final String value = (String) replaceable.get(ITestStatementCreator.VALUES);
		Label l = new Label(fInitialSetRefComposite, SWT.NONE);
		l.setText(labelText);
		final Text valueText = new Text(fInitialSetRefComposite, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		valueText.setLayoutData(gd);
		valueText.setText(value != null ? value : ""); //$NON-NLS-1$
		valueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String text = valueText.getText();
				replaceable.put(ITestStatementCreator.VALUES, text);
				updateFinish();
			}
		});
		fTextControls.add(valueText);

	}

	/**
	 * Stops at the first empty field; with three fields where the second is empty, the page
	 * becomes incomplete and shows the error, and only when all are non-empty does it become
	 * complete with the error cleared. A field holding only spaces counts as filled.
	 */
	protected void updateFinish() {
		for (Iterator iter = fTextControls.iterator(); iter.hasNext();) {
			Text text = (Text) iter.next();
			if (text.getText()==null || text.getText().equals("")) { //$NON-NLS-1$
				setPageComplete(false);
				setErrorMessage(Messages.getString("ConvertReplaceablesPage.NotCompleted_Error_Message")); //$NON-NLS-1$
				return;
			}
		}
		setPageComplete(true);
		setErrorMessage(null);
	}


	/**
	 * Creates the shared initial set reference group only once, for whichever schema or table
	 * entry comes first.
	 */
	private void createSetRefGroupIfNeeded(Composite parent) {
		if (fInitialSetRefComposite == null) {
			fInitialSetRefComposite = new Group(parent, SWT.NONE);
			fInitialSetRefComposite.setText(Messages.getString("ConvertReplaceablesPage.Initial_Set_References_Label")); //$NON-NLS-1$
			GridLayout layout = new GridLayout(2, false);
			fInitialSetRefComposite.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			fInitialSetRefComposite.setLayoutData(gd);
		}	
	}
}
