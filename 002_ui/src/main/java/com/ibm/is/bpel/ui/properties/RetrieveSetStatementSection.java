/*
 * Builds a properties view section where the user picks the source and target variables of a
 * RETRIEVE SET statement from two filtered variable trees and edits the SQL query that fills the
 * source. A source-tree selection becomes a command immediately, inside a selection listener. That
 * listener asks for confirmation before replacing a query that no longer looks like the generated
 * default. A target-tree selection instead goes through a ChangeHelper that builds a set-target
 * command. refresh pushes model state back into both trees, under non-user-change guards (the
 * fNonUserChange flag for the source, the helper's start/finish calls for the target) so
 * programmatic selection is not taken as an edit. An EMF adapter on the statement and the process
 * variables updates the labels or refreshes the whole section, and the query editor's expanded
 * state is saved and restored as user context.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetSource;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetTarget;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.SetMaterializationSourceCommand;
import com.ibm.is.bpel.ui.commands.SetMaterializationTargetCommand;
import com.ibm.is.bpel.ui.commands.SetQueryForRetrieveSourceCommand;
import com.ibm.is.bpel.ui.commands.SetVariableForRetrieveSourceCommand;
import com.ibm.is.bpel.ui.statementeditor.EmbeddedSqlEditorControls;
import com.ibm.is.bpel.ui.testsql.SQLTestUtil;
import com.ibm.is.bpel.ui.testsql.SqlBodyStatementCreator;
import com.ibm.is.bpel.ui.testsql.TestSqlWizard;
import com.ibm.is.bpel.ui.util.II4BPELVariableTreeContentProvider;
import com.ibm.is.bpel.ui.util.TypeFilter;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.wbit.bpel.BPELFactory;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Variables;
import com.ibm.wbit.bpel.ui.commands.AddVariableCommand;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.wbit.ui.WBIUIUtils;
import com.ibm.wbit.visual.utils.details.ChangeHelper;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;
import com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A properties view section to edit the source and target of a RETRIEVE SET.  
 */
public class RetrieveSetStatementSection extends StatementPropertySection
{

  public final static String COPYRIGHT =
    "\n\nLicensed Material - Property of IBM\n" +
    "5724-I66\n" +
    "© Copyright IBM Corporation 2006 - All Rights Reserved.\n" +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();

  private Tree fSourceTree;
  private Tree fTargetTree;
  private TreeViewer fSourceViewer;
  private TreeViewer fTargetViewer;
  /**
   * Each tree has its own content provider, because getSelectedVariableObject,
   * getSelectedPartObject and expandAndSelect are always called on the provider that belongs to
   * the viewer in question.
   */
  private II4BPELVariableTreeContentProvider fProviderForSource;
  private II4BPELVariableTreeContentProvider fProviderForTarget;
  /**
   * Watches fTargetTree; its createApplyCommand turns the current target selection into a
   * SetMaterializationTargetCommand, and its restoreOldState puts the model's target back into the
   * tree.
   */
  private ChangeHelper fChangeHelperForTargetTree;
  private Button fNewButton;
  /**
   * Shows the current source selection as "variable" or "variable/part" next to the Source
   * caption; fTargetValue does the same for the target.
   */
  private Label fSourceValue;
  private Label fTargetValue;
  private EmbeddedSqlEditorControls fEditorControls;
  /**
   * True while code sets the source viewer's input or selection, so the selection listener returns
   * early instead of issuing commands or opening the confirmation dialog. The target tree uses the
   * change helper's startNonUserChange/finishNonUserChange for the same purpose.
   */
  private boolean fNonUserChange;
  private Section fQuerySection;
  /**
   * The source listener compares the editor's query text to this string to tell whether the query
   * is still the generated one; its fixed text mirrors the two CDATA pieces that createDefaultBody
   * writes around the set reference.
   */
  private static final String DEFAULT_QUERY = "SELECT * FROM #"+ 
      Messages.getString("RetrieveSetStatementSection.DefaultSetRefDisplayName") +
      "# WHERE 0=0";
  
