/*
 * Builds a property section that shows a data setup as a tree of datasource entries and their
 * preparation and cleanup statement lists, with a column of buttons beside it and a details pane
 * on the right. The details pane switches between a statement editor, a datasource editor and an
 * empty placeholder according to the tree selection. Every edit runs as a command that the parent
 * SqlSupportSection wraps, and the tree is then refreshed and the new item selected. An EMF
 * adapter on the data setup and on each of its entries keeps the tree in step with additions and
 * removals made elsewhere. Subclasses supply the data setup, its entry list, the description text
 * and the add and remove entry commands. createClient must run before any listener fires, because
 * the listeners use the tree viewer and buttons it creates.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.AddCleanUpStatementToStatementDefintionEntryCommand;
import com.ibm.is.bpel.ui.commands.AddPreparationStatementToStatementDefintionEntryCommand;
import com.ibm.is.bpel.ui.commands.RemoveStringCleanupStatementFromEntryCommand;
import com.ibm.is.bpel.ui.commands.RemoveStringPreparationStatementFromEntryCommand;
import com.ibm.is.bpel.ui.testsql.DataSetupStatementCreator;
import com.ibm.is.bpel.ui.testsql.TestSqlWizard;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;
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
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * Property section for DMA's Sql-Support tab. Provides entry point to statement and
 * datasource specific section.
 */
