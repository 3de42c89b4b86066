/*
 * Builds a wizard page where the user names a table input, picks a BPEL variable and part from a
 * tree, and optionally sets preparation and cleanup choices. The constructor stores the names
 * already in use, the shared InputSetReferenceData and the model object that feeds the tree.
 * createControl builds the widgets, fills them from the data through refresh, and then attaches
 * listeners that write each edit back into the data and mark it modified. A second listener
 * re-runs enableFinish on every name edit or tree selection to set the error message and the
 * page-complete state. showLifeCycleAttributes must be called before createControl, because the
 * lifecycle combos and their listeners are only built if the flag is true at that time.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.etools.wsdl.Part;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.II4BPELVariableTreeContentProvider;
import com.ibm.is.bpel.ui.util.InputSetReferenceData;
import com.ibm.is.bpel.ui.util.PageCompletListener;
import com.ibm.is.bpel.ui.util.PreselectedSetRefFilter;
import com.ibm.is.bpel.ui.util.TypeFilter;
import com.ibm.is.bpel.ui.util.VariablePartTree;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page used to determine the display name and variable used for a
 * table.
 * 
 */
public class InputTableWizardPage extends WizardPage
{
  public static final String COPYRIGHT = new StringBuffer()
      .append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
      .append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();

  // Text
  private Text fDisplayNameText;

  // Tree
  private VariablePartTree fVariablePartTree;

  // List
  private List fDisplayNames;

  // Label
  private Label fDisplayNameLabel;

  /**
   * Lifecycle labels and combos stay null when fShowLifeCycle is false, so every use of them is
   * guarded by that flag.
   */
  private Label fCleanUpLabel;

  private Label fPrepareLabel;

  // Combo
  private Combo fCleanUpCombo;

  private Combo fPrepareCombo;

  // Other
  private InputSetReferenceData fData;

  /**
   * Input of the variable tree; when it is a TRetrieveSetStatement, it also fixes the variable and
   * locks the tree.
   */
  private EObject fInput;

  /**
   * Read only inside createControl and the methods it calls, so changing it after the controls
   * exist has no effect on them.
   */
  private boolean fShowLifeCycle = true;
  
  /**
   * InputTableWizardPage
   * 
   * @param displayNames
   * @param data
   * @param input
   */
  public InputTableWizardPage(List displayNames, InputSetReferenceData data, EObject input)
  {
    super(Messages.getString("InputTableWizardPage.Window_Title")); //$NON-NLS-1$
    // The page reads and writes fData in every listener and in refresh, so a null value is
    // rejected here and not left to fail later.
    Assert.isNotNull(data);
    setTitle(Messages.getString("InputTableWizardPage.Title")); //$NON-NLS-1$
    setDescription(Messages.getString("InputTableWizardPage.Description")); //$NON-NLS-1$
    setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor(
        "wizban/input_wizban.gif")); //$NON-NLS-1$
    
