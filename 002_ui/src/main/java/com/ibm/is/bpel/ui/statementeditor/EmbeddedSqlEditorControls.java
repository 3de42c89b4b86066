/*
 * Builds the strip of controls above an embedded SQL statement editor: a label and four push
 * buttons in one row, with a bordered EditorViewer underneath. The two add-buttons, and clicks on
 * parameters or set references inside the editor, open wizards whose results become GEF compound
 * commands; these end with a MarkAsCleanCommand, are wrapped by the subclass's
 * wrapInShowContextCommand and run through the shared ICommandFramework. The import button wraps a
 * single set command without MarkAsCleanCommand. Typing in the editor is reported as an ongoing
 * change, which the framework applies through fChange until focus is lost or the section is
 * hidden. createControls must run before setInput, refreshEditor or aboutToBeShown, because those
 * use fViewer without checking it for null. Subclasses supply the model feature holding the SQL
 * body, the test action and the command wrapping.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.bpe.customactivities.dma.model.TCleanupScopeValues;
import com.ibm.bpe.customactivities.dma.model.TCleanupValues;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TParameterKind;
import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.EMFSetCommand;
import com.ibm.is.bpel.ui.commands.SetCleanUpForInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetCleanUpScopeForInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetDisplayNameForInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetDisplayNameForParameterCommand;
import com.ibm.is.bpel.ui.commands.SetParameterKindCommand;
import com.ibm.is.bpel.ui.commands.SetPartForInputParameterCommand;
import com.ibm.is.bpel.ui.commands.SetPartForSetInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetPreparationForInputTableCommand;
import com.ibm.is.bpel.ui.commands.SetQueryForInputParameterCommand;
import com.ibm.is.bpel.ui.commands.SetVariableForInputParameterCommand;
import com.ibm.is.bpel.ui.commands.SetVariableForInputTableCommand;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.util.InputSetReferenceData;
import com.ibm.is.bpel.ui.util.ParameterData;
import com.ibm.is.bpel.ui.wizards.ImportSqlStatementWizard;
import com.ibm.is.bpel.ui.wizards.InputParameterWizard;
import com.ibm.is.bpel.ui.wizards.InputTableWizard;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.ui.WBIUIUtils;
import com.ibm.wbit.visual.utils.command.ICommandFramework;
import com.ibm.wbit.visual.utils.details.IOngoingChange;
import com.ibm.wbit.visual.utils.editmodel.IEditModelCommand;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;
import com.ibm.wbit.visual.utils.flatui.FlatFormLayout;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Controls for the embedded SQL editor.
 * 
 * These represent the buttons above the statement editor.
 */
public abstract class EmbeddedSqlEditorControls
{
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corporation\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

  /**
   * Passed with each button to BPELUtil.calculateButtonWidth when the layout width of the four
   * buttons is set.
   */
  private static final int STANDARD_BUTTON_WIDTH = 60;

  private EditorViewer fViewer;         /* viewer */
  private Button       fAddInputTable;   /* button to add input table */
  private Button       fAddInputParam;   /* button to add input parameter */
  private Button       fTestStatement;   /* button to test the statement */
  private Button       fImportStatement; /* button to import a SQL statement */
  /**
   * Ongoing-change handle given to the command framework while statement text is being typed; it
   * is recreated on every aboutToBeShown.
   */
  private IOngoingChange  fChange;
  /**
   * True between the first notifyChangeInProgress and the matching notifyChangeDone, so that focus
   * loss or hiding reports the end of a change only when one was started.
   */
  private boolean         fChangeInProgress = false;
  private ICommandFramework fCommandFramework;
  private TabbedPropertySheetWidgetFactory wf;
  private IEmbeddedSqlEditorListener fEditorListener;
  private EObject fBodyContainer;
  /**
   * Cast to EObject whenever it is handed to a wizard, so any value other than an EObject or null
   * fails with a ClassCastException when a wizard opens.
   */
  private Object fContext;
  