public abstract class AbstractDataSetupSection extends BPELPropertySection 
                     implements IStatementChangedListener,
                                IDataSourceChangedListener {

   public static final String COPYRIGHT = 
	"\n\n"
      + "Licensed Material - Property of IBM\n"
      + "5724-I66\n"
      + "\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved.\n"
      + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();

    /**
     * Outer flat-form composite that holds the label, tree, button and details areas, laid out in
     * createClient.
     */
    protected Composite fParentComposite;

    /**
     * Holds the selection tree in a column TREE_WIDTH pixels wide.
     */
    protected Composite fSelectionComposite;

    protected Composite fButtonComposite;

    /**
     * Uses a FillLayout, so whichever details section is current fills the whole area to the right
     * of the buttons.
     */
    protected Composite fDetailsComposite;

    protected Composite fLabelComposite;

    protected static final int TREE_WIDTH = 200;

    protected Tree fSelectionTree;

    protected TreeViewer fSelectionTreeViewer;

    protected Button fNewStatementButton;

   protected Button fDeleteButton;

    protected Button fNewDataSourceButton;

   /**
    * Placeholder shown when the selection is neither a statement nor an entry container; created
    * in createDetailsSection and recreated lazily if needed.
    */
   protected NoDetailsSection fNoDetailsSection;

   /**
    * The section whose controls currently sit in fDetailsComposite. showDetailsSection compares it
    * by identity with the three cached sections to decide whether the controls must be rebuilt or
    * only given new input.
    */
   protected BPELPropertySection fCurrentDetailsSection;

    /**
     * Created on the first statement selection and reused after that; this section registers
     * itself on it as the statement change listener.
     */
    protected StringStatementSqlEditorSection fEditorSection;

    /**
     * Kept in a field so statementChanged can detach it during its own refresh and attach it again
     * afterwards.
     */
    protected ISelectionChangedListener fSelectionChangedListener;

    /**
     * Created on the first entry selection and reused; this section listens to it for datasource
     * name changes.
     */
    protected DataSourceSection fDataSourceSection;

   /**
    * Passed on to the details sections and cast to SqlSupportSection in the button handlers to
    * wrap commands, so it must be a SqlSupportSection for edits to run.
    */
   protected BPELPropertySection fParent;

   /**
    * Starts disabled and is enabled only by enableButtons.
    */
   private Button fTestButton;

   /**
     * create a section that is embedded in a SQLSupportSection
     */
   public AbstractDataSetupSection(BPELPropertySection parent) {
        // Only stores the parent; the widgets are built later in createClient.
        fParent = parent;
    }

   /**
     * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#createClient(org.eclipse.swt.widgets.Composite)
     */
    protected void createClient(final Composite parent) {
        // Layout: the label spans the top, the tree column sits 12 pixels below it at the left
        // edge, the button column sits 5 pixels right of the tree, and the details pane runs from
        // the buttons to the right edge. Tree, buttons and details all stretch to the bottom.
        fParentComposite = createFlatFormComposite(parent);
        fLabelComposite = createFlatFormComposite(fParentComposite);
        fSelectionComposite = createFlatFormComposite(fParentComposite);
        fButtonComposite = createFlatFormComposite(fParentComposite);
        // Created with a plain composite rather than a flat-form one because it receives a
        // FillLayout below.
        fDetailsComposite = wf.createComposite(fParentComposite);
        FlatFormData data = new FlatFormData();
        data.top = new FlatFormAttachment(0, 0);
        data.left = new FlatFormAttachment(0, 0);
        data.right = new FlatFormAttachment(100, 0);
        fLabelComposite.setLayoutData(data);
        data = new FlatFormData();
        data.top = new FlatFormAttachment(fLabelComposite, 12);
        data.left = new FlatFormAttachment(0, 0);
        data.width = TREE_WIDTH;
        data.bottom = new FlatFormAttachment(100, 0);
        fSelectionComposite.setLayoutData(data);
        data = new FlatFormData();
        data.top = data.top = new FlatFormAttachment(fLabelComposite, 12);

        // Attaches to fButtonComposite, whose own layout data is set later in createButtonSection;
        // flat-form attachments are resolved when layout runs, so this order is allowed.
        data.left = new FlatFormAttachment(fButtonComposite, 5);
        data.right = new FlatFormAttachment(100, 0);
        data.bottom = new FlatFormAttachment(100, 0);
        fDetailsComposite.setLayoutData(data);
        FillLayout l = new FillLayout();
        l.marginHeight = 0;
        l.marginWidth = 0;
        fDetailsComposite.setLayout(l);
        // The widget sections are built first because createSelectionListener and
        // createButtonListeners register on the tree viewer and buttons they create; refresh comes
        // last, once everything exists.
        createLabelSection(fLabelComposite);
        createSelectionSection(fSelectionComposite);
        createButtonSection(fButtonComposite);
        createDetailsSection(fDetailsComposite);
        createSelectionListener();
        createButtonListeners();
        refresh();
    }

   private void createLabelSection(Composite parent) {
        // The description text comes from the subclass through getDescriptionLabel.
        Label label = wf.createLabel(parent, this.getDescriptionLabel());

        FlatFormData data = new FlatFormData();
        data = new FlatFormData();
        data.top = new FlatFormAttachment(0, 0);
        data.left = new FlatFormAttachment(0, 0);

        label.setLayoutData(data);
    }

    /**
     * Wires the four buttons. Each edit runs through the command framework wrapped by the parent
     * section, so it can be undone, and the tree is refreshed afterwards.
     */
    private void createButtonListeners() {
        fNewDataSourceButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(final SelectionEvent e) {
                // Creates a new empty entry, names it, adds it through the subclass command, and
                // then selects it so the datasource details open at once.
                TStatementDataDefinitionEntry entry = DmaFactory.eINSTANCE
                        .createTStatementDataDefinitionEntry();
                setDefaultDisplayName(entry);
                getCommandFramework().execute(
                        ((SqlSupportSection) fParent)
                                .wrap(getAddEntryCommand(entry)));
                fSelectionTreeViewer.refresh();
                refresh();
                EntryStatementListContainer c = new EntryStatementListContainer(
                        entry, 0);
                // Setting the selection fires the tree's selection listener, which updates the
                // buttons and shows the datasource details for the new entry.
                fSelectionTreeViewer.setSelection(new StructuredSelection(c),
                        true);

            }

            /**
             * Gives the entry the first numbered datasource label that is not yet used.
             * 
             * @param entry
             */
            private void setDefaultDisplayName(
                    TStatementDataDefinitionEntry entry) {
                // Tries the label text plus a space plus a counter from 0 upward. For example,
                // with entries named "<label> 0" and "<label> 1", pass 0 and pass 1 each find a
                // match, and pass 2 finds none, so the result is "<label> 2".
                String defaultLabel = Messages
                        .getString("StatementLabelProvider.Datasource_Label")
                        + " ";
                // Starts as true so the search loop runs at least once.
                boolean exists = true;
                int i = 0;
                EList entries = null;
                String newDatasourceEntryName = "";
                Object input = getDataSetup();
                // The entry list is read only from a TInstanceDataSetup or a TDeploymentDataSetup,
                // the two setup types this section handles.
                if (input instanceof TInstanceDataSetup) {
                    entries = ((TInstanceDataSetup) input)
                            .getStatementDataDefinitionEntry();
                } else if (input instanceof TDeploymentDataSetup) {
                    entries = ((TDeploymentDataSetup) input)
                            .getStatementDataDefinitionEntry();
                }

                while (exists == true) {
                    // Each pass assumes the candidate is free until some existing display name
                    // equals it.
                    exists = false;
                    newDatasourceEntryName = defaultLabel + i;
                    TStatementDataDefinitionEntry sddEntry;
                    for (Iterator it = entries.iterator(); it.hasNext();) {
                        sddEntry = (TStatementDataDefinitionEntry) it.next();
                        if (sddEntry.getDisplayName().equals(
                                newDatasourceEntryName)) {
                            exists = true;
                        }
                    }
                    // The counter is increased even after the last pass, but the name was already
                    // taken from it before the increase.
                    i++;
                }
                entry.setDisplayName(newDatasourceEntryName);
            }

            public void widgetDefaultSelected(final SelectionEvent e) {
            }
        });
        fNewStatementButton.addSelectionListener(new SelectionListener() {
            // A new statement goes into the selected statement list, or into the list that holds
            // the selected statement. Any other selection adds nothing; enableButtons disables the
            // button in those cases anyway.
            public void widgetSelected(final SelectionEvent e) {
                Object selectedObject = getSelectedObject();
                StatementList statementList = null;
                if (selectedObject instanceof Statement) {
                    statementList = (StatementList) ((Statement) selectedObject)
                            .getParent();
                }
                if (selectedObject instanceof StatementList) {
                    statementList = (StatementList) selectedObject;
                }
                if (statementList != null) {
                    // In the tree a statement list's parent is always the container that wraps its
                    // entry, and the model entry is taken from that container.
                    TStatementDataDefinitionEntry entry = ((EntryStatementListContainer) statementList
                            .getParent()).getEntry();
                    // New statements start as an empty string and are filled in through the
                    // statement editor once selected.
                    String statement = new String("");
                    AddToListCommand cmd = null;
                    // The list type chooses between the cleanup command and the preparation
                    // command. A list that is neither gets no command, and nothing happens.
                    if (statementList.isCleanup()) {
                        cmd = new AddCleanUpStatementToStatementDefintionEntryCommand(
                                entry, statement);
                    } else if (statementList.isPrepare()) {
                        cmd = new AddPreparationStatementToStatementDefintionEntryCommand(
                                entry, statement);
                    }
                    if (cmd != null) {
                        getCommandFramework().execute(
                                ((SqlSupportSection) fParent)
                                        .wrap((org.eclipse.gef.commands.Command) cmd));
                        fSelectionTreeViewer.refresh();
                        // Selects a new Statement for the empty value in the same list so the
                        // editor opens on it. The model adapter also reacts to added String values
                        // and selects them.
                        Statement displayedStatement = new Statement(statement,
                                0);
                        displayedStatement.setParent(statementList);
                        fSelectionTreeViewer.setSelection(new StructuredSelection(
                                displayedStatement), true);
                    }
                }
            }

            public void widgetDefaultSelected(final SelectionEvent e) {
            }
        });
        fDeleteButton.addSelectionListener(new SelectionListener() {
            // Deletes the selected entry through the subclass command, or the selected statement
            // from its cleanup or preparation list. A selected statement list builds no command.
            public void widgetSelected(final SelectionEvent e) {
                Object selectedObject = getSelectedObject();
                Command command = null;
                if (selectedObject instanceof EntryStatementListContainer) {
                    TStatementDataDefinitionEntry entry = ((EntryStatementListContainer) selectedObject)
                            .getEntry();
                    command = getRemoveEntryCommand(entry);
                } else if (selectedObject instanceof Statement) {
                    Statement statement = (Statement) selectedObject;
                    StatementList statementList = (StatementList) statement
                            .getParent();
                    TStatementDataDefinitionEntry entry = ((EntryStatementListContainer) statementList
                            .getParent()).getEntry();
                    // Statement positions are 1-based while the model lists are 0-based, so
                    // position 1 removes index 0.
                    int index = statement.getPosition() - 1;
                    if (statementList.isCleanup()) {
                        command = new RemoveStringCleanupStatementFromEntryCommand(
                                entry, index);
                    } else if (statementList.isPrepare()) {
                        command = new RemoveStringPreparationStatementFromEntryCommand(
                                entry, index);
                    }
                }
                if (command != null) {
                    getCommandFramework().execute(
                            ((SqlSupportSection) fParent)
                                    .wrap(command));
                    fSelectionTreeViewer.refresh();
                }
            }

            public void widgetDefaultSelected(final SelectionEvent e) {
            }
        });
        
        fTestButton.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(final SelectionEvent e) {
            }

            // Collects the SQL to test: a single statement as a one-element list, or all original
            // statements of a selected list. It then opens the test wizard on the active workbench
            // window's shell.
            public void widgetSelected(final SelectionEvent e) {
                List statements = null;
                final Object selectedObject = getSelectedObject();
                if (selectedObject instanceof Statement) {
                   final Statement statement = (Statement) selectedObject;
                   statements = new ArrayList();
                   statements.add(statement.getValue());
                }
                else if (selectedObject instanceof StatementList) {
                   final StatementList statementList = (StatementList) selectedObject;
                      // enableButtons enables the test button for a list only when the list has
                      // children, so an empty list is never sent to the wizard through this
                      // button.
                      statements = statementList.getOriginalStatements();
                }
                
                // The name of the process open in the editor is passed on to the wizard.
                String processName = getBPELEditor().getProcess().getName();
                final TestSqlWizard wizard = new TestSqlWizard(new DataSetupStatementCreator(statements), processName);
                WBIUIUtils.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
            }
            
        });
    }

    private void createSelectionListener() {
        fSelectionChangedListener = new ISelectionChangedListener() {
            // Every selection change first updates which buttons are enabled and then swaps the
            // details pane.
            public void selectionChanged(final SelectionChangedEvent event) {
                enableButtons();
                showDetailsSection();

            }

        };
        fSelectionTreeViewer.addSelectionChangedListener(fSelectionChangedListener);
    }

   /**
     * Shows the details section matching the object selected in the tree.
     */
    protected void showDetailsSection() {
        // For a statement it shows the SQL editor, for an entry container the datasource section,
        // and for anything else the placeholder. A section's controls are rebuilt only when the
        // kind of section changes; selecting another item of the same kind just gives the current
        // section new input.
        Object selection = getSelectedObject();
        if (selection instanceof Statement) {
            Statement statement = (Statement) selection;
            if ((fCurrentDetailsSection == null)
                    || (fCurrentDetailsSection != fEditorSection)) {
                // The old section is hidden and disposed before the new one builds its controls in
                // the same composite.
                hideCurrentSection();
                if (fEditorSection == null) {
                    fEditorSection = new StringStatementSqlEditorSection(fParent);
                    fEditorSection.addStatementChangedListener(this);
                }
                fCurrentDetailsSection = fEditorSection;
                // This help context is set on the details pane only when the statement editor is
                // shown.
                PlatformUI.getWorkbench().getHelpSystem().setHelp(fDetailsComposite,
                        "com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_StatementEditor");
                createNewControls();
            }
           // The editor receives the owning entry, the list type and a 0-based index, derived from
           // the 1-based position. For example, position 3 in a list becomes index 2.
           StatementList statementList = (StatementList) statement.getParent();
            EntryStatementListContainer container = (EntryStatementListContainer) statementList
                    .getParent();
            ((StringStatementSqlEditorSection) fCurrentDetailsSection)
                    .setStatementDataDefinitionEntry(container.getEntry());
            ((StringStatementSqlEditorSection) fCurrentDetailsSection).setInputStatement(
                   statement.getValue(), statementList.getType(),
                   statement.getPosition() - 1);
        } else if (selection instanceof EntryStatementListContainer) {
            EntryStatementListContainer container = (EntryStatementListContainer) selection;
            if ((fCurrentDetailsSection == null)
                    || (fCurrentDetailsSection != fDataSourceSection)) {
                hideCurrentSection();
                if (fDataSourceSection == null) {
                    fDataSourceSection = new DataSourceSection(fParent);
                    fDataSourceSection.addDataSourceNameChangedListener(this);
                }
               fCurrentDetailsSection = fDataSourceSection;
                createNewControls();
            }
            ((DataSourceSection) fCurrentDetailsSection).setInputs(getDataSetup(),
                   container.getEntry());
        } else if ((fCurrentDetailsSection == null)
                || (fCurrentDetailsSection != fNoDetailsSection)) {
            // This runs only when the placeholder is not already showing; otherwise the selection
            // needs no rebuild and only the refresh below runs.
            hideCurrentSection();
            if (fNoDetailsSection == null) {
                fNoDetailsSection = new NoDetailsSection();
            }
           fCurrentDetailsSection = fNoDetailsSection;
            createNewControls();

        }
        // Runs on every call, so even an unchanged section shows the current model state.
        fCurrentDetailsSection.refresh();
    }

    /**
     * Enables the buttons according to the object selected in the tree.
     */
    protected void enableButtons() {
        // Works out the button states from the selection. For example, an empty cleanup list
        // enables New Statement but not Delete or Test, while an entry container enables only
        // Delete. New Datasource is never changed here.
        Object selectedObject = getSelectedObject();
        boolean enableStatementButton = ((selectedObject instanceof Statement) || (selectedObject instanceof StatementList));
        boolean enableDeleteButton = ((selectedObject instanceof Statement) || (selectedObject instanceof EntryStatementListContainer));
        boolean enableTestButton = enableStatementButton;
        // A statement list may be tested only when it holds at least one statement.
        if(selectedObject instanceof StatementList){
           StatementList statementList = (StatementList) selectedObject;
           enableTestButton = enableStatementButton && statementList.hasChildren();
        }
        fNewStatementButton.setEnabled(enableStatementButton);
        fDeleteButton.setEnabled(enableDeleteButton);
        fTestButton.setEnabled(enableTestButton);
    }

    /**
     * @param parent
     */
    private void createDetailsSection(final Composite parent) {
        // Starts with the placeholder so that fCurrentDetailsSection is set before the first
        // selection or refresh.
        fNoDetailsSection = new NoDetailsSection();
        fCurrentDetailsSection = fNoDetailsSection;
        createNewControls();
    }

    /**
     * @param parent
     */
    private void createButtonSection(final Composite parent) {
        fNewStatementButton = wf
                .createButton(
                        parent,
                        Messages.getString("AbstractDataSetupSection.New_Statement_Button_Text"), SWT.PUSH); //$NON-NLS-1$
        fNewStatementButton
                .setToolTipText(Messages.getString("AbstractDataSetupSection.New_Statement_Button_Tool_Tip")); //$NON-NLS-1$
        fNewDataSourceButton = wf
                .createButton(
                        parent,
                        Messages.getString("AbstractDataSetupSection.New_Datasource_Button_Text"), SWT.PUSH); //$NON-NLS-1$
        fNewDataSourceButton
                .setToolTipText(Messages.getString("AbstractDataSetupSection.New_Datasource_Button_Tool_Tip")); //$NON-NLS-1$
        fDeleteButton = wf.createButton(parent,
                Messages.getString("AbstractDataSetupSection.Delete_Button_Text"), SWT.PUSH); //$NON-NLS-1$
        fDeleteButton.setToolTipText(Messages.getString("AbstractDataSetupSection.Delete_Button_Tool_Tip")); //$NON-NLS-1$
        fTestButton = wf.createButton(parent, Messages.getString("AbstractDataSetupSection.Test_SQL_Button"), SWT.PUSH);
        fTestButton.setToolTipText(Messages.getString("AbstractDataSetupSection.Test_SQL_Button_Tooltip"));
        // Stays disabled until a statement or a non-empty list is selected.
        fTestButton.setEnabled(false);

        // The button column takes the largest width BPELUtil computes for any of the four buttons,
        // so all the buttons share that width.
        int buttonWidth = BPELUtil.calculateButtonWidth(fNewStatementButton, 45);
        buttonWidth = Math.max(buttonWidth, BPELUtil.calculateButtonWidth(fNewDataSourceButton, 45));
        buttonWidth = Math.max(buttonWidth, BPELUtil.calculateButtonWidth(fDeleteButton, 45));
        buttonWidth = Math.max(buttonWidth, BPELUtil.calculateButtonWidth(fTestButton, 45));
        
        FlatFormData data = new FlatFormData();
        // The button column sits 12 pixels below the label and 5 pixels right of the tree; the
        // details pane attaches to its right side.
        data.top = data.top = new FlatFormAttachment(fLabelComposite, 12);
        data.left = new FlatFormAttachment(fSelectionComposite, 5);
        data.width = buttonWidth;
        data.bottom = new FlatFormAttachment(100, 0);
        fButtonComposite.setLayoutData(data);
        // Stacks the buttons top to bottom as New Datasource, New Statement, Delete and Test, 4
        // pixels apart, each as wide as the column.
        data = new FlatFormData();
        data.left = new FlatFormAttachment(0, 0);
        data.top = new FlatFormAttachment(0, 0);
        data.right = new FlatFormAttachment(100, 0);
        fNewDataSourceButton.setLayoutData(data);
        data = new FlatFormData();
        data.left = new FlatFormAttachment(0, 0);
        data.top = new FlatFormAttachment(fNewDataSourceButton, 4);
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
        fTestButton.setLayoutData(data);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
                "com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_StatementTree");
    }

    /**
     * @param parent
     */
    private void createSelectionSection(final Composite parent) {
        // The tree is created without SWT.MULTI, so it allows single selection only, which matches
        // getSelectedObject reading just the first element.
        fSelectionTree = wf.createTree(parent, SWT.NONE);
        FlatFormData data = new FlatFormData();
        data.top = new FlatFormAttachment(0, 0);
        data.left = new FlatFormAttachment(0, 0);
        data.right = new FlatFormAttachment(100, 0);
        data.bottom = new FlatFormAttachment(100, 0);
        fSelectionTree.setLayoutData(data);
        fSelectionTree.setToolTipText(Messages
                .getString("AbstractDataSetupSection.Tree_Tool_Tip")); //$NON-NLS-1$
        // The viewer's content and label providers decide which nodes and labels the tree shows.
        fSelectionTreeViewer = new TreeViewer(fSelectionTree);
        fSelectionTreeViewer
                .setContentProvider(new StatementContentProvider());
        fSelectionTreeViewer.setLabelProvider(new StatementLabelProvider());
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
                "com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_StatementTree");
    }

    /**
     * Builds the current section's controls into the details pane and calls aboutToBeShown, then
     * lays the pane out again so the FillLayout sizes the new controls. Callers hide the previous
     * section first.
     */
    private void createNewControls() {
        fCurrentDetailsSection.createControls(fDetailsComposite,
                getTabbedPropertySheetPage());
        fCurrentDetailsSection.aboutToBeShown();
        fDetailsComposite.layout();
    }

    /**
     * aboutToBeHidden is called before dispose; with no current section nothing happens.
     */
    private void hideCurrentSection() {
        if (fCurrentDetailsSection != null) {
            fCurrentDetailsSection.aboutToBeHidden();
            fCurrentDetailsSection.dispose();
        }
    }

   /**
     * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#shouldUseExtraSpace()
     */
    public boolean shouldUseExtraSpace() {
        // Asks the tabbed property sheet to give this section the remaining vertical space, so the
        // tree and details pane can grow.
        return true;
    }

   /**
    * Returns the first selected element, or null when the viewer reports no selection; an empty
    * selection also yields null from getFirstElement.
    */
   private Object getSelectedObject() {
        IStructuredSelection selection = (IStructuredSelection) fSelectionTreeViewer
                .getSelection();
        if (selection == null) {
            return null;
        }

        return selection.getFirstElement();
    }

   /**
     * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementChangedListener#statementChanged(java.lang.Object,
     *      java.lang.Object)
     */
    public void statementChanged(Object oldOutput, Object newOutput) {
        // The listener is detached so that the refresh and reselection below do not run
        // enableButtons and showDetailsSection, which would give the editor its input again while
        // the statement is being edited.
        fSelectionTreeViewer.removeSelectionChangedListener(fSelectionChangedListener);
        Object selectedObject = getSelectedObject();
        Statement oldSelectedStatement = null;
        if (selectedObject instanceof Statement) {
            oldSelectedStatement = (Statement) selectedObject;
        }
        fSelectionTreeViewer.refresh();
        // If the refresh dropped the selection, the statement node is rebuilt from oldOutput under
        // the same list and selected again.
        if (getSelectedObject() == null) {
            if (oldSelectedStatement != null) {
                Statement statement = new Statement(oldOutput, 0);
                statement.setParent(oldSelectedStatement.getParent());
                fSelectionTreeViewer.setSelection(new StructuredSelection(statement),
                        true);
            }
        }
        // Reattached on every path, so the tree keeps driving the details pane after each change.
        fSelectionTreeViewer.addSelectionChangedListener(fSelectionChangedListener);

    }

    /**
     * @see com.ibm.is.bpel.ui.properties.datasetup.IDataSourceChangedListener#datasourceNameChanged()
     */
    public void datasourceNameChanged() {
        // Refreshes the tree so the entry's label shows the new datasource name.
        fSelectionTreeViewer.refresh();

    }

   /**
      * Restores a previously saved state of the section; this section keeps none.
      * @param userContext the state to restore
    */
   @Override
   public void restoreUserContext(Object userContext) {
      
   }

   /**
    * Returns the command that removes the entry from the subclass's data setup; used by the Delete
    * button.
    */
   protected abstract Command getRemoveEntryCommand(TStatementDataDefinitionEntry entry);

   protected abstract Command getAddEntryCommand(
            TStatementDataDefinitionEntry entry);

   /**
    * Supplies the entries that addAllAdapters hooks the adapter onto.
    */
   protected abstract EList getSTatementDataDefinitionEntries();

   /**
    * The cases handled here are a TInstanceDataSetup or a TDeploymentDataSetup; addAllAdapters
    * casts the result to an EMF Notifier.
    */
   protected abstract Object getDataSetup();

   protected MultiObjectAdapter[] createAdapters() {
      // Returns one adapter, which the code in this section reaches as adapters[0].
      return new MultiObjectAdapter[] { // Keeps the tree in step with added and removed
                                          // entries and statements
              new MultiObjectAdapter() {
                  public void notify(Notification notification) {
                     // On an entry, an added String is a new statement. The tree is refreshed, and
                     // if a statement list or one of its statements is selected, the new value is
                     // selected within that list.
                     if (notification.getNotifier() instanceof TStatementDataDefinitionEntry) {
                        if (notification.getEventType() == Notification.ADD) {
                           fSelectionTreeViewer.refresh();
                           if (notification.getNewValue() instanceof String) {
                              Object selectedObject = getSelectedObject();
                              StatementList statementList = null;
                              if (selectedObject instanceof Statement) {
                                 statementList = (StatementList) ((Statement) selectedObject)
                                          .getParent();
                              }
                              if (selectedObject instanceof StatementList) {
                                 statementList = (StatementList) selectedObject;
                              }
                              if (statementList != null) {
                                 Statement displayedStatement = new Statement(
                                          notification.getNewValue(), 0);
                                 displayedStatement.setParent(statementList);
                                 fSelectionTreeViewer
                                          .setSelection(new StructuredSelection(
                                                   displayedStatement), true);
                              }
                           }
                        }
                     }
                     else if ((notification.getNotifier() instanceof TDeploymentDataSetup) 
                           || (notification.getNotifier() instanceof TInstanceDataSetup)) {
                        // On the data setup, an added entry gets the adapter so its own statement
                        // additions are heard, and is then selected; a removed entry has the
                        // adapter taken off it.
                        if (notification.getEventType() == Notification.ADD) {
                           fSelectionTreeViewer.refresh();
                           if (notification.getNewValue() instanceof TStatementDataDefinitionEntry) {
                              adapters[0].addToObject((Notifier) notification.getNewValue());
                              fSelectionTreeViewer.setSelection(new StructuredSelection(
                                  new EntryStatementListContainer((TStatementDataDefinitionEntry) notification.getNewValue(), 0)), true);
                           }
                        }
                        else if (notification.getEventType() == Notification.REMOVE) {
                           adapters[0].removedFrom(notification.getOldValue());
                        }                        
                     }                     
                  }

              }, };

    }

   /**
    * Text shown in the label above the tree.
    */
   protected abstract String getDescriptionLabel();

   /**
    * Hooks the adapter up to the data setup and to each of its statement data
    * definition entries.
    */
   @Override
   protected void addAllAdapters() {
     // Hooks the adapter to the data setup and to every entry it holds now; entries added later
     // are hooked when the adapter sees their ADD notification.
     super.addAllAdapters();
     adapters[0].addToObject((Notifier)getDataSetup());
      
      TStatementDataDefinitionEntry entry;
      for(Iterator it = getSTatementDataDefinitionEntries().iterator(); it.hasNext(); ) {
         entry = (TStatementDataDefinitionEntry)it.next();
         adapters[0].addToObject(entry);
      }
   }
   
}
