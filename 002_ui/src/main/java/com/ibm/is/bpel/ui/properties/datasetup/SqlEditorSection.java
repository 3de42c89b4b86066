package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.statementeditor.PrepareStatementExpressionEditor;
import com.ibm.wbit.bpel.ui.expressions.IExpressionEditor;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.visual.utils.details.IOngoingChange;
import com.ibm.wbit.visual.utils.editmodel.IEditModelCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class SqlEditorSection extends BPELPropertySection {

  /**
   * The copyright text string.
   */
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme Software\n5724-I66\n© Copyright Acme Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

  /**
   * The statement we are editing/displaying.
   */
  protected Object fCurrentStatement;

  /**
   * The previous statement, passed to the statement changed listeners
   */
  protected Object fOldStatement;
  private Composite fEditorComposite;
  private Composite fParent;

  /**
   * The expression editor
   */
  protected PrepareStatementExpressionEditor fEditor;
  private IOngoingChange fChange;
  private IExpressionEditor.Listener fEditorListener;
  private FocusListener fFocusListener;
  private boolean fUpdatingEditor;

  private List fListeners = new ArrayList();

  /**
   * {@inheritDoc}
   */
  protected void createClient(Composite parent) {
    fParent = parent;
    // Editor Composite
    fEditorComposite = wf.createComposite(parent);
    FillLayout layout = new FillLayout();
    fEditorComposite.setLayout(layout);
    createEditor(fEditorComposite);
    createEditorListener();
    createEditorChange();
  }

  /**
   * This method allows subclasses to overwrite the SQL Expression editor implementation.
   * 
   * @param editorComposite
   */
  protected void createEditor(Composite editorComposite) {
    fEditor = new PrepareStatementExpressionEditor();
    fEditor.createControls(editorComposite, this);

    // set rules
    fEditor.setScannerRules(createScannerRules());
  }

  /**
   * This method must be implemented by subclasses to provide the sqlscanner rules for the edited statements.
   * 
   * @return The list of SQLScannerRule(s)
   */
  protected abstract List createScannerRules();

  /**
   * {@inheritDoc}
   */
  public boolean shouldUseExtraSpace() {
    return true;
  }

  private void createEditorListener() {
    if (fEditorListener == null) {
      fEditorListener = new IExpressionEditor.Listener() {

        public void notifyChanged() {
          notifyEditorChanged();
        }
      };
    }
    fEditor.addListener(fEditorListener);

    fFocusListener = new FocusListener() {
      public void focusGained(FocusEvent e) {
      }

      public void focusLost(FocusEvent e) {
        editorChangeDone();
      }
    };
    fEditor.addFocusListener(fFocusListener);
  }

  /**
   * The editor change has ended.
   */
  protected void editorChangeDone() {
    if (fUpdatingEditor && fChange != null) {
      getCommandFramework().notifyChangeDone(fChange);
      fUpdatingEditor = false;
      fireStatementWasUpdated();
    }
  }

  private void fireStatementWasUpdated() {
    Iterator<IStatementChangedListener> it = fListeners.iterator();
    while (it.hasNext()) {
      IStatementChangedListener listener = it.next();
      listener.statementChanged(fCurrentStatement, fOldStatement);
    }
  }

  /**
   * The editor content has changed.
   */
  protected void notifyEditorChanged() {
    if (fChange != null) {
      if (!fUpdatingEditor) {
        fUpdatingEditor = true;
      }

      getCommandFramework().notifyChangeInProgress(fChange);
    }
  }

  private void createEditorChange() {
    fChange = new IOngoingChange() {
      public String getLabel() {
        return Messages.getString("SqlEditorSection.Edit_Statement_Command_Label"); //$NON-NLS-1$
      }

      public Command createApplyCommand() {

        // Create a command that copies the data from the details area to
        // the model.
        // set the old statement
        fOldStatement = fCurrentStatement;

        // create the statement changed command
        String statement = (String) fEditor.getBody();
        Command statementChanged = getStatementChangedCommad(statement);

        // mark the editor as clean as part of the command's execution
        CompoundCommand compound = new CompoundCommand();
        compound.add(statementChanged);
        Command command = new MarkAsCleanCommand();
        compound.add(command);

        // add into the compound command the needs to be done with property section context
        Command result = wrapInShowContextCommand(compound);
        return result;
      }

      public void restoreOldState() {
        // copy the model data back to the details area
        refresh();
      }
    };
  }

  /**
   * Create the Edit Statement Command
   * 
   * @param statementDocumentTxt
   * @return The command
   */
  protected abstract Command getStatementChangedCommad(String statementDocumentTxt);

  /**
   * The editor input which the subclasses must provide.
   * 
   * @return body of query to edit/display.
   */
  protected abstract String getEditorInput();

  /**
   * {@inheritDoc}
   */
  public void aboutToBeShown() {
    fEditor.aboutToBeShown();
    super.aboutToBeShown();
  }

  /**
   * {@inheritDoc}
   */
  public void refresh() {
    refreshEditor();
    super.refresh();
  }

  /**
   * Refresh the editor with the new statement to be edited value.
   */
  protected void refreshEditor() {
    fEditor.setBody(getEditorInput());
  }

  /**
   * Set the input statement to be edited.
   * 
   * @param input
   *          The statement value to edit.
   */
  public void setInputStatement(Object input) {
    fCurrentStatement = input;
  }

  /**
   * Adds a statements changed listener
   * 
   * @param listener
   */
  public void addStatementChangedListener(IStatementChangedListener listener) {
    fListeners.add(listener);
  }

  /**
   * Remove a statements changed listener
   * 
   * @param listener
   */
  public void removeStatementChangedListener(IStatementChangedListener listener) {
    fListeners.remove(listener);
  }

  /**
   * {@inheritDoc}
   */
  public void dispose() {
    fEditor.dispose();
    fParent.dispose();
    super.dispose();
  }

  /**
   * {@inheritDoc}
   */
  public void aboutToBeHidden() {
    fEditor.aboutToBeHidden();
    super.aboutToBeHidden();
  }

  /**
   * Add a FocusListener to the Query Editor
   * 
   * @param listener
   */
  public void addFocusListenerToEditor(FocusListener listener) {
    fEditor.addFocusListener(listener);
  }

  /**
   * Remove a FocusListener from the Query Editor
   * 
   * @param listener
   */
  public void removeFocusListenerFromEditor(FocusListener listener) {
    fEditor.removeFocusListener(listener);
  }

  /**
   * Set Focus to the Editor Pane
   */
  public void setFocusToEditor() {
    fEditor.setFocusToEditor();
  }

  /**
   * Set the text editor caret offset
   * 
   * @param offset
   */
  public void setTextOffset(int offset) {
    fEditor.setTextOffset(offset);
  }

  protected class MarkAsCleanCommand extends Command implements IEditModelCommand {

    /**
     * The copyright string
     */
    public static final String COPYRIGHT = "\n\n(C) Copyright Acme Software 2006.\n\n";
    /**
     * empty resources array
     */
    public Resource[] EMPTY_RESOURCE_ARRAY = new Resource[0];

    public void execute() {
      fEditor.markAsClean();
    }

    /**
     * {@inheritDoc}
     */
    public Resource[] getResources() {
      return EMPTY_RESOURCE_ARRAY;
    }

    /**
     * {@inheritDoc}
     */
    public Resource[] getModifiedResources() {
      return EMPTY_RESOURCE_ARRAY;
    }

  }
}