  /**
   * Passed to every InputTableWizard to decide whether its life-cycle attributes are shown; it can
   * be set with showSetRefLifeCycle.
   */
  private boolean fShowSetRefLifeCycle = true;
  /**
   * Passed to every InputParameterWizard; allowOutputParameter switches it off for contexts that
   * forbid output parameters.
   */
  private boolean fAllowOutputParameter = true;

  public EmbeddedSqlEditorControls(ICommandFramework commandFramework, TabbedPropertySheetWidgetFactory factory)
  {
    super();
    fCommandFramework = commandFramework;
    wf = factory;
  }
  
  /**
   * Stores the model objects and loads the body into the viewer at once, so createControls must
   * already have created fViewer.
   */
  public void setInput(Object context, EObject bodyContainer)
  {
    fBodyContainer = bodyContainer;
    fContext = context;
    refreshEditor();    
  }
  
  private void createChangeHelper()
  {
    fChange = new IOngoingChange()
    {
      public String getLabel()
      {
        return Messages.getString("SqlStatementSection.Update_SQL_Statement_Command_Label");
      }

      // Returns null when there is no viewer or when the viewer's getBody yields no command;
      // otherwise the compound runs MarkAsCleanCommand first and then the viewer's body command,
      // all inside the subclass's context wrapper.
      public Command createApplyCommand()
      {
        if (fViewer == null)
        {
          return null;
        }
        else
        {
          Command command = fViewer.getBody();
          if (command == null)
          {
            return null;
          }
          else
          {
            CompoundCommand result = new CompoundCommand() {
              public void execute()
              {
                try
                {
                  super.execute();
                }
                catch(Throwable e) {
                  throw e;
                }
              }
              
            };
            result.add(new MarkAsCleanCommand());
            result.add(command);
            return wrapInShowContextCommand(result);
          }
        }
      }

      // Discarding the change reloads the viewer from the model, so text typed since the last
      // apply is replaced by the stored body.
      public void restoreOldState()
      {
        refreshEditor();
      }
    };
  }
  
  /**
   * Pushes the container and the subclass's body feature into the viewer; used after setInput,
   * after an import and when an ongoing change is rolled back.
   */
  public void refreshEditor()
  {
    fViewer.setBody(fBodyContainer, getBodyFeature());
  }
  
  /**
   * Feature of fBodyContainer that holds the SQL body; both refreshEditor and the import command
   * read or write it.
   */
  protected abstract EStructuralFeature getBodyFeature();
  
  /**
   * Creates a fresh change helper on each showing; createEditorListener then reattaches the
   * listener, which needs fViewer to exist.
   */
  public void aboutToBeShown()
  {
    if (fViewer != null)
    {
      fViewer.aboutToBeShown();
    }    
    createChangeHelper();
    createEditorListener();
  }
  
  /**
   * Each button gets its own selection listener here, and the editor listener is attached to the
   * viewer; called once from createControls after the widgets exist.
   */
  private void createListeners()
  {
    createEditorListener();
    createNewParamListener();
    createNewTableListener();
    createImportStatementListener();
    createTestSqlListener();    
  }
  