  protected void createStatementClient(Composite parent)
  {
    // Must run before createTargetControls, which calls startListeningTo on
    // fChangeHelperForTargetTree; without it that field would still be null.
    createChangeHelpers();
    
    // A GridLayout container stacks the top composite (caption row plus the two trees) above the
    // query composite.
    Composite container = wf.createComposite(parent);
    GridLayout layout = new GridLayout();

    container.setLayout(layout);

    // composite for the label, source tree and target tree
    Composite topComposite = createFlatFormComposite(container);
   
    Composite labelComposite = createFlatFormComposite(topComposite);
    Composite sourceComposite = createFlatFormComposite(topComposite);
    Composite targetComposite = createFlatFormComposite(topComposite);

    // composite for the the query section
    Composite queryComposite = wf.createComposite(container);
    queryComposite.setLayout(new FillLayout());
    
    // The top composite grabs the remaining vertical space; the query composite below only fills
    // horizontally.
    GridData data = new GridData(GridData.FILL_BOTH |
        GridData.VERTICAL_ALIGN_FILL |
        GridData.GRAB_VERTICAL);
    topComposite.setLayoutData(data);
    
    FlatFormData formData;

    formData = new FlatFormData();
    formData.left = new FlatFormAttachment(0, 0);
    formData.right = new FlatFormAttachment(100, 0);
    formData.top = new FlatFormAttachment(0, 0);    
    
    labelComposite.setLayoutData(formData);
    
    queryComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                    
    // The source area ends 5 pixels before the middle and the target area starts 5 pixels after
    // it, leaving a 10 pixel gap; both start 4 pixels below the caption row.
    formData = new FlatFormData();
    formData.left = new FlatFormAttachment(0, 0);
    formData.top = new FlatFormAttachment(labelComposite, 4);
    formData.right = new FlatFormAttachment(50, -5);
    formData.bottom = new FlatFormAttachment(100, 0);
    
    sourceComposite.setLayoutData(formData);
    
    formData = new FlatFormData();
    formData.left = new FlatFormAttachment(50, 5);
    formData.top = new FlatFormAttachment(labelComposite, 4);
    formData.right = new FlatFormAttachment(100, 0);     
    formData.bottom = new FlatFormAttachment(100, 0);
      
    targetComposite.setLayoutData(formData);
          
    createLabelControls(labelComposite);    
    createSourceControls(sourceComposite);
    createTargetControls(targetComposite);
    createQueryControls(queryComposite);
    // The listeners are attached only after the controls exist, because they reference fNewButton,
    // fSourceViewer, fTargetViewer and fEditorControls.
    createButtonListener();
    
    createSelectionListeners();
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, 
        "com.ibm.is.bpel.ui.PropertySections_RetrieveSet");
    PlatformUI.getWorkbench().getHelpSystem().setHelp(queryComposite, 
        "com.ibm.is.bpel.ui.PropertySections_RetrieveSet_Query");
  }

  /**
   * Lays out one caption row: Source caption and value at the left, Target caption and value
   * starting at 50% plus 5 pixels (the same left edge as the target tree), and the new-variable
   * button pinned to the right edge.
   */
  private void createLabelControls(Composite container)
  {
    Label label = getWidgetFactory().createLabel(container, Messages.getString("RetrieveSetStatementSection.Source_Label"));
    fSourceValue = wf.createLabel(container, "");

    Label label2 = getWidgetFactory().createLabel(container, Messages.getString("RetrieveSetStatementSection.Target_Label"));
    fTargetValue = wf.createLabel(container, "");

    fNewButton =
      getWidgetFactory().createButton(container, Messages.getString("RetrieveSetStatementSection.New_Variable_Button_Text"), SWT.PUSH);
    fNewButton.setToolTipText(Messages.getString("RetrieveSetStatementSection.New_Variable_Button_Tool_Tip"));

    FlatFormData formData = new FlatFormData();
    formData.left = new FlatFormAttachment(0, 0);
    formData.top = new FlatFormAttachment(0, 6);
    label.setLayoutData(formData);

    formData = new FlatFormData();
    formData.left = new FlatFormAttachment(label, 5);
    formData.top = new FlatFormAttachment(0, 6);
    fSourceValue.setLayoutData(formData);
    
    formData = new FlatFormData();
    formData.left = new FlatFormAttachment(50, 5);
    formData.top = new FlatFormAttachment(0, 6);
    label2.setLayoutData(formData);

    formData = new FlatFormData();
    formData.left = new FlatFormAttachment(label2, 5);
    formData.top = new FlatFormAttachment(0, 6);
    fTargetValue.setLayoutData(formData);

    formData = new FlatFormData();
    formData.right = new FlatFormAttachment(100, 0);
    formData.top = new FlatFormAttachment(0, 0);
    // Button width comes from BPELUtil.calculateButtonWidth for this button with 60 as the
    // argument.
    formData.width = BPELUtil.calculateButtonWidth(fNewButton, 60);

    fNewButton.setLayoutData(formData);
  }

  /**
   * Puts the embedded SQL editor into a collapsible twistie section below the trees.
   */
  private void createQueryControls(final Composite composite)
  {
    fQuerySection =
      wf.createSection(composite, Section.TITLE_BAR | Section.DESCRIPTION | Section.FOCUS_TITLE | Section.TWISTIE);
    
    fQuerySection.addExpansionListener(new IExpansionListener() { 
      public void expansionStateChanging(ExpansionEvent e)
      {
      }      
      public void expansionStateChanged(ExpansionEvent e)
      {
        // Expanding or collapsing changes the query area's height, so the grandparent of the query
        // composite is laid out again to pass the new size up the hierarchy.
        composite.getParent().getParent().layout();
      }      
    });
    
    fQuerySection.setEnabled(true);
    
    fQuerySection.setText(Messages.getString("RetrieveSetStatementSection.QuerySectionLabel"));
    fQuerySection.setDescription(Messages
        .getString("RetrieveSetStatementSection.QuerySectionDescription"));

    Composite editorControlsparent = wf.createComposite(fQuerySection);
    editorControlsparent.setLayout(new FillLayout());
    // The anonymous subclass ties the editor to this section: its commands are wrapped with the
    // section's show-context wrapper, and edits go to the body feature of TRetrieveSetSource.
    fEditorControls = new EmbeddedSqlEditorControls(getCommandFramework(), wf) {

      protected Command wrapInShowContextCommand(Command command)
      {
        return RetrieveSetStatementSection.this.wrapInShowContextCommand(command);
      }

      protected EStructuralFeature getBodyFeature()
      {
        return DmaPackage.eINSTANCE.getTRetrieveSetSource_Body();
      }

      protected void handleTestPressed()
      {
        TRetrieveSetStatement retrieveSet = (TRetrieveSetStatement) RetrieveSetStatementSection.this.getInputStatement();        
        TRetrieveSetSource from = retrieveSet.getFrom();
        // With no source or no body yet, a fresh empty TSqlBody is used, so the test wizard still
        // opens instead of failing.
        TSqlBody body = from != null ? from.getBody() : null;
        if (body == null)
          body = DmaFactory.eINSTANCE.createTSqlBody();
       
        // The wizard title is "processName/statementName".
        String title = RetrieveSetStatementSection.this.getBPELEditor().getProcess().getName() + "/" +  //$NON-NLS-1$
                       SQLTestUtil.getStatementName(RetrieveSetStatementSection.this.getInput());
        TestSqlWizard wizard = 
          new TestSqlWizard(
              new SqlBodyStatementCreator(RetrieveSetStatementSection.this.getBPELEditor(), body), title);
        WBIUIUtils.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);

      }

    };

    fEditorControls.createControls(editorControlsparent);

    // Set-reference lifecycle options and output parameters are hidden for this statement's query.
    fEditorControls.showSetRefLifeCycle(false);
    fEditorControls.allowOutputParameter(false);

    fQuerySection.setClient(editorControlsparent);
  }

  /**
   * Builds the target tree filling its whole composite, backed by its own content provider and
   * label provider.
   */
  private void createTargetControls(Composite container)
  {
    fTargetTree = getWidgetFactory().createTree(container, SWT.NONE);
    fTargetTree.setToolTipText(Messages.getString("RetrieveSetStatementSection.TargetListToolTip"));
    FlatFormData formData = new FlatFormData();
    formData.left = new FlatFormAttachment(0, 0);
    formData.top = new FlatFormAttachment(0, 0);
    formData.bottom = new FlatFormAttachment(100, 0);
    formData.right = new FlatFormAttachment(100, 0);
    fTargetTree.setLayoutData(formData);

    fTargetViewer = new TreeViewer(fTargetTree);
    fProviderForTarget = new II4BPELVariableTreeContentProvider(false, false, true);
    fTargetViewer.setContentProvider(fProviderForTarget);
    fTargetViewer.setLabelProvider(new ModelTreeLabelProvider());
    // Filtered on SET_QUALIFIER, the same type qualifier the New button gives to variables it
    // creates, so a newly added variable can appear here.
    fTargetViewer.addFilter(new TypeFilter(InfoserverUIConstants.SET_QUALIFIER, false));
    fTargetViewer.setInput(getInputStatement());
    
    // From here on, user selection changes in the target tree are turned into model commands by
    // the change helper.
    fChangeHelperForTargetTree.startListeningTo(fTargetTree);    
    
  }

  private void createSourceControls(Composite container)
  {
    fSourceTree = getWidgetFactory().createTree(container, SWT.NONE);
    fSourceTree.setToolTipText(Messages.getString("RetrieveSetStatementSection.SourceList_ToolTip"));
    FlatFormData formData = new FlatFormData();
    formData.left = new FlatFormAttachment(0, 0);
    formData.top = new FlatFormAttachment(0, 0);
    formData.bottom = new FlatFormAttachment(100, 0);
    formData.right = new FlatFormAttachment(100, 0);
    fSourceTree.setLayoutData(formData);

    fSourceViewer = new TreeViewer(fSourceTree);
    fProviderForSource = new II4BPELVariableTreeContentProvider(false, false, true);
    fSourceViewer.setContentProvider(fProviderForSource);
    fSourceViewer.setLabelProvider(new ModelTreeLabelProvider());

    // The source tree is filtered on SET_REFERENCE_QUALIFIER, a different qualifier from the one
    // the target tree uses.
    fSourceViewer.addFilter(new TypeFilter(InfoserverUIConstants.SET_REFERENCE_QUALIFIER, false));
    fSourceViewer.setInput(getInputStatement());
  }

  private void createSelectionListeners()
  {
    // One listener serves both viewers and branches on the event source. Source changes are
    // committed here, while target changes are committed by the change helper and only update the
    // label here.
    ISelectionChangedListener listener = new ISelectionChangedListener() {

      public void selectionChanged(SelectionChangedEvent event)
      {
        Object source = event.getSource();
        if (source == fSourceViewer)
        {
          // don't handle selection changes made internally by
          // the tree in response to commands
          if (fNonUserChange)
            return;
            
          // get the variable name from the selection                
          IStructuredSelection selection = (IStructuredSelection)fSourceViewer.getSelection();                
          // The selection may yield no variable; variableName is then null and goes into the
          // commands and the default body unchanged.
          BPELVariable bpelVariable = (BPELVariable)fProviderForSource.getSelectedVariableObject(selection);                    
          String variableName = (bpelVariable != null)? bpelVariable.getName() : null;
          
          // get the current "from" value
          TRetrieveSetStatement retrieve = (TRetrieveSetStatement)getInputStatement();
          TRetrieveSetSource from = retrieve.getFrom();        
          
          // if there's no from value then create a new one
          if (from == null)
          {                       
            TRetrieveSetSource materialization = DmaFactory.eINSTANCE.createTRetrieveSetSource();               
            materialization.setVariable(variableName);        
            materialization.setBody(createDefaultBody(variableName));
            
            SetMaterializationSourceCommand command =                                                               
                new SetMaterializationSourceCommand(retrieve, materialization);
            
            getCommandFramework().execute(wrapInShowContextCommand(command));               
          }
          // if there is a "from" value, then we need to check if the query in the
          // UI looks familiar (to compare to what we would create below) and, if it looks familiar, 
          // then we go ahead and change it to the new variable.  If it doesn't look familiar, then we
          // show a dialog to ask the user for confirmation.
          else                             
          {
            // The dialog is shown when the body is missing, when the editor text differs from
            // DEFAULT_QUERY, or when the text matches but the body does not hold exactly one set
            // reference naming the current source variable. Example: source variable "A", default
            // text, one reference to "A" replaces silently; the same text with a reference to "B"
            // asks first.
            boolean verify = true;                                                 
            
            if (from.getBody() == null)
            {
              verify = true;          
            }
            else  
            {
              // check if the query in the UI is different from the default query 
              // that we would create
              String uiQuery = fEditorControls.getQuery();
              verify = !DEFAULT_QUERY.equals(uiQuery); 
              
              // if the query in the UI matches the default query that would be created,
              // then check if the variable name in the query is the same as the "from" value
              if (verify == false)
              {
                String oldVariableName = from.getVariable();
                List queryVariableNames = from.getBody().getSetReference();                        
                verify = true;
                if (queryVariableNames.size() == 1)
                {
                  TInputSetReference reference = (TInputSetReference)queryVariableNames.get(0);
                  if (reference != null && reference.getVariable() != null
                      && reference.getVariable().equals(oldVariableName))
                    verify = false;
                }
              }              
            }     
            
            // if we should verify with the user, then show a dialog asking them if its
            // OK to change the variable name                
            if (verify)
            {
              MessageDialog dialog = new MessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                  Messages.getString("RetrieveSetStatementSection.ChangeSourceDialogTitle"), null,
                  Messages.getString("RetrieveSetStatementSection.ChangeSourceDialogMessage"), 
                  MessageDialog.QUESTION,
                  new String[] {IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0);                      
              dialog.create();
              dialog.open();
              // On cancel, the source tree is reselected from the unchanged model so the tree and
              // statement agree again. That method sets fNonUserChange, so the reselection does
              // not re-enter this branch.
              if (dialog.getReturnCode() != Window.OK)
              {
                updateVariablePartSelectionsSource();
                return;
              }
            }
            
            // Create the query text.
            TSqlBody body = createDefaultBody(variableName);

            // Set source and query in one compound command
            CompoundCommand command = new CompoundCommand();
            command.setLabel(Messages.getString("RetrieveSetStatementSection.SetSourceCommandLabel"));
            command.add(new SetVariableForRetrieveSourceCommand(from, variableName));                
            command.add(new SetQueryForRetrieveSourceCommand(from, body));                                 
            getCommandFramework().execute(wrapInShowContextCommand(command));
            
          }                    
          // Runs after either branch so the query section's enabled state and the source label
          // follow the new model state.
          refreshEditor();
          updateSourceLabel();
        }
        
        if (source == fTargetViewer)
        {
          updateTargetLabel();         
        }          
      }      
    };

    fSourceViewer.addSelectionChangedListener(listener);
    fTargetViewer.addSelectionChangedListener(listener);
    
  }
  
  /**
   * Enables the query section only when the statement has a source whose variable name is set, and
   * only then hands that source to the editor. A disabled section is also collapsed.
   */
  private void refreshEditor()
  {
    TRetrieveSetStatement inStatement = (TRetrieveSetStatement)getInputStatement();

    // TODO make this check more reliable.
    // it could be possible to have the variable attribute directly before
    // the body actually exists.
    boolean enabled = false;
    if (inStatement.getFrom() != null)
    {
      enabled = inStatement.getFrom().getVariable() != null;
      if (enabled)
        fEditorControls.setInput(getInputStatement(), inStatement.getFrom());       
    }
    fQuerySection.setEnabled(enabled);
    if (!enabled)
      fQuerySection.setExpanded(false);
  }

  /**
   * Builds a mixed-content body in insertion order: CDATA "SELECT * FROM ", then a set reference
   * entry, then CDATA " WHERE 0=0". The reference has the default display name, the given variable
   * (possibly null), cleanup and cleanup scope unset, and NO_LITERAL preparation.
   */
  protected TSqlBody createDefaultBody(String variableName)
  {
    TSqlBody createTSqlBody = DmaFactory.eINSTANCE.createTSqlBody();
    FeatureMap map = createTSqlBody.getMixed();
    TInputSetReference oSetReference = DmaFactory.eINSTANCE.createTInputSetReference();
    oSetReference.setDisplayName(Messages.getString("RetrieveSetStatementSection.DefaultSetRefDisplayName")); //$NON-NLS-1$ 
    oSetReference.setVariable(variableName);        
    // Unsetting leaves these EMF attributes in their not-set state rather than giving them
    // explicit values.
    oSetReference.unsetCleanupScope();
    oSetReference.unsetCleanup();
    oSetReference.setPreparation(TPreparationValues.NO_LITERAL);
    
    map
        .add(FeatureMapUtil.createEntry(
            XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(),
            "SELECT * FROM ")); //$NON-NLS-1$
    map.add(FeatureMapUtil.createEntry(DmaPackage.eINSTANCE
        .getTSqlBody_SetReference(), oSetReference));

    map
        .add(FeatureMapUtil.createEntry(
            XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(),
            " WHERE 0=0")); //$NON-NLS-1$

    return createTSqlBody;
  }

  /**
   * Wires the New button: it opens a name dialog seeded by getVariableName and adds a process
   * variable typed with SET_QUALIFIER.
   */
  private void createButtonListener() 
  {        
    IInputValidator validator = new IInputValidator() {
      public String isValid(String value)
      {
        // Returning null tells InputDialog the value is acceptable. Any other string is shown as
        // the error and blocks OK, here for empty or already used names.
        boolean uniqueName = isNameValid(value);        
        if(uniqueName)
          return null;
        return Messages.getString("RetrieveSetStatementSection.Variable_Name_Already_Exists_Message");                
      }      
    };
          
    fNewButton.addSelectionListener(new SelectionListener() {

      public void widgetSelected(SelectionEvent event)
      {

        InputDialog dlg = new InputDialog(new Shell(),
            Messages.getString("RetrieveSetStatementSection.New_Variable_Dialog_Title"),
            Messages.getString("RetrieveSetStatementSection.New_Variable_Dialog_Message"),
            getVariableName(), validator);
        
        dlg.create();
        // The help context is set after create(), since the dialog shell exists only from then on.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(dlg.getShell(), 
              "com.ibm.is.bpel.ui.WizardPages_NewTargetVar");
        
        dlg.open();

        if (dlg.getReturnCode() == Window.OK)
        {
          String name = dlg.getValue();
          BPELVariable variable = BPELFactory.eINSTANCE.createBPELVariable();
          variable.setName(name);          
                    
          // The new variable's type is a simple type named by SET_QUALIFIER's local part and
          // namespace, matching the target tree's filter.
          XSDTypeDefinition schemaType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
          schemaType.setName(InfoserverUIConstants.SET_QUALIFIER.getLocalPart());
          schemaType.setTargetNamespace(InfoserverUIConstants.SET_QUALIFIER.getNamespaceURI());
          variable.setType(schemaType);

          AddVariableCommand command = new AddVariableCommand(getProcess(), variable);
          // The variable is added through the command framework, so the addition can be undone.
          getCommandFramework().execute(wrapInShowContextCommand(command));
        }
      }
     
     public void widgetDefaultSelected(SelectionEvent e){ }
    });    
    
  }
  
  /**
   * Suggests a free variable name. The base is the prefix plus the selected source variable's
   * name, or the default name. If the base is taken, it tries base0, base1 and so on up to one
   * less than the number of process variables; failing that, it returns base plus the count plus
   * one. Example: three variables occupy base, base0, base1 and base2, so the result is base4.
   */
  protected String getVariableName()
  {
    // get the variable name from the selection                
    IStructuredSelection selection = (IStructuredSelection)fSourceViewer.getSelection();                
    BPELVariable bpelVariable = (BPELVariable)fProviderForSource.getSelectedVariableObject(selection);                    

    // generate a name based on the current variable name in the source tree
    String name = "";
    if (bpelVariable != null)
      name = Messages.getString("RetrieveSetStatementSection.New_Variable_Prefix")+bpelVariable.getName();
    else 
      name = Messages.getString("RetrieveSetStatementSection.New_Variable_Name");
    
    int counter = 0;    
    List children = getProcess().getVariables().getChildren();
    
    // if the name is valid, then return it
    if (isNameValid(name))
      return name;                                    
    
    // try adding numbers to the name until a valid name is found
    while (counter < children.size())
    {                         
      if (isNameValid(name + Integer.toString(counter)))
        return name + Integer.toString(counter);                      
      counter++;      
    }       
    // if no valid name could be found, just add the next counter value to the name and return it;
    // the user can still change it in the dialog
    return name + Integer.toString(++counter);     
  }
  
  /**
   * Rejects null and empty names, and any name equal (case-sensitive) to an existing process
   * variable's name.
   */
  private boolean isNameValid(String name)
  {
    if (name != null && !name.equals(""))
    {
      List children = getProcess().getVariables().getChildren();
      for (Iterator i = children.iterator(); i.hasNext();)
      {
        BPELVariable var = (BPELVariable)i.next();
        if (var.getName().equals(name))
          return false;
      } 
      return true;
    }
    return false;
  }

  protected void createChangeHelpers()
  {
    // The target helper works on the editor's command framework, the same stack the section's
    // other commands use.
    fChangeHelperForTargetTree = new ChangeHelper(getBPELEditor().getCommandFramework())
    {
      public String getLabel()
      {
        return Messages.getString("RetrieveSetStatementSection.Set_Target_Value_Command_Label");
      }

      public Command createApplyCommand()
      {

        // The target is rebuilt from the tree selection each time the helper applies a change.
        TRetrieveSetTarget target = getMaterializationTo();

        SetMaterializationTargetCommand command =
          new SetMaterializationTargetCommand((TRetrieveSetStatement)getInputStatement(), target);
        return wrapInShowContextCommand(command);
      }

      public void restoreOldState()
      {
        // Called to undo a rejected or failed user change by reselecting what the model holds.
        updateVariablePartSelectionsTarget();
      }
    };
  }

  /**
   * Returns a new, detached target built from the target tree selection; variable or part stays
   * unset when the selection does not provide it. It never returns null.
   */
  protected TRetrieveSetTarget getMaterializationTo()
  {
    TRetrieveSetTarget target = DmaFactory.eINSTANCE.createTRetrieveSetTarget();
    IStructuredSelection selection = (IStructuredSelection)fTargetViewer.getSelection();

    BPELVariable bpelVariable = (BPELVariable)fProviderForTarget.getSelectedVariableObject(selection);

    if (bpelVariable != null)
      target.setVariable(bpelVariable.getName());

    Part part = (Part)fProviderForTarget.getSelectedPartObject(selection);

    if (part != null)
      target.setPart(part.getName());

    return target;
  }

  /**
   * Same as getMaterializationTo but for the source tree; in this class it only feeds the source
   * label and does not commit anything.
   */
  protected TRetrieveSetSource getMaterializationFrom()
  {
    TRetrieveSetSource materialization = DmaFactory.eINSTANCE.createTRetrieveSetSource();
    IStructuredSelection selection = (IStructuredSelection)fSourceViewer.getSelection();

    BPELVariable bpelVariable = (BPELVariable)fProviderForSource.getSelectedVariableObject(selection);
    if (bpelVariable != null)
      materialization.setVariable(bpelVariable.getName());

    Part part = (Part)fProviderForSource.getSelectedPartObject(selection);
    if (part != null)
      materialization.setPart(part.getName());

    return materialization;
  }

  public void refresh()
  {
    super.refresh();
    // Both guards are raised while the inputs are reset, because rebuilding the trees can fire
    // selection events that would otherwise issue commands or open the dialog.
    fNonUserChange = true;
    fChangeHelperForTargetTree.startNonUserChange();
    fTargetViewer.setInput(getInputStatement());
    fSourceViewer.setInput(getInputStatement());
    fNonUserChange =false;
    fChangeHelperForTargetTree.finishNonUserChange();
    // The guards are lowered first; each update method raises its own guard while it reselects the
    // model's variable and part.
    updateVariablePartSelectionsSource();
    updateVariablePartSelectionsTarget();
    refreshEditor();
    fSourceTree.setFocus();
  }
  
  /**
   * Show and hide notifications are forwarded to the embedded editor controls as well.
   */
  public void aboutToBeShown()
  {
    super.aboutToBeShown();
    fEditorControls.aboutToBeShown();
  }

  public void aboutToBeHidden()
  {
    super.aboutToBeHidden();
    fEditorControls.aboutToBeHidden();
  }
  

  /**
   * Mirrors the model's target into the tree under the change helper's guard. With no target, the
   * selection is cleared and the tree collapsed; otherwise the stored variable and part are
   * expanded and selected, and the label is updated.
   */
  private void updateVariablePartSelectionsTarget()
  {
    TRetrieveSetTarget target = ((TRetrieveSetStatement)getInputStatement()).getTo();
    fChangeHelperForTargetTree.startNonUserChange();
    if (target == null)
    {
      fTargetViewer.setSelection(null);
      fTargetViewer.collapseAll();
      fChangeHelperForTargetTree.finishNonUserChange();
      return;
    }

    VariablePartSelection vps = new VariablePartSelection();

    vps.setVariable(target.getVariable());
    vps.setPart(target.getPart());

    fProviderForTarget.expandAndSelect(getInputStatement(), vps, fTargetViewer);
    updateTargetLabel();
    fChangeHelperForTargetTree.finishNonUserChange();
  }

  /**
   * Same as the target version, but guarded by fNonUserChange because the source tree is handled
   * by the selection listener.
   */
  private void updateVariablePartSelectionsSource()
  {
    TRetrieveSetSource source = ((TRetrieveSetStatement)getInputStatement()).getFrom();
    fNonUserChange = true;
    if (source == null)
    {
      fSourceViewer.setSelection(null);
      fSourceViewer.collapseAll();
      fNonUserChange = false;
      return;
    }

    VariablePartSelection vps = new VariablePartSelection();

    vps.setVariable(source.getVariable());
    vps.setPart(source.getPart());

    fProviderForSource.expandAndSelect(getInputStatement(), vps, fSourceViewer);
    updateSourceLabel();
    fNonUserChange = false;
  }

  protected String getDescriptionLabel()
  {
    return Messages.getString("RetrieveSetStatementSection.Description_Label");
  }

  /**
   * Builds the label from the current tree selection, not from the model. Example: variable
   * "orders" with part "rows" gives "orders/rows". A part without a variable shows nothing, and an
   * empty selection gives an empty label.
   */
  private void updateSourceLabel()
  {
    TRetrieveSetSource source = getMaterializationFrom();
    String value = "";
    if (source != null)
    {
      String variable = source.getVariable();
      String part = source.getPart();
      if (variable != null)
      {
        value = value + variable;
        if (part != null)
          value = value + "/" + part;
      }
    }
    fSourceValue.setText(value);   
    // Laid out again because the flat form positions depend on the label's new text width.
    fSourceValue.getParent().layout(true);
  }
  
  private void updateTargetLabel()
  {
    TRetrieveSetTarget target = getMaterializationTo();
    String value = "";
    if (target != null)
    {
      String variable = target.getVariable();
      String part = target.getPart();
      if (variable != null)
      {
        value = value + variable;
        if (part != null)
          value = value + "/" + part;
      }
    }
    fTargetValue.setText(value);     
    fTargetValue.getParent().layout(true);
  }    

  /**
   * A single adapter handles every case. It checks target, then source, then variables, so one
   * notification triggers at most one of the three reactions; a change to the Variables container
   * triggers a full refresh.
   */
  protected MultiObjectAdapter[] createAdapters()
  {
    MultiObjectAdapter[] adapters = new MultiObjectAdapter[] {
      new MultiObjectAdapter()
      {
        public void notify(Notification notification)
        {
          if (isTargetAffected(notification))
            updateTargetLabel();
          else if (isSourceAffected(notification))
            updateSourceLabel();
          else if (isVariablesAffected(notification))
          {
            refresh();
          }
        }

        private boolean isVariablesAffected(Notification notification)
        {
          return notification.getNotifier() instanceof Variables;
        }

        private boolean isSourceAffected(Notification notification)
        {
          // This counts only SET or UNSET events raised by the statement itself whose new or old
          // value is a source; changes inside an existing source object do not match here.
          if (notification.getNotifier() instanceof TRetrieveSetStatement)
          {
            if (notification.getEventType() == Notification.SET || notification.getEventType() == Notification.UNSET)
            {
              return (notification.getNewValue() instanceof TRetrieveSetSource) || (notification.getOldValue() instanceof TRetrieveSetSource);                    
            }
          }
          return false;
        }

        private boolean isTargetAffected(Notification notification)
        {
          if (notification.getNotifier() instanceof TRetrieveSetStatement)
          {
            if (notification.getEventType() == Notification.SET || notification.getEventType() == Notification.UNSET)
            {
              return (notification.getNewValue() instanceof TRetrieveSetTarget) || (notification.getOldValue() instanceof TRetrieveSetTarget);                    
            }
          }
          return false;
        }
      } };
    return adapters;
  }
  
  /**
   * adapters[0] listens both to the statement and to the process's Variables container, which is
   * what lets isVariablesAffected see variable additions and removals.
   */
  protected void addAllAdapters()
  {
    super.addAllAdapters();
    TRetrieveSetStatement retrieve = (TRetrieveSetStatement)getInputStatement();
    adapters[0].addToObject(retrieve);
    adapters[0].addToObject(getProcess().getVariables());
  }

  /**
   * The user context is just whether the query section is expanded; restoreUserContext ignores
   * anything that is not a Boolean.
   */
  public Object getUserContext()
  {
    return new Boolean(fQuerySection.isExpanded());
  }

  public void restoreUserContext(Object userContext)
  {
    if (userContext instanceof Boolean)
      fQuerySection.setExpanded(((Boolean)userContext).booleanValue());
  }
}
