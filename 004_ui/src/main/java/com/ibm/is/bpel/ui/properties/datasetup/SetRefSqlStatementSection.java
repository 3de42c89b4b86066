/*
 * Builds a property section that puts an SQL statement editor beside a column of two push buttons,
 * Table above Schema, and forwards most of its calls to that editor. createClient builds the
 * layout, the buttons and the editor, then wires the buttons so that a click inserts a table or a
 * schema into the editor. Input, refresh, show events and statement-change listeners all go to the
 * editor section. Every forwarding method needs createClient to have run first, because the editor
 * only exists after it.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SetRefSqlStatementSection extends BPELPropertySection {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"\u00a9 Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	// layout composites
	private Composite fButtonComposite;
	private Composite fEditorComposite;
	private Composite fParentComposite;

	// editor holding the main statement
	private SetRefSqlStatementEditorSection fEditorSection;

	private Button fSchemaButton;

	private Button fTableButton;

	/**
	 * The composite handed to createClient; dispose disposes it.
	 */
	private Composite fParent;

	/**
	 * Passed unchanged to the editor section when it is built.
	 */
	private BPELPropertySection fTopSection;

	/**
	 * Creates a new {@code SetRefSqlStatementSection}.
	 */
	public SetRefSqlStatementSection(BPELPropertySection topSection) {
		fTopSection = topSection;
	}

	@Override
	protected void createClient(Composite parent) {
		fParent = parent;
		FillLayout parentLayout = new FillLayout();
		parentLayout.marginHeight = 0;
		parentLayout.marginWidth = 0;

		parent.setLayout(parentLayout);
		// fParentComposite holds both the button column and the editor, which are placed against
		// each other with flat form attachments.
		fParentComposite = createFlatFormComposite(parent);

		// The button composite must exist before the editor's form data is built, because the
		// editor's right edge is attached to it.
		fButtonComposite = createFlatFormComposite(fParentComposite);

		fEditorComposite = wf.createComposite(fParentComposite);
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 0;
		fillLayout.marginWidth = 0;

		fEditorComposite.setLayout(parentLayout);
		FlatFormData editorFormData = new FlatFormData();
		editorFormData.top = new FlatFormAttachment(0, 0);
		editorFormData.left = new FlatFormAttachment(0, 0);
		// The editor fills the space from the left edge to 5 pixels short of the button column,
		// and its full height.
		editorFormData.right = new FlatFormAttachment(fButtonComposite, -5);
		editorFormData.bottom = new FlatFormAttachment(100, 0);

		fEditorComposite.setLayoutData(editorFormData);

		createButtonWidgets(fButtonComposite);

		createEditorWidgets(fEditorComposite);

		// Listeners are added last because they use both buttons and fEditorSection, which are
		// only set by the two calls above.
		createButtonListener();
	}

	private void createButtonListener() {
		fTableButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				// Table inserts through the editor section; Schema below does the same with
				// insertSchema.
				fEditorSection.insertTable();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				// do nothing
			}

		});

		fSchemaButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				fEditorSection.insertSchema();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				// do nothing
			}

		});

	}

	private void createEditorWidgets(Composite editorComposite) {
		fEditorSection = new SetRefSqlStatementEditorSection(fTopSection);
		fEditorSection.createControls(editorComposite,
				getTabbedPropertySheetPage());
	}

	private void createButtonWidgets(Composite buttonComposite) {
		fSchemaButton = wf
				.createButton(
						buttonComposite,
						Messages
								.getString("SetRefSqlStatementSection.Schema_Button_Text"), SWT.PUSH);//$NON-NLS-1$
		fSchemaButton
				.setToolTipText(Messages
						.getString("SetRefSqlStatementSection.Schema_Button_Tooltip"));//$NON-NLS-1$

		fTableButton = wf
				.createButton(
						buttonComposite,
						Messages
								.getString("SetRefSqlStatementSection.Table_Button_Text"), SWT.PUSH);//$NON-NLS-1$

		fTableButton
				.setToolTipText(Messages
						.getString("SetRefSqlStatementSection.Table_Button_Tooltip"));//$NON-NLS-1$

		// Both buttons get the wider of the two computed widths, so the column lines up; if they
		// came to 60 and 80, buttonSize is 80.
		int buttonSize = Math
				.max(BPELUtil.calculateButtonWidth(fSchemaButton, 45),
						BPELUtil.calculateButtonWidth(fTableButton, 45));

		FlatFormData buttonFormData = new FlatFormData();
		buttonFormData.top = new FlatFormAttachment(0, 0);
		// The column is pinned to the right edge: left is at 100% minus buttonSize, right at 100%,
		// so it is exactly buttonSize wide.
		buttonFormData.left = new FlatFormAttachment(100, -buttonSize);
		buttonFormData.right = new FlatFormAttachment(100, 0);

		fButtonComposite.setLayoutData(buttonFormData);

		FlatFormData tableButtonFormData = new FlatFormData();
		tableButtonFormData.top = new FlatFormAttachment(0, 0);
		tableButtonFormData.left = new FlatFormAttachment(0, 0);
		tableButtonFormData.right = new FlatFormAttachment(100, 0);

		fTableButton.setLayoutData(tableButtonFormData);

		FlatFormData schemaButtonFormData = new FlatFormData();
		// Schema sits 4 pixels below the Table button, and both stretch across the full column
		// width.
		schemaButtonFormData.top = new FlatFormAttachment(fTableButton, 4);
		schemaButtonFormData.right = new FlatFormAttachment(100, 0);
		schemaButtonFormData.left = new FlatFormAttachment(0, 0);

		fSchemaButton.setLayoutData(schemaButtonFormData);

	}

	@Override
	public void dispose() {
		// Disposes the parent composite handed to createClient, so all child widgets go with it,
		// before the superclass cleanup.
		fParent.dispose();
		super.dispose();
	}

	@Override
	public void aboutToBeShown() {
		// The editor is told first, then the superclass.
		fEditorSection.aboutToBeShown();
		super.aboutToBeShown();
	}

	/**
	 * @param statement
	 */
	public void setInputStatement(TDataDefinitionStatement statement) {
		// Passes the statement straight to the editor section, which does the editing.
		fEditorSection.setInputStatement(statement);
	}

	@Override
	public void refresh() {
		// The editor refreshes before the superclass does.
		fEditorSection.refresh();
		super.refresh();
	}

	/**
	 * @param statementListener
	 */
	public void listenToStatementChanges(IStatementChangedListener statementListener) {
		// Listeners are registered on the editor section, so statement-change events come from it.
		fEditorSection.addStatementChangedListener(statementListener);
	}

	/**
	 * @param statementListener
	 */
	public void stopListeningToStatementChanges(IStatementChangedListener statementListener) {
		fEditorSection.removeStatementChangedListener(statementListener);
	}


}