  /**
   * Removes the listener first so no further text events arrive, then closes any open change so
   * the framework applies the pending edit before the viewer is hidden.
   */
  public void aboutToBeHidden()
  {
    if (fViewer != null)
    {
      fViewer.unsetListener(fEditorListener);
      if (fChange != null)
      {
        if (fChangeInProgress)
        {
          fCommandFramework.notifyChangeDone(fChange);
          fChangeInProgress = false;
        }
      }
      fViewer.aboutToBeHidden();
    }
  }
  
    
  /**
   * Creates the button row and the statement editor below it.
   * 
   * @param parent the parent composite
   */
  public void createControls(Composite parent)
  {
    // The editor composite is pinned to the top at full width; the border composite starts 4
    // pixels below it and stretches to the bottom and both sides of topArea.
    Composite topArea = createFlatFormComposite(parent);
    
    Composite editor = createFlatFormComposite(topArea);
    Composite border = createBorderComposite(topArea);
    
    
    FlatFormData data = new FlatFormData();
    data.left  = new FlatFormAttachment(0, 0);
    data.right = new FlatFormAttachment(100, 0);
    data.top   = new FlatFormAttachment(0, 0);
    editor.setLayoutData(data);
    
    data = new FlatFormData();
    data.left = new FlatFormAttachment(0, 0);
    data.top  = new FlatFormAttachment(editor, 4);
    data.right = new FlatFormAttachment(100, 0);
    data.bottom = new FlatFormAttachment(100, 0);
    border.setLayoutData(data);
    
    // Buttons must exist before createListeners attaches to them, and fViewer before the editor
    // listener is set on it.
    createEditorControls(editor);
    createEditor(border);
     
    createListeners();
  }
  

  
  
  private void createEditor(Composite parent)
  {
    fViewer = new EditorViewer();    
    fViewer.createControls(parent);
  }
  
  /**
   * Creates the label and buttons above the statement editor.
   * 
   * @param parent the parent composite
   */
  private void createEditorControls(Composite parent)
  {
    Label propertyLabel = wf.createLabel(parent, Messages.getString("SqlStatementSection.SQL_Statement_Label"));            
    fAddInputTable = wf.createButton(parent, Messages.getString("SqlStatementSection.Input_Table_Button_Text"), SWT.PUSH);
    fAddInputTable.setToolTipText(Messages.getString("SqlStatementSection.Input_Table_Button_Tool_Tip"));
    fAddInputParam = wf.createButton(parent, Messages.getString("SqlStatementSection.Input_Parameter_Button_Text"), SWT.PUSH);
    fAddInputParam.setToolTipText(Messages.getString("SqlStatementSection.Input_Parameter_Button_Tool_Tip"));

    fImportStatement = wf.createButton(parent, Messages.getString("SqlStatementSection.Import_SQL_Button_Text"), SWT.PUSH);
    fImportStatement.setToolTipText(Messages.getString("SqlStatementSection.Import_SQL_Button_Tool_Tip"));
    fTestStatement = wf.createButton(parent, Messages.getString("EmbeddedSqlEditorControls.Test_SQL_Button"), SWT.PUSH);    
    fTestStatement.setToolTipText(Messages.getString("EmbeddedSqlEditorControls.Test_SQL_Button_Tooltip"));

    // The row is laid out right to left: the test button is pinned to the right edge, each other
    // button sits 5 pixels left of its neighbour, and the label fills from the left edge up to the
    // input-table button.
    FlatFormData data = new FlatFormData();
    data.left   = new FlatFormAttachment(0, 0);
    data.top    = new FlatFormAttachment(0, 0);
    data.right  = new FlatFormAttachment(fAddInputTable, -5);
    propertyLabel.setLayoutData(data);         
    
    data = new FlatFormData();
    data.right  = new FlatFormAttachment(fAddInputParam, -5);
    data.top    = new FlatFormAttachment(0, 0);
    data.width  = BPELUtil.calculateButtonWidth(fAddInputTable, STANDARD_BUTTON_WIDTH);    
    fAddInputTable.setLayoutData(data);

    data = new FlatFormData();
    data.right  = new FlatFormAttachment(fImportStatement, -5);
    data.top    = new FlatFormAttachment(0, 0);
    data.width  = BPELUtil.calculateButtonWidth(fAddInputParam, STANDARD_BUTTON_WIDTH);
    fAddInputParam.setLayoutData(data);

    data = new FlatFormData();
    data.right  = new FlatFormAttachment(fTestStatement, -5);
    data.top    = new FlatFormAttachment(0, 0);
    data.width  = BPELUtil.calculateButtonWidth(fImportStatement, STANDARD_BUTTON_WIDTH);
    fImportStatement.setLayoutData(data);

    data = new FlatFormData();
    data.right  = new FlatFormAttachment(100, 0);
    data.top    = new FlatFormAttachment(0, 0);
    data.width  = BPELUtil.calculateButtonWidth(fTestStatement, STANDARD_BUTTON_WIDTH);
    fTestStatement.setLayoutData(data);
  }

