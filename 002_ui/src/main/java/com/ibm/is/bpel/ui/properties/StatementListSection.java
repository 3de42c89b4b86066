/*
 * Shows the SQL statements of the activity's statement sequence as a numbered list beside a panel
 * holding a nested property section for the selected statement. The user adds statements through a
 * selection wizard and removes the selected one, each through a wrapped command. createClient
 * builds the selection column and the extension composite, then creates one hidden composite per
 * registered statement descriptor from the lazily built StatementInfo array. List selection, both
 * buttons, refresh and restoreUserContext all end in selectAndShowStatement. That method clamps
 * fCurrentIndex, picks fCurrentStatement, swaps the visible nested section and rebuilds the list,
 * so these three fields are the state every handler shares.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.commands.AddStatementCommand;
import com.ibm.is.bpel.ui.commands.RemoveStatementCommand;
import com.ibm.is.bpel.ui.extension.StatementDescriptor;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.wizards.StatementSelectionWizard;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.bpel.util.BPELUtils;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;

public class StatementListSection extends BPELPropertySection {

  public final static String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Systems\n5724-I66\n\u00a9 Copyright Northwind Systems 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n".intern(); //$NON-NLS-1$

  // The label and button for selecting a statemtent to edit.
  private Composite fSelectionComposite; // The composite containing selection controls
  private Composite fExtensionComposite; // The composite containing the property section
  // corresponding to the currently selected statement in fSelectionComposite

  private Button fDeleteButton; // the button to delete the current statement

  /**
   * Stays null until getStatementInfos first runs; createStatementInfos then sizes it to the
   * registry's descriptor count and fills it in registry order.
   */
  private StatementInfo fStatementInfos[] = null;
  private Button fNewButton;

  /**
   * Index into getStatements(); selectAndShowStatement keeps it between 0 and size-1, and at 0
   * when the list is empty.
   */
  private int fCurrentIndex = 0;

  /**
   * Statement at fCurrentIndex, set to null by selectAndShowStatement when the sequence is empty.
   */
  private TAbstractStatement fCurrentStatement = null;

  /**
   * Info whose composite was last made visible; it is not cleared when a null statement hides it,
   * so later hides act on it again.
   */
  private StatementInfo fCurrentInfo = null;

  private List fStatementsList;

  /**
   * Create the client
   *
   * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#createClient(org.eclipse.swt.widgets.Composite)
   */
  protected void createClient(Composite parent) {

    // The container holds the selection column on the left and the extension composite to its
    // right.
    Composite container = createFlatFormComposite(parent);

    fSelectionComposite = createFlatFormComposite(container);
    fExtensionComposite = createFlatFormComposite(container);

    FlatFormData data = new FlatFormData();
    // Attaching to the selection composite places the extension area 5 pixels right of the column;
    // the other sides fill the container.
    data.left = new FlatFormAttachment(fSelectionComposite, 5);
    data.top = new FlatFormAttachment(0, 0);
    data.bottom = new FlatFormAttachment(100, 0);
    data.right = new FlatFormAttachment(100, 0);
    fExtensionComposite.setLayoutData(data);

    // Order matters: createStatementPropertiesControls builds children inside fExtensionComposite
    // and triggers the lazy StatementInfo creation, and the listeners need the list and buttons to
    // exist.
    createSelectionWidgtes(fSelectionComposite);
    createStatementPropertiesControls();

    createListeners();

    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
        "com.ibm.is.bpel.ui.PropertySections_StatementList"); //$NON-NLS-1$

  }

  /**
   * Create the controls for selecting the statement to view/edit
   *
   * @param parent
   */
  private void createSelectionWidgtes(Composite parent) {
    Composite listComposite = createBorderComposite(parent);

    fStatementsList = wf.createList(listComposite, SWT.V_SCROLL | SWT.READ_ONLY);
    fStatementsList.setToolTipText(Messages.getString("StatementListSection.ListToolTip")); //$NON-NLS-1$

    fNewButton = wf.createButton(parent,
        Messages.getString("StatementListSection.New_Statement_Button_Text"), SWT.PUSH); //$NON-NLS-1$
    fDeleteButton = wf.createButton(parent,
        Messages.getString("StatementListSection.Delete_Statement_Button_Text"), SWT.PUSH); //$NON-NLS-1$

    // The wider of the two buttons sets the column width, so the list and both buttons share one
    // width.
    int width = Math.max(BPELUtil.calculateButtonWidth(fNewButton, 45),
        BPELUtil.calculateButtonWidth(fDeleteButton, 45));

    FlatFormData initData = new FlatFormData();
    initData.left = new FlatFormAttachment(0, 0);
    // The right edge is an absolute offset from the left, which fixes the column width while it
    // spans the full height.
    initData.right = new FlatFormAttachment(0, width);
    initData.top = new FlatFormAttachment(0, 0);
    initData.bottom = new FlatFormAttachment(100, 0);
    parent.setLayoutData(initData);

    FlatFormData data = new FlatFormData();
    data.left = new FlatFormAttachment(0, 0);
    data.top = new FlatFormAttachment(0, 0);
    data.right = new FlatFormAttachment(100, 0);
    // Widgets stack from the bottom: Delete is pinned to the bottom edge, New sits 4 pixels above
    // it, and the list fills from the top down to 4 pixels above New.
    data.bottom = new FlatFormAttachment(fNewButton, -4);
    listComposite.setLayoutData(data);

    data = new FlatFormData();
    data.left = new FlatFormAttachment(0, 0);
    data.right = new FlatFormAttachment(100, 0);
    data.bottom = new FlatFormAttachment(fDeleteButton, -4);
    fNewButton.setLayoutData(data);
    fNewButton.setToolTipText(Messages.getString("StatementListSection.New_Statement_Button_Tool_Tip")); //$NON-NLS-1$

    data = new FlatFormData();
    data.left = new FlatFormAttachment(0, 0);
    data.right = new FlatFormAttachment(100, 0);
    data.bottom = new FlatFormAttachment(100, 0);
    fDeleteButton.setLayoutData(data);
    fDeleteButton.setToolTipText(Messages.getString("StatementListSection.Delete_Statement_Button_Tool_Tip")); //$NON-NLS-1$

  }

  /**
   * Create listeners
   */
  private void createListeners() {
    createNewButtonListener();
    createDeleteButtonListener();
    createSelectFromListListener();

  }

  /**
   * Create the listener for the list of statements in the list
   */
  private void createSelectFromListListener() {
    fStatementsList.addSelectionListener(new SelectionListener() {
      /*
       * (non-Javadoc)
       *
       * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
       */
      public void widgetSelected(SelectionEvent e) {

        // getSelectionIndex gives -1 with nothing selected; selectAndShowStatement then clamps
        // that to 0.
        int newSelectionIndex = fStatementsList.getSelectionIndex();
        // Reselecting the current entry does nothing, so the nested section is not hidden and
        // shown again.
        if (newSelectionIndex != fCurrentIndex) {
          fCurrentIndex = newSelectionIndex;
          selectAndShowStatement();
        }
      }

      public void widgetDefaultSelected(SelectionEvent event) {
      }
    });
  }

  /**
   * Create the listener for fDeleteButton
   */
  private void createDeleteButtonListener() {
    fDeleteButton.addSelectionListener(new SelectionListener() {

      /*
               * (non-Javadoc)
               *
               * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
               */
      public void widgetSelected(SelectionEvent e) {
        // The sequence is looked up again at click time because the section's model can change
        // between clicks.
        TAtomicSQLSnippetSequence sequenceActivity = getDataManagementActivity();
        getCommandFramework().execute(wrapInShowContextCommand(
            new RemoveStatementCommand(sequenceActivity, fCurrentStatement),
            StatementListSection.this));
        // After removal the selection moves to the last remaining statement, e.g. deleting from
        // three leaves size 2, index 1; with none left it is -1, which selectAndShowStatement
        // turns into 0 and a null statement.
        fCurrentIndex = getStatements().size() - 1;
        selectAndShowStatement();
      }

      public void widgetDefaultSelected(SelectionEvent event) {
      }
    });
  }

  /**
   * Create the listener for fNewButton
   */
  private void createNewButtonListener() {
    fNewButton.addSelectionListener(new SelectionListener() {

      /*
               * (non-Javadoc)
               *
               * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
               */
      public void widgetSelected(SelectionEvent e) {
        StatementSelectionWizard wizard = new StatementSelectionWizard();
        int returnCode = DmaUIUtil.openWizard(
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        // Only a cancel return stops here; any other code reads the wizard's statement and adds
        // it.
        if (returnCode == Window.CANCEL) {
          return;
        }
        TAbstractStatement newStatement = wizard.getStatement();

        TAtomicSQLSnippetSequence sequenceActivity = getDataManagementActivity();
        getCommandFramework().execute(wrapInShowContextCommand(
            new AddStatementCommand(sequenceActivity, newStatement), StatementListSection.this));
        // Selects the last entry of the sequence after the add command has run.
        fCurrentIndex = getStatements().size() - 1;
        selectAndShowStatement();
      }

      public void widgetDefaultSelected(SelectionEvent event) {
      }
    });
  }

  /**
   * Make the user's selection take effect.
   */
  private void selectAndShowStatement() {
    java.util.List statements = getStatements();
    // Clamps a stale index, e.g. index 4 with three statements becomes 2; an empty list gives -1,
    // which the next check turns into 0 with no statement.
    if (fCurrentIndex > statements.size() - 1) {
      fCurrentIndex = statements.size() - 1;
    }
    if (fCurrentIndex < 0) {
      fCurrentIndex = 0;
      fCurrentStatement = null;
    }
    // The statement is read only when one exists, so fCurrentIndex 0 on an empty list is never
    // used for get().
    if (statements.size() > 0) {
      fCurrentStatement = (TAbstractStatement) statements.get(fCurrentIndex);
    }
    // The nested section is swapped before the list is rebuilt, and both use the clamped index.
    showSectionForCurrentStatement();
    updateSelectStatementWidgets();
  }

  /**
   * Update the state of the selection widgets to reflect the current selected statement
   */
  private void updateSelectStatementWidgets() {
    // The list is rebuilt on every call and labels entries by position, 1 to n, not by statement
    // content.
    fStatementsList.removeAll();
    for (int i = 0; i < getStatements().size(); i++) {
      fStatementsList.add(Integer.toString(i + 1));
    }
    fStatementsList.select(fCurrentIndex);
    int statementsCount = getStatements().size();
    // Delete is disabled when the sequence is empty, so RemoveStatementCommand is not built from a
    // null current statement through the button.
    fDeleteButton.setEnabled(statementsCount > 0);
  }

  /**
   * Make the correct property section visible.
   */
  private void showSectionForCurrentStatement() {

    // The previous nested section is told it is being hidden before its composite is made
    // invisible.
    if (fCurrentInfo != null) {
      fCurrentInfo.fSection.aboutToBeHidden();
      fCurrentInfo.fComposite.setVisible(false);
    }

    // With no statement the extension area is left blank.
    if (fCurrentStatement == null) {
      return;
    }

    StatementInfo nextInfo = null;
    StatementInfo statementInfos[] = getStatementInfos();
    // The first info whose statement class accepts the statement wins, so registry order decides
    // between a class and its subclass.
    for (int i = 0; i < statementInfos.length; i++) {
      if (statementInfos[i].appliesTo(fCurrentStatement)) {
        nextInfo = statementInfos[i];
        break;
      }
    }

    if (nextInfo == null) {
      return;
    }

    nextInfo.fSection.aboutToBeShown();

    nextInfo.fComposite.setVisible(true);

    // The composite is laid out before the section gets its input, so refresh runs on sized
    // controls.
    fExtensionComposite.layout();
    fCurrentInfo = nextInfo;
    // The nested section receives the statement wrapped as a one-element selection, as a property
    // section would get from a viewer.
    fCurrentInfo.fSection.setInput(getBPELEditor(), new StructuredSelection(fCurrentStatement));
    fCurrentInfo.fSection.refresh();
  }

  /**
   * @return A list of the TAbstractStatements in the TAtomicSQLSnippetSequence
   */
  private EList getStatements() {
    TAtomicSQLSnippetSequence sequenceActivity = getDataManagementActivity();
    // Returns the model's own statement list, so sizes read after a command reflect that command.
    return sequenceActivity.getStatement();
  }

  /**
   * @return The TAtomicSQLSnippetSequence
   */
  private TAtomicSQLSnippetSequence getDataManagementActivity() {
    // Finds the extensibility element of type TAtomicSQLSnippetSequence attached to the section's
    // model object.
    return (TAtomicSQLSnippetSequence) BPELUtils.getExtensibilityElement(getModel(),
        TAtomicSQLSnippetSequence.class);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#refresh()
   */
  public void refresh() {
    super.refresh();
    // Re-syncs list and nested section to the model on each refresh, then moves focus to the New
    // button.
    selectAndShowStatement();
    fNewButton.setFocus();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#shouldUseExtraSpace()
   */
  public boolean shouldUseExtraSpace() {
    return true;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#getUserContext()
   */
  public Object getUserContext() {
    // The context records the selected index plus the nested section's own context, so both can be
    // restored later.
    MultiStatementUserContext c = new MultiStatementUserContext();
    c.setCurrentIndex(fCurrentIndex);
    if (fCurrentInfo != null && fCurrentInfo.fSection != null)
      c.setCurrentSectionContext(fCurrentInfo.fSection.getUserContext());
    return c;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#restoreUserContext(java.lang.Object)
   */
  public void restoreUserContext(Object context) {
    // The cast expects the object built by getUserContext.
    MultiStatementUserContext c = (MultiStatementUserContext) context;
    fCurrentIndex = c.getCurrentIndex();
    // The nested context goes to whichever section is current now; refresh then reselects by the
    // restored index.
    if (fCurrentInfo != null && fCurrentInfo.fSection != null)
      fCurrentInfo.fSection.restoreUserContext(c.getCurrentSectionContext());

    this.refresh();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#aboutToBeHidden()
   */
  public void aboutToBeHidden() {
    super.aboutToBeHidden();
    // Hide and show notices are forwarded to the nested section currently chosen.
    if (fCurrentInfo != null) {
      fCurrentInfo.fSection.aboutToBeHidden();
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#aboutToBeShown()
   */
  public void aboutToBeShown() {
    super.aboutToBeShown();
    if (fCurrentInfo != null) {
      fCurrentInfo.fSection.aboutToBeShown();
    }
  }

  private void createStatementInfos() {
    // Each registered statement descriptor yields one nested property section class.
    java.util.List descriptors = UIPlugin.getDefault().getStatementExtensionRegistry()
        .getStatementDescriptors();
    fStatementInfos = new StatementInfo[descriptors.size()];

    Iterator i = descriptors.iterator();
    int index = 0;
    while (i.hasNext()) {
      StatementDescriptor md = (StatementDescriptor) i.next();
      try {
        // newInstance needs an accessible no-argument constructor; setParent links the nested
        // section back to this one.
        StatementPropertySection newSection = (StatementPropertySection) md.getPropertiesClass()
            .newInstance();
        newSection.setParent(this);
        fStatementInfos[index] = new StatementInfo(newSection,
            md.getCreationAction().getStatementType());
        index++;
      }
      catch (InstantiationException e) {
        // Instantiation failures are logged and index is not advanced, so the next descriptor
        // takes that slot.
        UIPlugin.getPlugin().logException(e, true);
      }
      catch (IllegalAccessException e) {
        UIPlugin.getPlugin().logException(e, true);
      }
    }
  }

  private void createStatementPropertiesControls() {
    StatementInfo infos[] = getStatementInfos();
    for (int i = 0; i < infos.length; i++) {
      StatementInfo si = infos[i];
      // Composites are made only once per info, so repeated calls add no duplicate controls.
      if (si.fComposite == null) {
        Composite c = createFlatFormComposite(fExtensionComposite);
        FlatFormData data = new FlatFormData();
        data.left = new FlatFormAttachment(0, 0);
        data.right = new FlatFormAttachment(100, 0);
        data.top = new FlatFormAttachment(0, 0);
        // Each nested composite fills the whole extension area; they overlap and visibility
        // chooses which one shows.
        data.bottom = new FlatFormAttachment(100, 0);
        c.setLayoutData(data);
        // FillLayout with zero margins lets the nested section's controls take the full area.
        FillLayout layout = new FillLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        c.setLayout(layout);

        si.fComposite = c;
        si.fSection.createControls(si.fComposite, getTabbedPropertySheetPage());
        fExtensionComposite.layout(true);
        // Every nested composite starts hidden; showSectionForCurrentStatement makes one visible.
        si.fComposite.setVisible(false);
      }
    }
  }

  private StatementInfo[] getStatementInfos() {
    // The array is built on first use and reused afterwards.
    if (fStatementInfos == null) {
      createStatementInfos();
    }
    return fStatementInfos;
  }

  /**
   * Pairs a nested property section and its composite with the statement class it handles.
   */
  class StatementInfo {

    public static final String COPYRIGHT = "\n\n(C) Copyright Northwind Systems 2006.\n\n"; //$NON-NLS-1$

    Composite fComposite;

    StatementPropertySection fSection;

    Class fStatementClass;

    public StatementInfo(StatementPropertySection ss, Class statementClass) {
      fStatementClass = statementClass;
      fSection = ss;
    }

    public boolean appliesTo(TAbstractStatement s) {
      // isInstance matches subclasses too and is false for a null statement.
      return fStatementClass.isInstance(s);
    }
  }

  /**
   * Holds the selected index and the nested section's context between getUserContext and
   * restoreUserContext.
   */
  private static class MultiStatementUserContext {
    public static final String COPYRIGHT = "\n\n(C) Copyright Northwind Systems 2006.\n\n"; //$NON-NLS-1$
    private int fCurrentIndex;

    private Object fCurrentSectionContext;

    public int getCurrentIndex() {
      return fCurrentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
      fCurrentIndex = currentIndex;
    }

    public Object getCurrentSectionContext() {
      return fCurrentSectionContext;
    }

    public void setCurrentSectionContext(Object currentSectionContext) {
      fCurrentSectionContext = currentSectionContext;
    }

  }

  /**
   * Wraps the command so that executing it shows this section's context.
   */
  public Command wrap(Command c) {
    // Applies the same wrapping the add and remove buttons use, with this section as the context
    // to show.
    return wrapInShowContextCommand(c, this);
  }

}
