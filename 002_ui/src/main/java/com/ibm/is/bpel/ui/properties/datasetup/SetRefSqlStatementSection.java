/*
 * Builds a property section that holds an SQL statement editor with a narrow column of two push
 * buttons on its right, which insert a table or a schema reference into the statement.
 * createClient lays out the editor area and the button column, then creates the buttons, the
 * nested SetRefSqlStatementEditorSection and the button listeners. Input, refresh, show and
 * statement-listener calls are all passed on to that nested editor section. createClient must
 * therefore run before any of them, since fEditorSection stays null until then.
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

/**
 * Section with a SQL statement editor and buttons to insert schema and table
 * references into the statement.
 */
public class SetRefSqlStatementSection extends BPELPropertySection {

  /**
   * The copyright string
   */
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme Software\n5724-I66\n© Copyright Acme Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

  private Composite fButtonComposite;
  private Composite fEditorComposite;
  private Composite fParentComposite;
  private SetRefSqlStatementEditorSection fEditorSection;
  private Button fSchemaButton;
  private Button fTableButton;
  /**
   * Kept so that dispose can dispose the whole widget tree built under it.
   */
  private Composite fParent;
  /**
   * Not used here except to be handed to the nested editor section when it is created.
   */
  private BPELPropertySection fTopSection;

  public SetRefSqlStatementSection(BPELPropertySection topSection) {
    fTopSection = topSection;
  }

  /**
   * {@inheritDoc}
   */
  protected void createClient(Composite parent) {
    fParent = parent;
    FillLayout layout = new FillLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    parent.setLayout(layout);

    // The form composite hosts both the button column and the editor area, which are placed by the
    // attachments set below.
    fParentComposite = createFlatFormComposite(parent);
    // 1-Button Composite
    fButtonComposite = createFlatFormComposite(fParentComposite);

    // 2-Editor Composite
    fEditorComposite = wf.createComposite(fParentComposite);
    FillLayout editorLayout = new FillLayout();
    editorLayout.marginHeight = 0;
    editorLayout.marginWidth = 0;
    fEditorComposite.setLayout(layout);

    FlatFormData ffd = new FlatFormData();
    ffd.top = new FlatFormAttachment(0, 0);
    ffd.left = new FlatFormAttachment(0, 0);
    // The editor's right edge is attached to the button column with a 5-pixel gap, so the editor
    // takes all remaining width and the full height.
    ffd.right = new FlatFormAttachment(fButtonComposite, -5);
    ffd.bottom = new FlatFormAttachment(100, 0);
    fEditorComposite.setLayoutData(ffd);

    createButtonWidgets(fButtonComposite);
    createEditorWidgets(fEditorComposite);
    // Listeners come last because they are added to buttons created in createButtonWidgets and
    // call into fEditorSection when clicked.
    createButtonListener();
  }

  /**
   * Only widgetSelected acts, so a click inserts text into the editor and default selection is
   * ignored.
   */
  private void createButtonListener() {
    fTableButton.addSelectionListener(new SelectionListener() {

      public void widgetDefaultSelected(SelectionEvent e) {
      }

      public void widgetSelected(SelectionEvent e) {
        fEditorSection.insertTable();
      }

    });
    fSchemaButton.addSelectionListener(new SelectionListener() {

      public void widgetDefaultSelected(SelectionEvent e) {
      }

      public void widgetSelected(SelectionEvent e) {
        fEditorSection.insertSchema();
      }

    });
  }

  private void createEditorWidgets(Composite parent) {
    fEditorSection = new SetRefSqlStatementEditorSection(fTopSection);
    fEditorSection.createControls(parent, getTabbedPropertySheetPage());
  }

  private void createButtonWidgets(Composite parent) {
    fSchemaButton = wf.createButton(parent, Messages.getString("SetRefSqlStatementSection.Schema_Button_Text"), SWT.PUSH); //$NON-NLS-1$
    fSchemaButton.setToolTipText(Messages.getString("SetRefSqlStatementSection.Schema_Button_Tooltip")); //$NON-NLS-1$
    fTableButton = wf.createButton(parent, Messages.getString("SetRefSqlStatementSection.Table_Button_Text"), SWT.PUSH); //$NON-NLS-1$
    fTableButton.setToolTipText(Messages.getString("SetRefSqlStatementSection.Table_Button_Tooltip")); //$NON-NLS-1$
    // Both buttons share one column as wide as the wider of the two computed widths, so their
    // labels fit and they line up.
    int width = Math.max(BPELUtil.calculateButtonWidth(fSchemaButton, 45), BPELUtil.calculateButtonWidth(fTableButton, 45));
    FlatFormData ffd;

    // Composite for the two buttons
    ffd = new FlatFormData();
    ffd.top = new FlatFormAttachment(0, 0);
    // Attaching left at 100% minus width pins the column to the right edge, exactly width pixels
    // wide; with width 80 it covers the rightmost 80 pixels.
    ffd.left = new FlatFormAttachment(100, -width);
    ffd.right = new FlatFormAttachment(100, 0);
    fButtonComposite.setLayoutData(ffd);

    // Table button
    ffd = new FlatFormData();
    // The table button sits at the top and spans the full column width.
    ffd.top = new FlatFormAttachment(0, 0);
    ffd.left = new FlatFormAttachment(0, 0);
    ffd.right = new FlatFormAttachment(100, 0);
    fTableButton.setLayoutData(ffd);

    // Schema button
    ffd = new FlatFormData();
    // The schema button is placed 4 pixels below the table button, so the table button comes first
    // on screen even though it is created second.
    ffd.top = new FlatFormAttachment(fTableButton, 4);
    ffd.right = new FlatFormAttachment(100, 0);
    ffd.left = new FlatFormAttachment(0, 0);
    fSchemaButton.setLayoutData(ffd);
  }

  /**
   * {@inheritDoc}
   */
  public void dispose() {
    // Disposing the parent given to createClient takes down every child widget, the nested
    // editor's controls included, before the superclass cleans up.
    fParent.dispose();
    super.dispose();
  }

  /**
   * {@inheritDoc}
   */
  public void aboutToBeShown() {
    // The editor section is told first so it is ready before the superclass shows this section.
    fEditorSection.aboutToBeShown();
    super.aboutToBeShown();
  }

  /**
   * Set the statement object that is being edited
   * 
   * @param input
   */
  public void setInputStatement(TDataDefinitionStatement input) {
    // Only forwards the statement, so createClient must have run first.
    fEditorSection.setInputStatement(input);
  }

  /**
   * {@inheritDoc}
   */
  public void refresh() {
    fEditorSection.refresh();
    super.refresh();
  }

  /**
   * Listen to statement changes in the property sheet.
   * 
   * @param listener
   */
  public void listenToStatementChanges(IStatementChangedListener listener) {
    // Listeners are registered on the nested editor section, which is where statement edits
    // happen.
    fEditorSection.addStatementChangedListener(listener);
  }

  /**
   * Stop listening for statements changes in the property sheet.
   * 
   * @param listener
   */
  public void stopListeningToStatementChanges(IStatementChangedListener listener) {
    fEditorSection.removeStatementChangedListener(listener);
  }

}