  private void createEditorListener()
  {
    // The listener is built only once and reused across showings; setListener is still called
    // every time because aboutToBeHidden unsets it.
    if (fEditorListener == null)
    {
      fEditorListener = new IEmbeddedSqlEditorListener() {
        // Opens the parameter wizard prefilled from the clicked parameter; any result other than
        // CANCEL counts as confirmation, and nothing is executed unless the wizard reports its
        // data as modified.
        public void parameterClicked(TParameter param, List pEncodingDecodingList)
        {
          ParameterData data = DmaUIUtil.createParameterData(param);
          InputParameterWizard wizard = 
            new InputParameterWizard(pEncodingDecodingList, (EObject) fContext, data);
          wizard.allowOutputParameters(fAllowOutputParameter);
          int ret = DmaUIUtil.openWizard(PlatformUI.getWorkbench()
            .getActiveWorkbenchWindow().getShell(), wizard);
          if (ret != Window.CANCEL)
          {
            data = wizard.getData();
            if (data.isModified())
            {
              // All field updates go into one compound, so the whole edit is a single undoable
              // step under one label.
              CompoundCommand command = new CompoundCommand();
              command.setLabel(Messages.getString("SqlStatementEditor.Update_Parameter_Command_Label"));
              command.add(new SetDisplayNameForParameterCommand(param, data.getDisplayName()));
              command.add(new SetVariableForInputParameterCommand(param, data.getVariableName()));
              command.add(new SetPartForInputParameterCommand(param, data.getPartName()));
              command.add(new SetQueryForInputParameterCommand(param, data.getQuery()));
              command.add(new SetParameterKindCommand(param, TParameterKind.get(data.getKind())));
              command.add(new MarkAsCleanCommand());
              fCommandFramework.execute(wrapInShowContextCommand(command));
            }
          }
        }
        // Same flow as for parameters, but for an input set reference, with the life-cycle fields
        // shown only when fShowSetRefLifeCycle is set.
        public void setReferenceClicked(TInputSetReference setRef, List pEncodingDecodingList)
        {
          InputSetReferenceData data = DmaUIUtil.createSetRefData(setRef);
          InputTableWizard wizard = 
            new InputTableWizard(pEncodingDecodingList, (EObject) fContext, data); 
          wizard.showLifeCycleAttributes(fShowSetRefLifeCycle);
          int ret = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);

          if (ret != Window.CANCEL)
          {
            data = wizard.getData();
            if (data.isModified())
            {
              CompoundCommand command = new CompoundCommand();
              command.setLabel(Messages.getString("SqlStatementEditor.Update_Set_Ref_Command_Label"));

              command.add(new SetDisplayNameForInputTableCommand(setRef, data.getDisplayName()));
              command.add(new SetVariableForInputTableCommand(setRef, data.getVariable()));
              command.add(new SetPartForSetInputTableCommand(setRef, data.getPart()));
              
              // the cleanup scope only applies to cleanup value 1
              TCleanupScopeValues cleanupScope = null;
              if (data.getCleanupValue() == 1)
              {
                cleanupScope = TCleanupScopeValues.get(data.getCleanupScope());
              }
              command.add(new SetCleanUpScopeForInputTableCommand(setRef, cleanupScope));
              command.add(new SetCleanUpForInputTableCommand(setRef, TCleanupValues.get(data.getCleanupValue())));
              command.add(new SetPreparationForInputTableCommand(setRef, TPreparationValues.get(data.getPreparationValue())));
              
              command.add(new MarkAsCleanCommand());
              fCommandFramework.execute(wrapInShowContextCommand(command));
            }
          }
        }
        // Called for every text change; the in-progress flag is raised on the first one, while the
        // framework is notified each time.
        public void textChanged()
        {
          if (fChange != null)
          {
            if (!fChangeInProgress)
            {
              fChangeInProgress = true;
            }
            fCommandFramework.notifyChangeInProgress(fChange);        
          }
        }
        public void focusGained(FocusEvent event)
        {
        }
        // Leaving the editor ends the ongoing change, letting the framework apply the typed text
        // through fChange's apply command.
        public void focusLost(FocusEvent event)
        {
          if (fChange != null)
          {
            if (fChangeInProgress)
            {
              fCommandFramework.notifyChangeDone(fChange);
              fChangeInProgress = false;
            }
          }              
        }};     
    }
    fViewer.setListener(fEditorListener);
  }
  
  private void createTestSqlListener()
  {
    fTestStatement.addSelectionListener(new SelectionListener() {

      public void widgetSelected(SelectionEvent event)
      {
        handleTestPressed();
      }

      public void widgetDefaultSelected(SelectionEvent event)
      {
      }      
    });
  }
  
  /**
   * Runs when the test button is selected; the subclass decides how the current statement is
   * tested.
   */
  protected abstract void handleTestPressed();
      
  
  private void createImportStatementListener()
  {
    fImportStatement.addSelectionListener(new SelectionListener() {

      public void widgetSelected(SelectionEvent event)
      {
        // The imported statement replaces the whole body through one set command; refreshEditor
        // then reloads the viewer so it shows the new body.
        ImportSqlStatementWizard wizard = new ImportSqlStatementWizard();
        int ret = WBIUIUtils.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        if (ret != Window.CANCEL)
        {
          TSqlBody body = wizard.getStatement();
          fCommandFramework.execute(wrapInShowContextCommand(new EMFSetCommand(fBodyContainer, getBodyFeature(), body, Messages.getString("EmbeddedSqlEditorControls.SetSQLStatementCommandLabel")))); //$NON-NLS-1$
          refreshEditor();
        }
      }

      public void widgetDefaultSelected(SelectionEvent event)
      {
      }      
    });
    
  }

  private void createNewParamListener()
  {
    fAddInputParam.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent event) {
        // Display names offered by the wizard are derived from the statement text currently in the
        // viewer; createParameterData(null) starts it with empty data.
        String query = fViewer.getCurrentStatementText();
        InputParameterWizard wizard = 
          new InputParameterWizard(DmaUIUtil.getPossibleDisplayNames(query), 
              (EObject) fContext, DmaUIUtil.createParameterData(null));              
        wizard.allowOutputParameters(fAllowOutputParameter);
        int ret = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        if (ret != Window.CANCEL)
        {
          TParameter parameter = DmaUIUtil.createParameter(wizard.getData());
          // The viewer inserts the new parameter at the caret and returns a compound command, to
          // which the label and the mark-as-clean step are added before execution.
          CompoundCommand command = 
            fViewer.insertParameterAtCurrentPosition(parameter);
          command.setLabel(Messages.getString("SqlStatementSection.Add_Input_Parameter_Label"));
          command.add(new MarkAsCleanCommand());
          fCommandFramework.execute(wrapInShowContextCommand(command));
        }
        // Focus is returned to the editor whether the wizard was confirmed or cancelled.
        fViewer.setFocus();
      }
      public void widgetDefaultSelected(SelectionEvent event) {}
    });
  }
  
  private void createNewTableListener()
  {
    fAddInputTable.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent event) {
        // Mirrors the parameter flow for input tables: names come from the current text, empty
        // set-reference data seeds the wizard, and the new reference is inserted at the caret.
        String query = fViewer.getCurrentStatementText();
        InputTableWizard wizard = 
          new InputTableWizard(DmaUIUtil.getPossibleDisplayNames(query), (EObject) fContext, DmaUIUtil.createSetRefData(null));
        wizard.showLifeCycleAttributes(fShowSetRefLifeCycle);
        int ret = DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        if (ret != Window.CANCEL)
        {
          TInputSetReference setReference = DmaUIUtil.createSetReference(wizard.getData()); 
          CompoundCommand command = 
            fViewer.insertSetReferenceAtCurrentPosition(setReference);
          command.setLabel(Messages.getString("SqlStatementSection.Add_Input_Table_Command_Label"));
          command.add(new MarkAsCleanCommand());
          fCommandFramework.execute(wrapInShowContextCommand(command));
        }        
        fViewer.setFocus();
      }
      public void widgetDefaultSelected(SelectionEvent event) {}
    });
  }
   
  /**
   * Wraps the given command into a command that shows the context
   * this command was executed on.
   * 
   * @param commandToWrap The commands that should be wrapped.
   * @return the wrapped command.
   */
  protected abstract Command wrapInShowContextCommand(Command commandToWrap);
  
  /**
   * Zero margins keep nested flat-form composites flush with their parent, so the button row and
   * the bordered editor line up on the left and right edges.
   */
  protected Composite createFlatFormComposite(Composite parent)
  {
    Composite composite = wf.createFlatFormComposite(parent);
    FlatFormLayout layout = new FlatFormLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    composite.setLayout(layout);
    return composite;
  }

  /**
   * The 1-pixel fill margin leaves room for the outline drawn by the paint listener around the
   * child viewer.
   */
  protected Composite createBorderComposite(Composite parent)
  {
    final Composite result = wf.createComposite(parent);
    FillLayout fillLayout = new FillLayout();
    fillLayout.marginHeight = 1;
    fillLayout.marginWidth = 1;
    result.setLayout(fillLayout);
    result.addPaintListener(new PaintListener() {

      public void paintControl(PaintEvent event)
      {
        // Bounds are reset to the composite's own origin, and width and height are each reduced by
        // one net, because drawRectangle covers width plus one pixels; for a 100 by 50 composite
        // it draws from 0,0 to 99,49, the last visible pixels.
        Rectangle bounds = result.getBounds();
        bounds.x = 0;
        bounds.y = 0;
        bounds.width -= 2;
        bounds.width++;
        bounds.height -= 2;
        bounds.height++;
        event.gc.drawRectangle(bounds);
      }      
    });
        
    
    return result;
  }  
  
  /**
   * Reads the text currently shown in the viewer, which may hold typed edits not yet applied to
   * the model.
   */
  public String getQuery()
  {
    String queryString = fViewer.getCurrentStatementText();
    return queryString;
  }
 
  public void showSetRefLifeCycle(boolean showSetRefLifeCycle)
  {
    fShowSetRefLifeCycle = showSetRefLifeCycle;
  }
  
  public void allowOutputParameter(boolean allowOutputParameter)
  {
    fAllowOutputParameter = allowOutputParameter;
  }
  
  public Object getUserContext()
  {
    return null;
  }
  
  /**
   * Hands the stored context straight to the viewer; getUserContext in this class returns null, so
   * that is what arrives unless a subclass overrides it.
   */
  public void restoreUserContext(Object userContext)
  {
    fViewer.restoreUserContext(userContext);
  }  
  
  /**
   * Command for marking the viewer as clean.
   */
  protected class MarkAsCleanCommand extends Command implements IEditModelCommand
  {
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Corporation 2006.\n\n";

    public Resource EMPTY_RESOURCE_ARRAY[] = new Resource[0];
     
    /**
     * Only changes the viewer's state; no model object is touched, which is why both resource
     * queries report an empty array.
     */
    public void execute()
    {
      fViewer.markAsClean();
    }

    public Resource[] getResources()
    {
      return EMPTY_RESOURCE_ARRAY;
    }

    public Resource[] getModifiedResources()
    {
      return EMPTY_RESOURCE_ARRAY;
    }
  }
  
}
