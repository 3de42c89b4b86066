/*
 * Builds and maintains a property-sheet section for an SQL snippet statement: a data-source row
 * and a result-set-reference row, each with a label, a hyperlink and an edit button, and an
 * embedded SQL editor filling the space below. createStatementClient must run first, because it
 * creates every widget and listener that refresh and the lifecycle methods later use. Edits made
 * in the two wizards are wrapped in a show-context command, run through the command framework, and
 * followed by recomputing the matching hyperlink text from the model. Each hyperlink selects the
 * referenced BPEL variable in the graphical editor, and refresh re-reads the input statement into
 * the labels and the editor.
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
import com.ibm.is.bpel.ui.testsql.SQLTestUtil;
import com.ibm.is.bpel.ui.testsql.SqlBodyStatementCreator;
import com.ibm.is.bpel.ui.testsql.TestSqlWizard;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.wizards.DataSourceDefinitionWizard;
import com.ibm.is.bpel.ui.wizards.ResultSetReferencesWizard;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.ui.WBIUIUtils;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import java.text.MessageFormat;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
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
 * Every use of the input statement casts it to TSqlSnippetStatement, so this section only works
 * when its input statement is of that type.
 */
public class SqlStatementSection extends StatementPropertySection {

  public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n"
    + "5724-I66\n"
    + "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n"
    + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"
    .intern(); //$NON-NLS-1$

  
  /**
   * Shows the variable of the result-set reference and is enabled only when the statement has
   * exactly one reference.
   */
  private Hyperlink fSetRefHyperLink;
  
  /**
   * Shows the data source as variable/part/query and is disabled while the data source or its
   * variable is unset.
   */
  private Hyperlink fDataSourceHyperLink;

  private Button fEditResultSetRefsButton;
  
  private Button fEditDataSourceButton;
  
  /**
   * Embedded SQL editor; this section forwards the show, hide and restore-context lifecycle calls
   * to it.
   */
  private EmbeddedSqlEditorControls fEditorControls;
  
  /* (non-Javadoc)
   * @see com.ibm.is.bpel.ui.properties.StatementPropertySection#createStatementClient(org.eclipse.swt.widgets.Composite)
   */
  protected void createStatementClient(Composite parent) {
    Composite mainComposite = createFlatFormComposite(parent);
    Composite controls = createFlatFormComposite(mainComposite);
    Composite editorComposite = wf.createComposite(mainComposite);
    // Three columns match the label, hyperlink and button that each create*Controls method adds,
    // so each of those calls fills exactly one grid row.
    GridLayout controlsLayout = new GridLayout(3, false);
    controlsLayout.marginHeight = 0;
    controlsLayout.marginWidth = 0;
    controls.setLayout(controlsLayout);
    
    createDataSourceControls(controls);
    createResultSetRefControls(controls);
    editorComposite.setLayout(new FillLayout());
    createEditor(editorComposite);
    
    // Controls sit across the top; the editor is attached 4 pixels below them and stretched to the
    // bottom and both sides, so it takes all remaining height.
    FlatFormData ffd = new FlatFormData();
    ffd.left = new FlatFormAttachment(0, 0);
    ffd.top = new FlatFormAttachment(0, 0);
    ffd.right = new FlatFormAttachment(100, 0);
    controls.setLayoutData(ffd);
    
    ffd = new FlatFormData();
    ffd.left = new FlatFormAttachment(0, 0);
    ffd.top = new FlatFormAttachment(controls, 4);
    ffd.right = new FlatFormAttachment(100, 0);
    ffd.bottom = new FlatFormAttachment(100, 0);
    editorComposite.setLayoutData(ffd);
    // Listeners are attached last, because they reference the hyperlink and button fields that the
    // preceding calls assign.
    createListeners();

    // Separate help contexts let F1 inside the SQL editor show different help from the rest of the
    // section.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.PropertySections_SQLSnippet"); //$NON-NLS-1$
    PlatformUI.getWorkbench().getHelpSystem().setHelp(editorComposite, "com.ibm.is.bpel.ui.PropertySections_SQLSnippet_StatementEditor"); //$NON-NLS-1$
  }