    // Names already in use, checked by enableFinish to keep the display name unique.
    fDisplayNames = displayNames;
    fData = data;
    fInput = input;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent)
  {
    // Create parent
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout(2, false));

    // Label
    fDisplayNameLabel = new Label(composite, SWT.NONE);
    fDisplayNameLabel.setText(Messages.getString("InputTableWizardPage.Display_Name_Label")); //$NON-NLS-1$

    fDisplayNameText = new Text(composite, SWT.BORDER);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    fDisplayNameText.setLayoutData(data);
    fDisplayNameText.setToolTipText(Messages.getString("InputTableWizardPage.Display_Name_Text_Tool_Tip")); //$NON-NLS-1$

    // The combos are filled in a fixed order because their indexes carry meaning: for preparation,
    // the index itself is stored, and for cleanup, the index is mapped to a value and a scope by
    // the cleanup listener.
    if (fShowLifeCycle)
    {
      fPrepareLabel = new Label(composite, SWT.NONE);
      fPrepareLabel.setText(Messages.getString("InputTableWizardPage.Life_Cycle_Label")); //$NON-NLS-1$
      data = new GridData();
      data.verticalAlignment = SWT.CENTER;
      fPrepareLabel.setLayoutData(data);

      fPrepareCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
      fPrepareCombo.add(Messages.getString("InputTableWizardPage.Life_Cycle_Combo_No_Value"), 0); //$NON-NLS-1$
      fPrepareCombo.add(Messages.getString("InputTableWizardPage.Life_Cycle_Combo_Yes_Value"), 1); //$NON-NLS-1$
      fPrepareCombo.add(Messages.getString("InputTableWizardPage.Life_Cycle_Combo_If_Needed_Value"), 2); //$NON-NLS-1$
      data = new GridData(GridData.FILL_HORIZONTAL);
      fPrepareCombo.setLayoutData(data);
      fPrepareCombo.setToolTipText(Messages.getString("InputTableWizardPage.Life_Cycle_Combo_Tool_Tip")); //$NON-NLS-1$

      fCleanUpLabel = new Label(composite, SWT.NONE);
      fCleanUpLabel.setText(Messages.getString("InputTableWizardPage.Cleanup_Label")); //$NON-NLS-1$
      data = new GridData();
      data.verticalAlignment = SWT.CENTER;
      fCleanUpLabel.setLayoutData(data);

      fCleanUpCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
      fCleanUpCombo.add(Messages.getString("InputTableWizardPage.Cleanup_Combo_No_Value")); //$NON-NLS-1$
      fCleanUpCombo.add(Messages.getString("InputTableWizardPage.Cleanup_Combo_Instance_Value")); //$NON-NLS-1$
      fCleanUpCombo.add(Messages.getString("InputTableWizardPage.Cleanup_Combo_Activity_Value")); //$NON-NLS-1$
      data = new GridData(GridData.FILL_HORIZONTAL);
      fCleanUpCombo.setLayoutData(data);
      fCleanUpCombo.setToolTipText(Messages.getString("InputTableWizardPage.Cleanup_Combo_Tool_Tip")); //$NON-NLS-1$
    }

    // Tree
    Label label = new Label(composite, SWT.NONE);
    label.setText(Messages.getString("InputTableWizardPage.Variable_Part_Label")); //$NON-NLS-1$
    data = new GridData();
    data.verticalAlignment = SWT.TOP;
    label.setLayoutData(data);

    fVariablePartTree = new VariablePartTree(composite, SWT.BORDER,
        new II4BPELVariableTreeContentProvider(true, false, true),
        new ModelTreeLabelProvider());
    data = new GridData(GridData.FILL_BOTH);
    fVariablePartTree.setLayoutData(data);
    fVariablePartTree.setInput(fInput);
    fVariablePartTree.setToolTipText(Messages.getString("InputTableWizardPage.Variable_Part_Tree_Tool_Tip")); //$NON-NLS-1$
    // Adds a TypeFilter built from the set-reference qualifier to the tree, with the flag set to
    // false.
    fVariablePartTree.addTypeFilter(new TypeFilter(
        InfoserverUIConstants.SET_REFERENCE_QUALIFIER, false));

    // For a retrieve statement, the source variable comes from the statement itself, so the tree
    // is locked and filtered to that variable. A variable already in the data is kept, so
    // reopening the page does not replace an earlier choice.
    if ( fInput instanceof TRetrieveSetStatement )
    {
      fVariablePartTree.setEnabled(false);
      TRetrieveSetStatement retrieve = (TRetrieveSetStatement) fInput;
      String inputVariable = retrieve.getFrom().getVariable();
      // Only set the variable if not already set
      if(getData().getVariable() == null)
      {
        getData().setVariable(inputVariable);
      }
      fVariablePartTree
          .addPreselectedSetRefFilter(new PreselectedSetRefFilter(inputVariable));
      fVariablePartTree.expandAndSelect(fInput, inputVariable, null);
    }

    // Refresh controls
    refresh();
    // Runs before the listeners exist, so the initial fill from refresh is neither written back
    // nor marked modified, because setText on the Text fires a modify event. enableFinish sets an
    // error message here if the data is incomplete, and the next step clears that message while
    // keeping the page incomplete, so a new page opens without an error.
    enableFinish();

    // Clear error message
    setErrorMessage(null);

    // Create control listeners
    createControlListeners();

    // Create finish listener
    createFinishListener();

    // The help context is set on the parent composite, not on the new one.
    setControl(composite);
    
    // Set help context
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.WizardPages_InputTable"); //$NON-NLS-1$
  }

  /**
   * createControlListeners
   */
  private void createControlListeners()
  {
    // Each control gets its own listener, and the lifecycle listeners are only added when the
    // combos were created.
    createDisplayNameListener();

    if (fShowLifeCycle)
    {
      createPrepareListener();
      createCleanupListener();
    }

    createTreeListener();
  }

  /**
   * createTreeListener
   */
  private void createTreeListener()
  {
    fVariablePartTree.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent event)
      {
        // Both the variable and the part are read again on every selection. If nothing of a kind
        // is selected, that name is stored as null, which clears an earlier choice.
        BPELVariable variable = (BPELVariable) fVariablePartTree.getSelectedVariable();
        String name = (variable == null) ? null : variable.getName();
        fData.setVariable(name);

        Part part = (Part) fVariablePartTree.getSelectedPart();
        name = (part == null) ? null : part.getName();
        fData.setPart(name);
        fData.setModified(true);
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
        // Do nothing
      }
    });
  }

  /**
   * Listener to handle changes to the cleanup combo box.
   */
  private void createCleanupListener()
  {
    fCleanUpCombo.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent event)
      {
        // Maps the three entries to a value and a scope: index 0 stores value 0 and leaves the
        // scope as it was; index 1 stores value 1 with scope 1; index 2 stores value 1 with scope
        // 0. refresh reverses this mapping.
        int selected = fCleanUpCombo.getSelectionIndex();

        if (selected > 0)
        {
          // Cleanup "yes"
          fData.setCleanupValue(1);

          if (selected > 1)
          {
            // Activity scope
            fData.setCleanupScope(0);
          }
          else
          {
            // Instance scope
            fData.setCleanupScope(1);
          }
        }
        else
        {
          // In this branch the index is 0, or -1 if there is no selection.
          fData.setCleanupValue(fCleanUpCombo.getSelectionIndex());
        }
        fData.setModified(true);
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
        // Do nothing
      }
    });
  }

  /**
   * Listener to handle changes to the prepare combo box.
   */
  private void createPrepareListener()
  {
    fPrepareCombo.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent event)
      {
        // The combo index is stored unchanged, so entry 0, 1 or 2 becomes preparation value 0, 1
        // or 2.
        fData.setPreparationValue(fPrepareCombo.getSelectionIndex());
        fData.setModified(true);
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
        // Do nothing
      }
    });
  }

  /**
   * Listener to handle changes to the display name text box.
   */
  private void createDisplayNameListener()
  {
    fDisplayNameText.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent event)
      {
        String displayName = fDisplayNameText.getText();
        // An empty box is stored as null, not as an empty string, which matches refresh turning
        // null back into "".
        fData.setDisplayName((displayName.equals("")) ? null : displayName); //$NON-NLS-1$
        fData.setModified(true);
      }
    });
  }

  /**
   * Refresh the dialog controls from the current data values.
   */
  private void refresh()
  {
    fDisplayNameText
        .setText((fData.getDisplayName() != null) ? fData.getDisplayName() : ""); //$NON-NLS-1$

    if (fShowLifeCycle)
    {

      // Assumes the stored preparation value is a valid combo index from 0 to 2.
      fPrepareCombo.select(fData.getPreparationValue());

      int cleanupIndex = fData.getCleanupValue();
      // Cleanup "yes" with activity scope maps to the third combo entry
      if ((cleanupIndex == 1)
          && (fData.getCleanupScope() == 0))
      {
        // Example: cleanup value 1 with scope 0 selects index 2; value 1 with scope 1 stays at
        // index 1; value 0 selects index 0 whatever the scope is.
        cleanupIndex = 2;
      }

      fCleanUpCombo.select(cleanupIndex);
    }
    
    // Reselects the stored variable and part so that the tree matches the data when the page
    // opens.
    fVariablePartTree.expandAndSelect(fInput, fData.getVariable(), fData
        .getPart());
  }

  /**
   * Listeners to handle changes to the control values.
   */
  private void createFinishListener()
  {
    // Listens to the same events as the control listeners, so the finish state follows each name
    // edit or tree selection.
    PageCompletListener completListener = new PageCompletListener()
    {
      protected void updateCanFinish()
      {
        enableFinish();
      }
    };

    fDisplayNameText.addListener(SWT.Modify, completListener);

    fVariablePartTree.addListener(SWT.Selection, completListener);
  }

  /**
   * Enable the finish button when valid data has been entered.
   */
  protected void enableFinish()
  {
    // The checks run in a fixed order, and the first failure sets its own error message, marks the
    // page incomplete and returns. The variable check comes last, so a bad name is reported before
    // a missing selection.
    boolean canEnable = false;

    // Check that a display name has been specified
    String displayName = fDisplayNameText.getText();

    // The name is read from the widget, not from fData, so the check sees the text exactly as
    // typed.
    canEnable = (displayName != null) && (!displayName.equals("")); //$NON-NLS-1$

    if (!canEnable)
    {
      setErrorMessage(Messages.getString("InputTableWizardPage.Error_Message_No_Display_Name")); //$NON-NLS-1$
      setPageComplete(canEnable);
      return;
    }

    // If a display name is specified, check that it is valid
    canEnable = displayName.indexOf('#') == -1;

    if (!canEnable)
    {
      setErrorMessage(Messages.getString("InputTableWizardPage.Error_Message_Invalid_Display_Name")); //$NON-NLS-1$
      setPageComplete(canEnable);
      return;
    }

    // A name of up to 64 characters passes. For example, a 64-character name passes and a
    // 65-character name is rejected.
    canEnable = displayName.length() < 65;

    if (!canEnable)
    {
      setErrorMessage(Messages.getString("InputTableWizardPage.DisplayNameTooLong")); //$NON-NLS-1$
      setPageComplete(canEnable);
      return;
    }

    // If a display name is specified, check that it is unique
    canEnable = !fDisplayNames.contains(displayName)
        || ((fData.getSetReference() != null) && displayName.equals(fData
            .getSetReference().getDisplayName()));

    if (!canEnable)
    {
      setErrorMessage(Messages.getString("InputTableWizardPage.Error_Message_Display_Name_Exists")); //$NON-NLS-1$
      setPageComplete(canEnable);
      return;
    }

    // If display name is specified, a variable selection must be made
    canEnable = fVariablePartTree.getSelectedVariable() != null;

    if (!canEnable)
    {
      setErrorMessage(Messages.getString("InputTableWizardPage.Error_Message_No_Variable_Selected")); //$NON-NLS-1$
      setPageComplete(canEnable);
      return;
    }

    // OK
    setErrorMessage(null);
    // Reached only when every check passed, so canEnable is true at this point.
    setPageComplete(canEnable);
  }

  /**
   * Get the data used by the page.
   * 
   * @return the data
   */
  public InputSetReferenceData getData()
  {
    // Callers read the edited values from this object after the wizard finishes; the page does not
    // copy it.
    return fData;
  }
  
  public void showLifeCycleAttributes(boolean showLifeCycle)
  {
    // Must be called before createControl to take effect, since the flag is only read while the
    // controls are built.
    fShowLifeCycle = showLifeCycle;
  }
}
