/*
 * Shows and edits an SQL snippet statement as a property section: a top grid with a data-source
 * row and a result-set-reference row, each a label, hyperlink and edit button, and an embedded SQL
 * editor filling the space below. createStatementClient builds every control and then wires the
 * listeners, so it must run before refresh or any event handler touches the fields. refresh
 * re-reads the input statement, cast to TSqlSnippetStatement, into both hyperlink labels and the
 * editor. The edit buttons open wizards and run the resulting command through the command
 * framework, wrapped by wrapInShowContextCommand. The hyperlinks select the named BPEL variable in
 * the graphical editor.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.bpe.customactivities.dma.model.TUseDataSource;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.SetDataSourceForSqlStatementCommand;
import com.ibm.is.bpel.ui.statementeditor.EmbeddedSqlEditorControls;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.wizards.DataSourceDefinitionWizard;
import com.ibm.is.bpel.ui.wizards.ResultSetReferencesWizard;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import java.text.MessageFormat;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Properties section for the SqlStatement property page. It has ui controls to define a data source, 
 * result set references, and an embedded sql editor.
 */
public class SqlStatementSection 
	extends StatementPropertySection 
{	
	/**
	 * Copyright
	 */
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor" //$NON-NLS-1$
		+ "\n5724-I66" //$NON-NLS-1$
		+ "\n" + "\u00a9" + " Copyright Example Vendor 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	// section ui controls
	private Hyperlink fSetRefHyperLink;
	/**
	 * Shows the data source as variable/part/query and is enabled only when a variable is set;
	 * activating it selects that variable.
	 */
	private Hyperlink fDataSourceHyperLink;
	/**
	 * Opens ResultSetReferencesWizard; the reference label is refreshed after the wizard closes,
	 * whether it was confirmed or cancelled.
	 */
	private Button fEditResultSetRefsButton;
	/**
	 * Opens DataSourceDefinitionWizard, seeded with the current data source, which may be null.
	 */
	private Button fEditDataSourceButton;
	/**
	 * Created in createEditor; it receives the statement in refreshEditor and the show, hide and
	 * context calls this section forwards.
	 */
	private EmbeddedSqlEditorControls fEditorControls;
	
	/**
	 * The root holds two children stacked vertically: the top grid is pinned to the top, left and
	 * right, and the editor section fills the rest.
	 */
	@Override
	protected void createStatementClient(Composite parent) {
		
		Composite root = createFlatFormComposite(parent);			
		
		// create controls 
		Composite sqlEditorTopSection = createFlatFormComposite(root);		
		Composite sqlEditorMainSection = wf.createComposite(root);

		// The grid has three columns because each row adds exactly a label, a hyperlink and a
		// button; zero margins keep the rows flush with the editor below.
		GridLayout gl = new GridLayout(3, false);
		gl.marginHeight = 0; gl.marginWidth = 0;
		sqlEditorTopSection.setLayout(gl);
		
		// Call order sets row order, since the grid fills cells row by row: data source first,
		// result set references second.
		createDataSourceControls(sqlEditorTopSection);
		createResultSetRefControls(sqlEditorTopSection);
		
		// FillLayout gives the single editor control the whole main section.
		sqlEditorMainSection.setLayout(new FillLayout());
		createEditor(sqlEditorMainSection);
		
		// set layout data
		FlatFormData data = new FlatFormData();
		data.left = new FlatFormAttachment(0,0);
		data.top = new FlatFormAttachment(0,0);
		data.right = new FlatFormAttachment(100,0);
		sqlEditorTopSection.setLayoutData(data);
		
		FlatFormData data2 = new FlatFormData();
		data2.left = new FlatFormAttachment(0,0);
		// Attaching the top edge to the grid section with offset 4 puts the editor 4 pixels below
		// it, and bottom at 100 stretches it to the root's bottom.
		data2.top = new FlatFormAttachment(sqlEditorTopSection,4);
		data2.right = new FlatFormAttachment(100,0);
		data2.bottom = new FlatFormAttachment(100,0);
		sqlEditorMainSection.setLayoutData(data2);
		
		// Listeners are added only after every control exists, because they dereference the fields
		// set above.
		createListeners();		
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.PropertySections_SQLSnippet"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(sqlEditorMainSection, "com.ibm.is.bpel.ui.PropertySections_SQLSnippet_StatementEditor"); //$NON-NLS-1$
    }
	
	/**
	 * The hyperlink starts with the no-value text; refresh later replaces it with the model's
	 * value.
	 */
	private void createDataSourceControls(Composite parent) {
		Label dataSourceLabel = wf.createLabel(parent, Messages.getString("DataSourceStatementSection.Datasource_Label")); //$NON-NLS-1$

		fDataSourceHyperLink = getWidgetFactory().createHyperlink(parent, InfoserverUIConstants.LABEL_TEXT_NO_VALUE, 
				SWT.NONE);
		fDataSourceHyperLink.setToolTipText(Messages.getString("SqlStatementSection.Result_DataSource_Hyper_Link_Tool_Tip")); //$NON-NLS-1$
		
		fEditDataSourceButton = getWidgetFactory().createButton(parent, Messages.getString("SqlStatementSection.Edit_Data_Source_Button"),  //$NON-NLS-1$
				SWT.PUSH);
		fEditDataSourceButton.setToolTipText(Messages.getString("DataSourceStatementSection.Datasource_Edit_Button_Tool_Tip"));		 //$NON-NLS-1$
		
		// layout
		GridData labelGridData = new GridData(); 
		labelGridData.horizontalAlignment = GridData.BEGINNING;
		dataSourceLabel.setLayoutData(labelGridData);
		GridData textGridData = new GridData(); 
		// END alignment pushes the hyperlink to the right edge of its cell, next to the button.
		textGridData.horizontalAlignment = GridData.END;
		fDataSourceHyperLink.setLayoutData(textGridData);
		GridData button1GridData = new GridData(); 
		button1GridData.horizontalAlignment = GridData.BEGINNING;
		fEditDataSourceButton.setLayoutData(button1GridData);
	}
	
	private void createResultSetRefControls(Composite parent) {
		Label setRefLabel = wf.createLabel(parent, Messages.getString("SqlStatementSection.Result_Set_References_Label")); //$NON-NLS-1$
		
		fSetRefHyperLink = wf.createHyperlink(parent, InfoserverUIConstants.LABEL_TEXT_NO_VALUE, SWT.NONE);
		fSetRefHyperLink.setToolTipText(Messages.getString("SqlStatementSection.Result_Set_Reference_Hyper_Link_Tool_Tip")); //$NON-NLS-1$
		
		fEditResultSetRefsButton = wf.createButton(parent, 
				Messages.getString("SqlStatementSection.Edit_Set_Reference_Button"),  //$NON-NLS-1$
				SWT.PUSH);
		fEditResultSetRefsButton.setToolTipText(Messages.getString("SqlStatementSection.Result_Set_Reference_Edit_Button_Tool_Tip"));		 //$NON-NLS-1$
		
		// layout
		GridData labelGridData = new GridData(); 
		labelGridData.horizontalAlignment = GridData.BEGINNING;
		setRefLabel.setLayoutData(labelGridData);
		GridData textGridData = new GridData(); 
		textGridData.horizontalAlignment = GridData.END;
		fSetRefHyperLink.setLayoutData(textGridData);
		GridData buttonGridData = new GridData(); 
		buttonGridData.horizontalAlignment = GridData.BEGINNING;
		fEditResultSetRefsButton.setLayoutData(buttonGridData);
	}

	private void createEditor(Composite parent) {
		// The subclass sends editor commands through this section's wrapInShowContextCommand, like
		// the wizard commands, and binds the text to the body feature of TSqlSnippetStatement.
		fEditorControls = new EmbeddedSqlEditorControls(getCommandFramework(), wf) {
			@Override
			protected Command wrapInShowContextCommand(Command command) {
				return SqlStatementSection.this.wrapInShowContextCommand(command);
			}		
			@Override
			protected EStructuralFeature getBodyFeature() {
				return DmaPackage.eINSTANCE.getTSqlSnippetStatement_Body();
			}
		};		
		fEditorControls.createControls(parent);
		// Configured for a snippet: the set-reference life cycle is hidden and output parameters
		// are allowed.
		fEditorControls.showSetRefLifeCycle(false);
		fEditorControls.allowOutputParameter(true);
	}
				
	private void createListeners() {
		createHyperLinkListeners();
		createEditResultSetButtonListener();
		createDataSourceControlListeners();
	}
	
	private void createDataSourceControlListeners() {
		
		fEditDataSourceButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// do nothing
			}
			public void widgetSelected(SelectionEvent e) {
				DataSourceDefinitionWizard w = new DataSourceDefinitionWizard(getDataSource(), getInputStatement());
				// On cancel, or when the wizard yields no data source, the model and label stay
				// untouched.
				if (DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), w) == 
					Dialog.CANCEL) {
					return;
				}
				TUseDataSource ds = w.getDataSource();
				if (ds == null) {
					return;
				}
				
				SetDataSourceForSqlStatementCommand cmd = new SetDataSourceForSqlStatementCommand((TSqlSnippetStatement)
						getInputStatement(), ds);
				// The label is updated right after the command runs, so it does not wait for the
				// next refresh.
				getCommandFramework().execute(wrapInShowContextCommand(cmd));
				updateDataSourceLabel();	
			}
		});
		
		fDataSourceHyperLink.addHyperlinkListener(new IHyperlinkListener() {
			public void linkEntered(HyperlinkEvent e) {
				// simply ignore
			}
			public void linkExited(HyperlinkEvent e) {
				// simply ignore
			}
			public void linkActivated(HyperlinkEvent e) {
				
				TUseDataSource ds = getDataSource();
				if (ds == null) {
					return;
				}
				
				// Nothing happens if no variable in the process matches the data source's variable
				// name.
				BPELVariable foundVar = DmaUIUtil.getVariableForName(getProcess(), ds.getVariable());
				if (foundVar != null) {
					EditPart part = null;
					// If the variable has no registered edit part, one is created from the factory
					// with the process's edit part as context, so selectModelObject always
					// receives a part.
					part = (EditPart) getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(foundVar);
					
					if (part == null) {
						part = (EditPart) getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(getProcess());
						part = getBPELEditor().getGraphicalViewer().getEditPartFactory()
								.createEditPart(part, foundVar);	
					}
					
					getBPELEditor().selectModelObject(part);
				}		
			}
		});
	}
		
	private void createEditResultSetButtonListener()
	{
		fEditResultSetRefsButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// do nothing
			}
			public void widgetSelected(SelectionEvent e) {
				
				// The command is executed only on OK; the statement is also passed through
				// setInputStatement after construction.
				ResultSetReferencesWizard w = new ResultSetReferencesWizard(getInputStatement());
				w.setInputStatement((TSqlSnippetStatement)getInputStatement());
				if (DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), w) == 
					Dialog.OK) {
					getCommandFramework().execute(wrapInShowContextCommand(w.getWizardCommand()));
				} 
		
				updataSetReferencesLabel();
			}
		});
	}
	
	private void createHyperLinkListeners() {
		
		fSetRefHyperLink.addHyperlinkListener(new IHyperlinkListener() {
			
			public void linkEntered(HyperlinkEvent e) {
				// simply ignore it			
			}
			public void linkExited(HyperlinkEvent e) {
				// simply ignore it
			}
			public void linkActivated(HyperlinkEvent e) {
				
				// Only the first reference is followed; with more than one reference the link is
				// disabled by updataSetReferencesLabel, so this runs with exactly one.
				EList refs = ((TSqlSnippetStatement)getInputStatement()).getResultSetReference();
				if (refs.size() > 0) {
					TResultSetReference r = (TResultSetReference) refs.get(0);
					BPELVariable foundVar = DmaUIUtil.getVariableForName(getProcess(), r.getVariable());
					if (foundVar != null) {
						EditPart part = null;
						part = (EditPart) getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(foundVar);
						
						if (part == null) {
							part = (EditPart) getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(getProcess());
							part = getBPELEditor().getGraphicalViewer().getEditPartFactory()
									.createEditPart(part, foundVar);	
						}
						
						getBPELEditor().selectModelObject(part);
					}		
				}
			}
		});
		
	}
	
	/**
	 * Sets the input to the editor.
	 */
	public void refreshEditor() {
		// The same input object is passed twice, once as the generic statement and once as its
		// TSqlSnippetStatement cast.
		TSqlSnippetStatement sqlStatement = (TSqlSnippetStatement)getInputStatement();
		fEditorControls.setInput(getInputStatement(), sqlStatement);
	}
		
	@Override
	public void refresh() {
		// The labels and editor read getInputStatement after the superclass refresh has run; focus
		// then goes to the data source edit button.
		super.refresh();
		updateDataSourceLabel();
		updataSetReferencesLabel();
		refreshEditor();
		fEditDataSourceButton.setFocus();
	}
			
	/**
	 * Builds the label from the set parts: variable "DS", part null, query "q" gives "DS/q". A
	 * null variable shows the no-value text and disables the link, even if part or query are set.
	 */
	private void updateDataSourceLabel()
	{
		TUseDataSource ds = getDataSource();
		
		String labelToDisplay;
		if (ds == null || ds.getVariable() == null) {
			labelToDisplay = InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
			fDataSourceHyperLink.setEnabled(false);
		} else {
			labelToDisplay = ""; //$NON-NLS-1$
			if (ds.getVariable() != null) {
				labelToDisplay += ds.getVariable();
			}
			if (ds.getPart() != null) {
				labelToDisplay += "/" + ds.getPart(); //$NON-NLS-1$
			}
			if (ds.getQuery() != null) {
				labelToDisplay += "/" + ds.getQuery(); //$NON-NLS-1$
			}	
			fDataSourceHyperLink.setEnabled(true);
		}
		
		fDataSourceHyperLink.setText(labelToDisplay);
		// Re-laying out the parent lets the grid cell resize to the new text length.
		fDataSourceHyperLink.getParent().layout();
	}
	
	/**
	 * Sets the current label on the hyper link for the result set references.
	 */
	protected void updataSetReferencesLabel()
	{
		// Zero references show the no-value text and disable the link; one shows its variable name
		// and enables it; three show the One_Of_Label message formatted with "3" and disable it,
		// because the link can navigate to only one variable.
		EList refs = ((TSqlSnippetStatement)getInputStatement()).getResultSetReference();	
		
		int index = refs.size();
		
		String labelToDisplay = null;
		if (index == 0) {
			labelToDisplay = InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
			fSetRefHyperLink.setEnabled(false);
		} else if (index == 1) {
			labelToDisplay = ((TResultSetReference)refs.get(0)).getVariable();
			fSetRefHyperLink.setEnabled(true);
		} else {
			Object[] tokens = new Object[] { String.valueOf(index) };
			labelToDisplay = MessageFormat.format(Messages.getString("SqlStatementSection.One_Of_Label"), tokens); //$NON-NLS-1$
			fSetRefHyperLink.setEnabled(false);
		}		
		fSetRefHyperLink.setText(labelToDisplay);
		fSetRefHyperLink.getParent().layout();
	}
	
	/**
	 * Throws ClassCastException if the input is not a TSqlSnippetStatement; the result may be null
	 * when no data source is defined.
	 */
	private TUseDataSource getDataSource() {
		return ((TSqlSnippetStatement)getInputStatement()).getDataSource();
	}

	/**
	 * Each lifecycle call runs the superclass first, then the same call on the embedded editor.
	 */
	public void aboutToBeShown() {
		super.aboutToBeShown();
		fEditorControls.aboutToBeShown();
	}
	
	public void aboutToBeHidden() {
		super.aboutToBeHidden();
		fEditorControls.aboutToBeHidden();
	}
	
	/**
	 * The editor restores its own part of the user context after the section does.
	 */
	public void restoreUserContext(Object context) {
		super.restoreUserContext(context);
		fEditorControls.restoreUserContext(context);
	}

	@Override
	protected String getDescriptionLabel() {
		return Messages.getString("SqlStatementSection.Description_Label"); //$NON-NLS-1$
	}
}