  private void createDataSourceControls(Composite parent) {
    Label dataSourceLabel = wf.createLabel(parent, Messages.getString("DataSourceStatementSection.Datasource_Label")); //$NON-NLS-1$
    // Starts with the no-value text; updateDataSourceLabel replaces it and sets the enabled state
    // on each refresh.
    fDataSourceHyperLink = getWidgetFactory() .createHyperlink(parent, InfoserverUIConstants.LABEL_TEXT_NO_VALUE, SWT.NONE);
    fDataSourceHyperLink.setToolTipText(Messages.getString("SqlStatementSection.Result_DataSource_Hyper_Link_Tool_Tip")); //$NON-NLS-1$
    fEditDataSourceButton = getWidgetFactory().createButton(parent, Messages.getString("SqlStatementSection.Edit_Data_Source_Button"), SWT.PUSH); //$NON-NLS-1$
    fEditDataSourceButton.setToolTipText(Messages.getString("DataSourceStatementSection.Datasource_Edit_Button_Tool_Tip")); //$NON-NLS-1$

    GridData gd = new GridData();
    gd.horizontalAlignment = GridData.BEGINNING;
    dataSourceLabel.setLayoutData(gd);
    gd = new GridData();
    gd.horizontalAlignment = GridData.END;
    fDataSourceHyperLink.setLayoutData(gd);
    gd = new GridData();
    gd.horizontalAlignment = GridData.BEGINNING;
    fEditDataSourceButton.setLayoutData(gd);
  }

  private void createResultSetRefControls(Composite parent) {
    Label setRefLabel = wf.createLabel(parent, Messages.getString("SqlStatementSection.Result_Set_References_Label")); //$NON-NLS-1$
    fSetRefHyperLink = wf.createHyperlink(parent, InfoserverUIConstants.LABEL_TEXT_NO_VALUE, SWT.NONE);
    fSetRefHyperLink.setToolTipText(Messages.getString("SqlStatementSection.Result_Set_Reference_Hyper_Link_Tool_Tip")); //$NON-NLS-1$
    fEditResultSetRefsButton = wf.createButton(parent, Messages.getString("SqlStatementSection.Edit_Set_Reference_Button"), SWT.PUSH); //$NON-NLS-1$
    fEditResultSetRefsButton.setToolTipText(Messages.getString("SqlStatementSection.Result_Set_Reference_Edit_Button_Tool_Tip")); //$NON-NLS-1$

    GridData gd = new GridData();
    gd.horizontalAlignment = GridData.BEGINNING;
    setRefLabel.setLayoutData(gd);
    gd = new GridData();
    gd.horizontalAlignment = GridData.END;
    fSetRefHyperLink.setLayoutData(gd);
    gd = new GridData();
    gd.horizontalAlignment = GridData.BEGINNING;
    fEditResultSetRefsButton.setLayoutData(gd);
  }


