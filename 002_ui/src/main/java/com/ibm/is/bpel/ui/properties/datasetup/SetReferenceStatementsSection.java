/*
 * Shows the preparation and cleanup SQL statements of a set reference as a tree, with a column of
 * New, Delete and Test buttons and a details area that holds either a statement editor or a
 * placeholder section. refresh reads the statement container from the parent section's set
 * reference through its "setDataDefinitionStatements" property and hands it to the tree viewer. A
 * tree selection updates the buttons, swaps the details section and is passed on to registered
 * listeners. Edits are built as compound commands, wrapped by the top section and run by the
 * command framework, and a model adapter then rebuilds the tree and selects added statements. The
 * two-argument createClient and setParentSection must run before refresh, since widgets and most
 * model reads depend on them.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TCleanupStatement;
import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.bpe.customactivities.dma.model.TPreparationStatement;
import com.ibm.bpe.customactivities.dma.model.TProperty;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.bpe.customactivities.dma.model.TSetProperties;
import com.ibm.bpe.customactivities.dma.model.TSetReference;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.AddCleanUpStatementToDefinitionsStatementCommand;
import com.ibm.is.bpel.ui.commands.AddPrepareStatementToDefinitionsStatementCommand;
import com.ibm.is.bpel.ui.commands.AddStatementPropertyToSetRefPropertiesCommand;
import com.ibm.is.bpel.ui.commands.DeleteCleanupStatementCommand;
import com.ibm.is.bpel.ui.commands.DeletePrepareStatementCommand;
import com.ibm.is.bpel.ui.commands.SetDefinitionStatementsForProperty;
import com.ibm.is.bpel.ui.commands.SetPropertiesForSetRefCommand;
import com.ibm.is.bpel.ui.testsql.SetReferenceStatementCreator;
import com.ibm.is.bpel.ui.testsql.TestSqlWizard;
import com.ibm.wbit.bpel.ui.BPELTabbedPropertySheetPage;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.wbit.ui.WBIUIUtils;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class SetReferenceStatementsSection extends BPELPropertySection implements
               IStatementChangedListener {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" //$NON-NLS-1$
           + "5724-I66\n" //$NON-NLS-1$
           + "© Copyright IBM Corporation 2006 - All Rights Reserved.\n"
           + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
           + "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$      

  private Composite fSelectionComposite;
  private Composite fDetailsComposite;
  private Composite fButtonComposite;

  private Composite fParentComposite;

  private Tree fSelectionTree;
  private TreeViewer fSelectionTreeViewer;
  
  private Button fNewStatementButton;
  private Button fDeleteButton;
  private Button fTestStatementsButton;

  private SetRefValueSection fParentSection;

  private static final int TREE_WIDTH = 180;

  private List fListeners = new ArrayList();
  private BPELPropertySection fCurrentDetailsSection;
  private SetRefSqlStatementSection fEditorSection;
  private NoDetailsSection fNoDetailsSection;
  private ISelectionChangedListener fSelectionListener;
  private BPELPropertySection fTopSection;

  /**
   * The top section is kept for two uses: every command is passed through its wrap method after a
   * cast to VariableValueContainerSection, and it is handed to the statement editor when that
   * editor is created.
   */
  public SetReferenceStatementsSection(BPELPropertySection section) {
    this.fTopSection = section;
  }

  // This will have several columns, the first being a tree viewer
  // The last column will contain details of the selected object
  protected void createClient(Composite parentComposite) {
    // wf is only set by initializeSection, so this method works only when called through the
    // two-argument createClient.
    fParentComposite = wf.createComposite(parentComposite);
    FillLayout layout = new FillLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    fParentComposite.setLayout(layout);

    createPreparationCleanupSection(fParentComposite);
  }

  /**
   * The order of steps matters. The label attaches to the button column, the details column
   * attaches to the label, and the button column attaches to the tree column, so each composite
   * must exist before the layout data that points at it. Listeners are attached last because they
   * need the tree viewer and the buttons to exist.
   */
  private void createPreparationCleanupSection(Composite parentComposite) {
    // This composite is where the column layout will be done
    Composite wrapperComposite = createFlatFormComposite(parentComposite);
    // This is the left hand column, the tree viewer
    fSelectionComposite = createFlatFormComposite(wrapperComposite);
    
    // This is the middle column, it contains 3 buttons stacked vertically
    fButtonComposite = createFlatFormComposite(wrapperComposite);
    
    // This is the right hand column, the details
    fDetailsComposite = wf.createComposite(wrapperComposite);
    
    // This label separates the button column from the details
    Label label = wf.createLabel(wrapperComposite, Messages
                   .getString("SetReferenceStatementsSection.Statements_Label")); //$NON-NLS-1$
    FlatFormData data = new FlatFormData();
    data.top = new FlatFormAttachment(0, 0);
    // Sits 5 pixels right of the button column, and the details column then attaches 5 pixels
    // right of this label.
    data.left = new FlatFormAttachment(fButtonComposite, 5);
    label.setLayoutData(data);

    // Layout data for the selection (tree viewer) composite
    data = new FlatFormData();
    data.top = new FlatFormAttachment(0, 0);
    data.left = new FlatFormAttachment(0, 0);
    // The tree column has a fixed width of 180 pixels and reaches from top to bottom, while only
    // the details column stretches to the right edge.
    data.width = TREE_WIDTH;
    data.bottom = new FlatFormAttachment(100, 0);
    fSelectionComposite.setLayoutData(data);
    String helpIdTreeViewer = "com.ibm.is.bpel.ui.InitialValueSections_SetRef_TreeViewer"; //$NON-NLS-1$
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fSelectionComposite, helpIdTreeViewer);

    
    // Layout data for the details composite
    data = new FlatFormData();
    data.top = new FlatFormAttachment(0, 0);
    data.left = new FlatFormAttachment(label, 5);
    data.right = new FlatFormAttachment(100, 0);
    data.bottom = new FlatFormAttachment(100, 0);
    fDetailsComposite.setLayoutData(data);
    // Need a FillLayout for the details section to determine the layout of the details composite
    FillLayout fillLayout = new FillLayout();
    fillLayout.marginHeight = 0;
    fillLayout.marginWidth = 0;
    fDetailsComposite.setLayout(fillLayout);
    

    // The tree listener and button listeners below depend on the viewer and buttons created by
    // these calls.
    createSelectionSection(fSelectionComposite);
    createButtonSection(fButtonComposite);
    createDetailsSection(fDetailsComposite);

    createTreeSelectionListener();
    createButtonListeners();
  }

  /**
   * Starting with the placeholder as the current section means fCurrentDetailsSection is set
   * before any selection arrives, and its controls are built at once.
   */
  private void createDetailsSection(Composite details) {
    fNoDetailsSection = new NoDetailsSection();
    fCurrentDetailsSection = fNoDetailsSection;
    createNewControls();
  }

  private void createButtonSection(Composite buttonComposite) {
    fNewStatementButton = wf.createButton(buttonComposite, Messages
                   .getString("SetReferenceStatementsSection.New_Statement_Button_Text"), //$NON-NLS-1$
                   SWT.PUSH);
    String tooltipMsg = Messages
                   .getString("SetReferenceStatementsSection.New_Statement_Button_Tool_Tip"); //$NON-NLS-1$
    fNewStatementButton.setToolTipText(tooltipMsg);
    fDeleteButton = wf.createButton(buttonComposite, Messages
                   .getString("SetReferenceStatementsSection.Delete_Button_Text"), //$NON-NLS-1$
                   SWT.PUSH);
    tooltipMsg = Messages
                   .getString("SetReferenceStatementsSection.Delete_Button_Tool_Tip"); //$NON-NLS-1$
    fDeleteButton.setToolTipText(tooltipMsg);
    fTestStatementsButton = wf.createButton(buttonComposite, Messages
                   .getString("SetReferenceStatementsSection.Test_SQL_Button"), //$NON-NLS-1$
                   SWT.PUSH);
    tooltipMsg = Messages
                   .getString("SetReferenceStatementsSection.Test_SQL_Button_Tooltip"); //$NON-NLS-1$
    fTestStatementsButton.setToolTipText(tooltipMsg);
    // Stays off until enableButtons finds a selection that has statements to test.
    fTestStatementsButton.setEnabled(false);
    // I want all buttons to be the same width, use the width of the widest
    int buttonWidth = BPELUtil.calculateButtonWidth(fNewStatementButton, 45);
    buttonWidth = Math.max(buttonWidth, BPELUtil.calculateButtonWidth(
                   fDeleteButton, 45));
    buttonWidth = Math.max(buttonWidth, BPELUtil.calculateButtonWidth(
                   fTestStatementsButton, 45));
    FlatFormData data = new FlatFormData();
    data.top = new FlatFormAttachment(0, 0);
    data.left = new FlatFormAttachment(fSelectionComposite, 5);
    data.width = buttonWidth;
    data.bottom = new FlatFormAttachment(100,0);
    buttonComposite.setLayoutData(data);
    String helpIdTreeViewer = "com.ibm.is.bpel.ui.InitialValueSections_SetRef_TreeViewer"; //$NON-NLS-1$
    PlatformUI.getWorkbench().getHelpSystem().setHelp(buttonComposite, helpIdTreeViewer);
    
    // The buttons are stacked vertically: New at the top, then Delete and Test, each 4 pixels
    // below the one before.
    data = new FlatFormData();
    data.left = new FlatFormAttachment(0, 0);
    data.top = new FlatFormAttachment(0, 0);
    data.right = new FlatFormAttachment(100, 0);
    fNewStatementButton.setLayoutData(data);
    data = new FlatFormData();
    data.left = new FlatFormAttachment(0, 0);
    data.top = new FlatFormAttachment(fNewStatementButton, 4);
    data.right = new FlatFormAttachment(100, 0);
    fDeleteButton.setLayoutData(data);
    data = new FlatFormData();
    data.left = new FlatFormAttachment(0, 0);
    data.top = new FlatFormAttachment(fDeleteButton, 4);
    data.right = new FlatFormAttachment(100, 0);
    fTestStatementsButton.setLayoutData(data);
  }

  private void createSelectionSection(Composite left) {
    // SWT.NONE without SWT.MULTI gives a single-selection tree, which getSelectedObject depends on
    // when it reads only the first element.
    fSelectionTree = wf.createTree(left, SWT.NONE);
    FlatFormData data = new FlatFormData();
    data.top = new FlatFormAttachment(0, 0);
    data.left = new FlatFormAttachment(0, 0);
    data.right = new FlatFormAttachment(100, 0);
    data.bottom = new FlatFormAttachment(100, 0);
    fSelectionTree.setLayoutData(data);
    fSelectionTree.setToolTipText(Messages
                   .getString("SetReferenceStatementsSection.Tree_Tool_Tip")); //$NON-NLS-1$
    // The viewer's input is only set later, in refresh and in the model adapter.
    fSelectionTreeViewer = new TreeViewer(fSelectionTree);
    fSelectionTreeViewer.setContentProvider(new StatementContentProvider());
    fSelectionTreeViewer.setLabelProvider(new StatementLabelProvider());
  }

  private void createTreeSelectionListener() {
    // Kept in a field so statementChanged can detach and reattach this same listener. The steps
    // run in a set order: button state first, then the details swap, then forwarding the event to
    // the listeners registered through addSelectionChangedListener.
    fSelectionListener = new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        enableButtons();
        showDetailsSection();
        fireEvent(event);
      }

      private void fireEvent(SelectionChangedEvent event) {
        // fListeners is an untyped list, so entries that are not selection listeners are skipped.
        for (Object listener : fListeners) {
          if (listener instanceof ISelectionChangedListener) {
            ((ISelectionChangedListener) listener).selectionChanged(event);
          }
        }
      }
    };
    fSelectionTreeViewer.addSelectionChangedListener(fSelectionListener);
  }

  /**
   * The statement editor is created on the first statement selection and reused afterwards. The
   * controls of a section are disposed when it is hidden and built again when it is shown, so one
   * section object goes through several create and dispose cycles. The editor's input is set on
   * every call, including a change from one statement to another when no swap is needed. The
   * current section is refreshed at the end in every case.
   */
  protected void showDetailsSection() {
    Object selectedObject = getSelectedObject();
    if (selectedObject instanceof Statement) {
      Statement statement = (Statement) selectedObject;
      if (fCurrentDetailsSection == null
                     || fCurrentDetailsSection != fEditorSection) {
        // Must run before the field is reassigned, because hideCurrentSection acts on
        // fCurrentDetailsSection and would otherwise dispose the section about to be shown.
        hideCurrentSection();
        if (fEditorSection == null) {
          fEditorSection = new SetRefSqlStatementSection(fTopSection);
        }
        fCurrentDetailsSection = fEditorSection;
        PlatformUI.getWorkbench().getHelpSystem().setHelp(fDetailsComposite,
                       "com.ibm.is.bpel.ui.InitialValueSections_SetRef_StatementEditor"); //$NON-NLS-1$
        createNewControls();
      }

      ((SetRefSqlStatementSection) fCurrentDetailsSection)
                     .setInputStatement((TDataDefinitionStatement) statement
                                    .getValue());
    } else {
      if (fCurrentDetailsSection == null
                     || fCurrentDetailsSection != fNoDetailsSection) {
        hideCurrentSection();
        if (fNoDetailsSection == null) {
          fNoDetailsSection = new NoDetailsSection();
        }
        fCurrentDetailsSection = fNoDetailsSection;
        createNewControls();
      }
    }

    fCurrentDetailsSection.refresh();
  }

  /**
   * Unregistering from the editor pairs with the registration in createNewControls, so
   * statementChanged callbacks only arrive while the editor is the section on display. This
   * happens before aboutToBeHidden and dispose.
   */
  private void hideCurrentSection() {
    if (fCurrentDetailsSection != null) {
      if (fCurrentDetailsSection == fEditorSection) {
        ((SetRefSqlStatementSection) fCurrentDetailsSection)
                       .stopListeningToStatementChanges(this);
      }
      fCurrentDetailsSection.aboutToBeHidden();
      fCurrentDetailsSection.dispose();
    }
  }

  /**
   * Builds the current section into the details area, registers this section for statement changes
   * only when the current section is the editor, then signals it is shown. The layout call sizes
   * the new controls with the FillLayout.
   */
  private void createNewControls() {
    fCurrentDetailsSection.createControls(fDetailsComposite,
                   getTabbedPropertySheetPage());
    if (fCurrentDetailsSection == fEditorSection) {
      ((SetRefSqlStatementSection) fCurrentDetailsSection)
                     .listenToStatementChanges(this);
    }
    fCurrentDetailsSection.aboutToBeShown();
    fDetailsComposite.layout();
  }

  private void createButtonListeners() {
    // With a list selected, the list's own kind decides what is added; isPrepare and isCleanup are
    // checked separately. With a statement selected, a new statement of the same kind is added.
    // Any other selection adds nothing.
    fNewStatementButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        // Enabled whenever something is selected in the tree
        Object selectedObject = getSelectedObject();
        if (selectedObject instanceof StatementList) {
          StatementList statementList = (StatementList) selectedObject;
          if (statementList.isPrepare()) {
            createNewPrepareStatement();
          }
          if (statementList.isCleanup()) {
            createNewCleanupStatement();
          }
        } else if (selectedObject instanceof Statement) {
          Statement statement = (Statement) selectedObject;
          TDataDefinitionStatement objectValue = (TDataDefinitionStatement) statement.getValue();
          if (objectValue instanceof TCleanupStatement) {
            createNewCleanupStatement();
          } else if (objectValue instanceof TPreparationStatement) {
            createNewPrepareStatement();
          }
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });
    fDeleteButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        Object selectedObject = getSelectedObject();
        // Builds one delete command that matches the selected statement's kind and runs it through
        // the top section's wrap. Removals are not handled by the model adapter, so the tree is
        // refreshed here.
        if (selectedObject instanceof Statement) {
          Statement statement = (Statement) selectedObject;
          TDataDefinitionStatement objectValue = (TDataDefinitionStatement) statement.getValue();
          TSetDataDefinitionStatements dataDefinitions = getDataDefinitionStatements();
          CompoundCommand command = new CompoundCommand();
          if (objectValue instanceof TCleanupStatement) {
            TCleanupStatement cleanup = (TCleanupStatement) objectValue;
            command.add(new DeleteCleanupStatementCommand(dataDefinitions,
                           cleanup));
          } else if (objectValue instanceof TPreparationStatement) {
            TPreparationStatement prepare = (TPreparationStatement) objectValue;
            command.add(new DeletePrepareStatementCommand(dataDefinitions,
                           prepare));
          }
          getCommandFramework().execute(((VariableValueContainerSection)fTopSection).wrap(command));
          fSelectionTreeViewer.refresh();
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });
    fTestStatementsButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
      }

      /**
       * Opens the test SQL wizard when the user clicks on the test statements
       * button
       */
      public void widgetSelected(SelectionEvent e) {
        // A single selected statement becomes a one-element list, while a selected list passes its
        // original statements. The wizard title joins the process name and the variable with a
        // slash, such as "OrderProcess/orderVar".
        List statements = null;
        Object selected = getSelectedObject();
        // If the selected object is a statement it is simple, open the wizard
        if (selected instanceof Statement) {
          Statement statement = (Statement) selected;
          statements = new ArrayList();
          statements.add(statement.getValue());
        } else if (selected instanceof StatementList) {
          statements = ((StatementList) selected).getOriginalStatements();
        }
        
        String title = getBPELEditor().getProcess().getName()
                       + "/" + fParentSection.getVariableEntry().getVariable();
        TestSqlWizard wizard = new TestSqlWizard(new SetReferenceStatementCreator(
                       statements, fParentSection.getSetReference()), title);
        WBIUIUtils.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
      }
    });
  }

  /**
   * createDataDefinitionsOnDemand may first add commands that create the set reference, its
   * properties, the definition property and the container. The add command is appended after them,
   * and a GEF CompoundCommand runs its commands in order, so the container exists before the
   * statement goes in. After the add, the model adapter selects the new statement.
   */
  protected void createNewCleanupStatement() {
    CompoundCommand command = new CompoundCommand();
    TSetDataDefinitionStatements dataDefinitions = createDataDefinitionsOnDemand(command);
    
    TCleanupStatement newStatement = DmaFactory.eINSTANCE.createTCleanupStatement();
    
    command.add(new AddCleanUpStatementToDefinitionsStatementCommand(dataDefinitions, newStatement));
    command.setLabel(Messages.getString("AddCleanUpStatementToDefinitionsStatementCommand.Label")); //$NON-NLS-1$
    getCommandFramework().execute(((VariableValueContainerSection)fTopSection).wrap(command));
  }



  /**
   * Follows the same steps as createNewCleanupStatement, but for a preparation statement.
   */
  protected void createNewPrepareStatement() {
    CompoundCommand command = new CompoundCommand();
    TSetDataDefinitionStatements dataDefinitions = createDataDefinitionsOnDemand(command);
    
    TPreparationStatement prepare = DmaFactory.eINSTANCE.createTPreparationStatement();
    
    command.add(new AddPrepareStatementToDefinitionsStatementCommand(dataDefinitions, prepare));
    command.setLabel(Messages.getString("AddPrepareStatementToDefinitionsStatementCommand.Label")); //$NON-NLS-1$
    getCommandFramework().execute(((VariableValueContainerSection)fTopSection).wrap(command));
  }

  /**
   * Only the sizes of the two lists are compared, not their contents. For example, an original
   * with 2 cleanup and 1 preparation statement against a tree with 2 and 0 throws a
   * RuntimeException carrying a localized message, while equal counts with different statements
   * pass.
   */
  public void checkForUnsynchronized(
                 TSetDataDefinitionStatements treeContainer,
                 TSetDataDefinitionStatements originalObject) {
    boolean isDifferent = !(originalObject.getCleanupStatement().size() == treeContainer
                   .getCleanupStatement().size()
                   && originalObject.getPreparationStatement().size() == treeContainer
                                  .getPreparationStatement().size());
    if (isDifferent) {
      throw new RuntimeException(
                     Messages
                                    .getString("SetReferenceStatementsSection.Runtime_Exception_Message_Unsynchronized")); //$NON-NLS-1$
    }
  }

  /**
   * When the model has no statement container yet, a new empty one is shown so the tree still
   * lists empty preparation and cleanup groups. That empty container is never added to the model.
   * Expanded elements are read before setInput and applied again after it, because a new input
   * resets the viewer's expansion.
   */
  public void refresh() {
    super.refresh();
    TSetDataDefinitionStatements definitions = getDataDefinitionStatements();
    if (definitions == null) {
      definitions = DmaFactory.eINSTANCE.createTSetDataDefinitionStatements();
    }
    SetReferenceStatementListContainer container = new SetReferenceStatementListContainer(
                   definitions);
    Object[] expandedElements = fSelectionTreeViewer.getExpandedElements();
    fSelectionTreeViewer.setInput(container);
    fSelectionTreeViewer.setExpandedElements(expandedElements);
    enableButtons();
  }

  /**
   * Enables the buttons depending on what is selected in the tree.
   */
  private void enableButtons() {
    // New is enabled for any selection and Delete only for a single statement. Test follows New,
    // but is also turned off for a list with no children. For example, an empty cleanup list turns
    // on New and turns off Delete and Test.
    Object selectedObject = getSelectedObject();
    boolean enableNew = selectedObject != null;
    boolean enableDelete = selectedObject instanceof Statement;
    boolean enableTest = enableNew;
    if (selectedObject instanceof StatementList) {
      enableTest = enableNew
                     && ((StatementList) selectedObject).hasChildren();
    }
    fNewStatementButton.setEnabled(enableNew);
    fDeleteButton.setEnabled(enableDelete);
    fTestStatementsButton.setEnabled(enableTest);
  }

  /**
   * initializes the section
   */
  public void createClient(Composite parentComposite,
                 TabbedPropertySheetPage tabbedPropertySheetPage) {
    // Sets the page and widget factory before createClient(Composite) runs, because that method
    // builds every widget through wf. Adapters are removed when the parent composite is disposed.
    initializeSection(tabbedPropertySheetPage);
    Composite right = wf.createComposite(parentComposite);
    FillLayout fillLayout = new FillLayout();
    fillLayout.marginHeight = 0;
    fillLayout.marginWidth = 0;
    right.setLayout(fillLayout);
    createClient(right);
    isHidden = true;
    isCreated = true;
    parentComposite.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        removeAllAdapters();
      }
    });
    parentComposite.layout();
  }

  /**
   * intializes the section
   * 
   * @param aTabbedPropertySheetPage
   *          the tabbed properties Page
   */
  private void initializeSection(
                 TabbedPropertySheetPage aTabbedPropertySheetPage) {
    // The given page must be a BPELTabbedPropertySheetPage, or this cast throws
    // ClassCastException.
    this.tabbedPropertySheetPage = (BPELTabbedPropertySheetPage) aTabbedPropertySheetPage;
    this.wf = getWidgetFactory();
  }

  public TabbedPropertySheetWidgetFactory getWidgetFactory() {
    return tabbedPropertySheetPage.getWidgetFactory();
  }

  /**
   * Adapters are attached to objects reached through fParentSection, so they are removed before
   * the parent changes and added again for the new parent's set reference. The section input
   * becomes the new parent's instance data setup.
   */
  public void setParentSection(SetRefValueSection section) {
    this.removeAllAdapters();
    this.fParentSection = section;
    basicSetInput(fParentSection.getInstanceDataSetup());
    this.addAllAdapters();
  }

  /**
   * Only the first element matters because the tree allows a single selection. The result is null
   * when nothing is selected.
   */
  private Object getSelectedObject() {
    IStructuredSelection selection = (IStructuredSelection) fSelectionTreeViewer
                   .getSelection();
    if (selection == null)
      return null;
    return selection.getFirstElement();
  }

  /**
   * Reads the model without changing it and returns null at the first missing level: set
   * reference, properties, the named property, or a property value of another type.
   */
  private TSetDataDefinitionStatements getDataDefinitionStatements() {
    TSetReference setReference = this.fParentSection.getSetReference();
    // No need to create it on demand, if set reference is null then there are no definition statements
    if (setReference == null)
      return null;
    TSetProperties properties = setReference.getSetProperties();
    // Again, if properties is null then there is no data definition property
    if (properties == null)
      return null;
    TProperty property = getDefinitionProperty(properties);
    // If prop is null there is no data definition property
    if (property == null)
      return null;
    EObject value = property.getValue();
    if (value instanceof TSetDataDefinitionStatements) {
      return (TSetDataDefinitionStatements) value;
    }
    // The property holds something other than definition statements
    return null;
  }

  /**
   * The parent section supplies the set reference and may add commands to create it before the
   * remaining levels are resolved.
   */
  private TSetDataDefinitionStatements createDataDefinitionsOnDemand(
                 CompoundCommand command) {
    TSetReference setReference = this.fParentSection
                   .createSetReferenceOnDemand(command);
    return getSetDataDefinitionStatementsForSetRef(setReference, command);

  }

  /**
   * Each missing level is created in memory, and a command is added to attach it, so the returned
   * container may only join the model once the compound command runs. The existing property value
   * is cast to TSetDataDefinitionStatements.
   */
  private TSetDataDefinitionStatements getSetDataDefinitionStatementsForSetRef(
                 TSetReference setReference, CompoundCommand command) {
    TSetDataDefinitionStatements dataDefinitions;
    TSetProperties properties = setReference.getSetProperties();
    if (properties == null) {
      properties = DmaFactory.eINSTANCE.createTSetProperties();
      command.add(new SetPropertiesForSetRefCommand(setReference,
                     properties));
    }
    TProperty prop = getDefinitionProperty(properties);
    if (prop == null) {
      prop = DmaFactory.eINSTANCE.createTProperty();
      prop.setName("setDataDefinitionStatements"); //$NON-NLS-1$
      command.add(new AddStatementPropertyToSetRefPropertiesCommand(
                     properties, prop));
    }
    EObject value = prop.getValue();
    if (value == null) {
      dataDefinitions = DmaFactory.eINSTANCE
                     .createTSetDataDefinitionStatements();
      // A new property has no adapter from addAllAdapters, so its SET notification would not be
      // seen. Adapting the new container directly lets the ADD from the later add command still
      // reach the tree.
      adapters[0].addToObject(dataDefinitions);
      command.add(new SetDefinitionStatementsForProperty(prop,
                     dataDefinitions));
    } else {
      dataDefinitions = (TSetDataDefinitionStatements) value;
    }
    return dataDefinitions;
  }

  /**
   * Searches by the fixed name "setDataDefinitionStatements" and returns the first match, or null
   * if no property has that name.
   */
  private TProperty getDefinitionProperty(TSetProperties properties) {
    for (Iterator propIter = properties.getProperty().iterator(); propIter
                   .hasNext();) {
      TProperty property = (TProperty) propIter.next();
      if (property.getName().equals(
                     "setDataDefinitionStatements")) { //$NON-NLS-1$
        return property;
      }
    }
    return null;
  }

  /**
   * Listeners added here receive every tree selection event, forwarded after the buttons and
   * details area have been updated.
   */
  public void addSelectionChangedListener(ISelectionChangedListener listener) {
    fListeners.add(listener);
  }

  public void removeSelectionChangedListener(
                 ISelectionChangedListener listener) {
    fListeners.remove(listener);
  }

  /**
   * Asks the tabbed property framework to give this section the extra vertical space of the tab.
   */
  public boolean shouldUseExtraSpace() {
    return true;
  }

  /**
   * The editor calls this while a statement is being edited. The selection listener is detached
   * during the refresh so a lost or changed selection cannot trigger showDetailsSection, which
   * would dispose and rebuild the editor that is making the call. If the refresh clears the
   * selection, the original statement is selected again.
   */
  public void statementChanged(Object originalObject, Object newObject) {
    fSelectionTreeViewer.removeSelectionChangedListener(fSelectionListener);
    fSelectionTreeViewer.refresh();
    if (getSelectedObject() == null) {
      selectStatement((TDataDefinitionStatement) originalObject);
    }
    fSelectionTreeViewer.addSelectionChangedListener(fSelectionListener);
  }

  /**
   * Builds new tree elements for the statement: a list with index 1 for cleanup or 0 for
   * preparation, a statement with index 0, and a container as the list's parent. The viewer then
   * selects the statement and expands down to it. A statement of neither kind leaves the list null
   * and selects nothing.
   */
  private void selectStatement(TDataDefinitionStatement originalObject) {
    StatementList listElement = null;
    if (originalObject instanceof TCleanupStatement) {
      listElement = new StatementList(getDataDefinitionStatements()
                     .getCleanupStatement(), 1);
    } else if (originalObject instanceof TPreparationStatement) {
      listElement = new StatementList(getDataDefinitionStatements()
                     .getPreparationStatement(), 0);
    }
    // Because the selection listener stays attached here when this is reached from the adapter,
    // setting the selection also shows the editor for the new statement.
    Statement statement = new Statement(originalObject, 0);
    statement.setParent(listElement);
    if (listElement != null) {
      listElement
                     .setParent(new SetReferenceStatementListContainer(
                                    getDataDefinitionStatements()));
      fSelectionTreeViewer.setSelection(new StructuredSelection(statement));
      fSelectionTreeViewer.expandToLevel(statement, 0);
    }
  }

  /**
   * Stores the expansion and the selection so restoreUserContext can reapply them. That method
   * refreshes the viewer first and ignores a context of any other type.
   */
  public Object getUserContext() {
    SetRefValueUserContext context = new SetRefValueUserContext();
    context.setExpandedElements(fSelectionTreeViewer.getExpandedElements());
    context.setSelection((IStructuredSelection) fSelectionTreeViewer
                   .getSelection());
    return context;
  }

  public void restoreUserContext(Object userContext) {
    if (userContext instanceof SetRefValueUserContext) {
      fSelectionTreeViewer.refresh();
      SetRefValueUserContext context = (SetRefValueUserContext) userContext;
      fSelectionTreeViewer.setExpandedElements(context.getExpandedElements());
      fSelectionTreeViewer.setSelection(context.getSelection());
    }
  }

  /**
   * Watching the definition property catches a new container being set on it, which the adapter
   * handles at its SET branch. Watching an existing container catches statements added to it. Both
   * are skipped at whichever level the model is still missing.
   */
  protected void addAllAdapters() {
    super.addAllAdapters();
    // This is so that the tree is refreshed when a new definitions object is created via command
    TSetReference setReference = this.fParentSection.getSetReference();
    if (setReference != null) {
      TSetProperties properties = setReference.getSetProperties();
      if (properties != null) {
        TProperty prop = getDefinitionProperty(properties);
        if (prop != null) {
          adapters[0].addToObject(prop);
        }
      }
    }
    if (getDataDefinitionStatements() != null) {
      adapters[0].addToObject(getDataDefinitionStatements());
    }
  }

  /**
   * The single adapter handles two events. A statement added to a container rebuilds the tree
   * input from the model, keeps the expansion and selects the new statement. A container set on
   * the property starts being watched so its later additions are seen. Every other notification,
   * removals included, is ignored; the delete button refreshes the tree itself.
   */
  protected MultiObjectAdapter[] createAdapters() {
    return new MultiObjectAdapter[] { new MultiObjectAdapter() {

      public void notify(Notification notification) {
        if (notification.getNotifier() instanceof TSetDataDefinitionStatements) {
          // Only really concerned with additions
          if (notification.getEventType() == Notification.ADD) {
            if (notification.getNewValue() instanceof TDataDefinitionStatement) {
              Object[] expandedElements = fSelectionTreeViewer.getExpandedElements();
              fSelectionTreeViewer.setInput(new SetReferenceStatementListContainer(getDataDefinitionStatements()));
              fSelectionTreeViewer.setExpandedElements(expandedElements);
              selectStatement((TDataDefinitionStatement) notification.getNewValue());
            }
          }
        } else if (notification.getNotifier() instanceof TProperty) {
          if (notification.getEventType() == Notification.SET) {
            if (notification.getNewValue() instanceof TSetDataDefinitionStatements) {
              adapters[0].addToObject((Notifier)notification.getNewValue());
            }
          }
        }
      }
      
    }};
  }

}