  private void createEditor(Composite parent) {
    // The anonymous subclass ties the generic editor to this section: its commands go through this
    // section's show-context wrapping, it edits the snippet's body feature, and its Test action
    // opens the SQL test wizard.
    fEditorControls = new EmbeddedSqlEditorControls(getCommandFramework(), wf) {

      protected Command wrapInShowContextCommand(Command command) {
        return SqlStatementSection.this.wrapInShowContextCommand(command);
      }

      protected EStructuralFeature getBodyFeature() {
        return DmaPackage.eINSTANCE.getTSqlSnippetStatement_Body();
      }

      protected void handleTestPressed() {
        // Path is the process name, a slash, then the statement name, e.g. a process "Orders" with
        // statement "Select1" gives "Orders/Select1".
        String path = SqlStatementSection.this.getBPELEditor().getProcess().getName()+"/"+SQLTestUtil.getStatementName(SqlStatementSection.this.getInput()); //$NON-NLS-1$
        TestSqlWizard wizard = new TestSqlWizard(new SqlBodyStatementCreator(SqlStatementSection.this.getBPELEditor(),
          ((TSqlSnippetStatement)SqlStatementSection.this.getInputStatement()).getBody()),path);
        WBIUIUtils.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
      }
    };
    
    fEditorControls.createControls(parent);
    // The set-reference life-cycle controls are hidden and output parameters are allowed for
    // snippet statements.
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
      public void widgetSelected(SelectionEvent e) {
        // The wizard is seeded with the current data source, which may be null, and with the
        // statement being edited.
        DataSourceDefinitionWizard wizard = new DataSourceDefinitionWizard(getDataSource(), getInputStatement());
        int result = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        // Cancel, or a wizard that yields no data source, leaves the model untouched.
        if (result == Window.CANCEL) {
          return;
        }
        // use data source from wizard and set it as value to statement
        TUseDataSource dataSource = wizard.getDataSource();
        if (dataSource == null) {
          return;
        }
        Command command = new SetDataSourceForSqlStatementCommand((TSqlSnippetStatement)getInputStatement(), dataSource);
        // The label is updated right away rather than waiting for the next refresh, so the new
        // value shows as soon as the command runs.
        getCommandFramework().execute(wrapInShowContextCommand(command));
        updateDataSourceLabel();
      }
      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });
    
    fDataSourceHyperLink.addHyperlinkListener( new IHyperlinkListener () {

      public void linkEntered(HyperlinkEvent e) {  
      }
      
      public void linkExited(HyperlinkEvent e) {        
      }

      public void linkActivated(HyperlinkEvent e) {
        // Without a data source there is no variable to navigate to.
        TUseDataSource ds = getDataSource();
        if (ds == null) {
          return;
        }
        BPELVariable variableForName = DmaUIUtil.getVariableForName(getProcess(), ds.getVariable());
        if (variableForName != null) {
          EditPart editPart = null;
          // Uses the existing edit part for the variable when the viewer has one; otherwise
          // creates one with the process's edit part as parent, so selectModelObject always gets a
          // part to select.
          editPart = (EditPart) getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(variableForName);
          if (editPart == null) {
            EditPart rootEditPart = (EditPart)getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(getProcess());
            editPart = getBPELEditor().getGraphicalViewer().getEditPartFactory().createEditPart(rootEditPart, variableForName);
          }
          getBPELEditor().selectModelObject(editPart);
        }
      }
    });  


  }

  private void createEditResultSetButtonListener() {
    fEditResultSetRefsButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        ResultSetReferencesWizard wizard = new ResultSetReferencesWizard(getInputStatement());
        wizard.setInputStatement((TSqlSnippetStatement)getInputStatement());
        int wizardResult = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        // Only OK runs the wizard's command, but the label is recomputed in every case.
        if (wizardResult == Window.OK) {
          getCommandFramework().execute(wrapInShowContextCommand(wizard.getWizardCommand()));
        }
        updataSetReferencesLabel();
      }

      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });
  }

  private void createHyperLinkListeners() {
    fSetRefHyperLink.addHyperlinkListener(new IHyperlinkListener() {

      public void linkActivated(HyperlinkEvent e) {        
        // Only the first reference is navigated; updataSetReferencesLabel disables this link
        // unless there is exactly one, so the first is then the only one.
        EList setRefs = ((TSqlSnippetStatement)getInputStatement()).getResultSetReference();
        int setRefCount = setRefs.size();
        if (setRefCount > 0) {
          TResultSetReference resultSetRef = (TResultSetReference)setRefs.get(0);
          BPELVariable variableForName = DmaUIUtil.getVariableForName(getProcess(), resultSetRef.getVariable());
          if (variableForName != null) {
            EditPart editPart = null;
            editPart = (EditPart) getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(variableForName);
            if (editPart == null) {
              EditPart rootEditPart = (EditPart)getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(getProcess());
              editPart = getBPELEditor().getGraphicalViewer().getEditPartFactory().createEditPart(rootEditPart, variableForName);
            }
            getBPELEditor().selectModelObject(editPart);
          }
        }
      }

      public void linkEntered(HyperlinkEvent e) {
      }

      public void linkExited(HyperlinkEvent e) {
      }
    });
  }
  
  /**
   * The same statement is passed twice, once as the generic input and once typed as a snippet
   * statement.
   */
  public void refreshEditor() {
    TSqlSnippetStatement snippetStatement = (TSqlSnippetStatement)getInputStatement();
    fEditorControls.setInput(getInputStatement(), snippetStatement);
  }
  
  /**
   * Labels and the editor are rebuilt from the model after the superclass refresh, and focus then
   * moves to the edit-data-source button.
   */
  public void refresh() {
    super.refresh();
    /*
     * update dataSource hyper link
     */
    updateDataSourceLabel();
    /*
     * update result set references hyper link
     */
    updataSetReferencesLabel();
    refreshEditor();
    fEditDataSourceButton.setFocus();
  }

  private void updateDataSourceLabel() {
    TUseDataSource dataSource = getDataSource();
    String label = InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
    // Text is built only when a variable is set; e.g. variable "dbVar", part "conn" and no query
    // give "dbVar/conn", while a part without a variable still shows the no-value text.
    if (dataSource != null && dataSource.getVariable() != null) {
      label = ""; //$NON-NLS-1$
      if (dataSource.getVariable() != null) {
        label = label + dataSource.getVariable();
      }
      if (dataSource.getPart() != null) {
        label = label + "/" + dataSource.getPart(); //$NON-NLS-1$
      }
      if (dataSource.getQuery() != null) {
        label = label + "/" + dataSource.getQuery(); //$NON-NLS-1$
      }
      fDataSourceHyperLink.setEnabled(true);
    } else {
      fDataSourceHyperLink.setEnabled(false);
    }
    fDataSourceHyperLink.setText(label);
    // Re-layout is needed because the new text can change the hyperlink's width within the grid
    // row.
    fDataSourceHyperLink.getParent().layout();
  }

  /**
   * Three cases: no references give the no-value text with the link disabled; one reference shows
   * its variable with the link enabled; more, e.g. 3, fill the "one of" message with "3" and
   * disable the link, since navigation would be ambiguous.
   */
  protected void updataSetReferencesLabel() {
    EList setRefs = ((TSqlSnippetStatement)getInputStatement()).getResultSetReference();
    int setRefCount = setRefs.size();
    String label = null;
    if (setRefCount == 0) {
      label = InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
      fSetRefHyperLink.setEnabled(false);
    } else if (setRefCount == 1) {
      label = ((TResultSetReference)setRefs.get(0)).getVariable();
      fSetRefHyperLink.setEnabled(true);
    } else {
      // more than one set references
      label = MessageFormat.format(Messages.getString("SqlStatementSection.One_Of_Label"), //$NON-NLS-1$
          new Object[]{String.valueOf(setRefCount)});
      fSetRefHyperLink.setEnabled(false);
    }
   
    fSetRefHyperLink.setText(label);
    fSetRefHyperLink.getParent().layout();
  }
  
  /**
   * Returns the statement's data source, which may be null; callers check for that before use.
   */
  private TUseDataSource getDataSource() {
    return ((TSqlSnippetStatement)getInputStatement()).getDataSource();
  }

  public void aboutToBeShown() {
    super.aboutToBeShown();
    fEditorControls.aboutToBeShown();
  }

  public void aboutToBeHidden() {
    super.aboutToBeHidden();
    fEditorControls.aboutToBeHidden();
  }

  public void restoreUserContext(Object context) {
    super.restoreUserContext(context);
    fEditorControls.restoreUserContext(context);
  }

	/**
	 * Supplies the section's description text from the message bundle.
	 */
	protected String getDescriptionLabel() {
		return Messages.getString("SqlStatementSection.Description_Label");
	}

}
