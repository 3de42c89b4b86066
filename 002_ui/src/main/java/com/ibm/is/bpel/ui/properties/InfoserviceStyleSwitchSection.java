package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.adapters.IDataManagementActivity;
import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;
import com.ibm.wbit.bpel.ui.extensions.BPELUIRegistry;
import com.ibm.wbit.bpel.ui.factories.AbstractUIObjectFactory;
import com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.visual.utils.editmodel.IEditModelCommand;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Displays the DMA activity type selection, and fires
 * an event to change it.
 */
public class InfoserviceStyleSwitchSection extends BPELPropertySection
{
  public final static String COPYRIGHT =
    "\n\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

  /**
   * The combo box control.
   */
  private CCombo fSwitch;

  /**
   * Mappings for the values in the combo to their activity types.
   */
  private static final int INFO_SERVICE = 0;
  private static final int SQL_SNIPPET = 1;
  private static final int RETRIEVE_SET = 2;
  private static final int SEQUENCE = 3;
  private static final int NONE = -1;

  /**
   * The Input Model in the sections terms.
   */
  private TAbstractDataManagementActivity fActivity;

  /**
   * The current style flag.
   */
  private int fCurrentStyle;

  /**
   * The combo Listener.
   */
  private SelectionListener fSwitchListener;

  /**
   * The parent Composite.
   */
  private Composite fParentComposite;

  /**
   * A label to show the description of what each selection means.
   */
  private Label fDescriptionLabel;

  /**
   * Creates the GUI.
   */
  protected void createClient(Composite aParent)
  {
    Composite panel = wf.createComposite(aParent);
    panel.setLayout(new GridLayout());

    // Panel to hold controls...
    fParentComposite = wf.createComposite(panel);
    GridLayout panelLayout = new GridLayout(3, false);
    fParentComposite.setLayout(panelLayout);
    Object data = new GridData(GridData.FILL_HORIZONTAL);
    fParentComposite.setLayoutData(data);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite, "com.ibm.is.bpel.ui.PropertySections_Switch"); //$NON-NLS-1$

    Label styleLabel = wf.createLabel(fParentComposite, Messages.getString("InfoserviceStyleSwitchSection.Style_Label")); //$NON-NLS-1$

    fSwitch = wf.createCCombo(fParentComposite);

    fSwitch.add(Messages.getString("InfoserviceStyleSwitchSection.InfoServeLabel"), 0); //$NON-NLS-1$
    fSwitch.add(Messages.getString("InfoserviceStyleSwitchSection.SQLSnippetLabel"), 1); //$NON-NLS-1$
    fSwitch.add(Messages.getString("InfoserviceStyleSwitchSection.RetrieveSetLabel"), 2); //$NON-NLS-1$
    fSwitch.add(Messages.getString("InfoserviceStyleSwitchSection.AtomicSequenceLabel"), 3); //$NON-NLS-1$
    fSwitch.setToolTipText(Messages.getString("InfoserviceStyleSwitchSection.Combo_Tooltip")); //$NON-NLS-1$

    // Create the description and use a fill layout
    Composite descriptionContainer = wf.createComposite(fParentComposite);
    FillLayout fillLayout = new FillLayout();
    fillLayout.marginHeight = 0;
    fillLayout.marginWidth = 0;
    descriptionContainer.setLayout(fillLayout);
    fDescriptionLabel = wf.createLabel(descriptionContainer, "", SWT.WRAP); //$NON-NLS-1$

    styleLabel.setLayoutData(new GridData());
    fSwitch.setLayoutData(new GridData());

    data = new GridData(GridData.FILL_HORIZONTAL);
    descriptionContainer.setLayoutData(data);

    // Horizontal separator below the controls inside the panel
    wf.createLabel(panel, "", SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); //$NON-NLS-1$

    createSwitchTracker();
  }

  /**
   * Creates the <code>SelectionListener</code> for the style combo and installs it.
   */
  private void createSwitchTracker()
  {

    fSwitchListener = new SelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {

        // To avoid frequently displaying the confirm message,
        // a preference to suppress the message is available.
        // We implement that here...

        // default value...
        boolean change = true;

        IPreferenceStore preferences = UIPlugin.getPlugin().getPreferenceStore();

        if (preferences.contains("change_infoservice_style_dialog_warning") == false) //$NON-NLS-1$
        {
          preferences.setDefault("change_infoservice_style_dialog_warning", false); //$NON-NLS-1$
          preferences.setValue("change_infoservice_style_dialog_warning", false); //$NON-NLS-1$
        }
        boolean dontAskAgain = preferences.getBoolean("change_infoservice_style_dialog_warning"); //$NON-NLS-1$

        if (dontAskAgain == false)
        {

          // display the dialog/process the result
          MessageDialogWithToggle result =

          MessageDialogWithToggle.openYesNoQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
              Messages.getString("InfoserviceStyleSwitchSection.Dialog_Title"), //$NON-NLS-1$
              Messages.getString("InfoserviceStyleSwitchSection.Dialog_Message"), //$NON-NLS-1$
              Messages.getString("InfoserviceStyleSwitchSection.Dialog_Toggle_Message"), //$NON-NLS-1$
              dontAskAgain, preferences, "change_infoservice_style_dialog_warning"); //$NON-NLS-1$

          change = (result.getReturnCode() == IDialogConstants.YES_ID);

          // check and synchronize the toggle option as needed by the user...
          if (change && (result.getToggleState() != result.getPrefStore().getBoolean("change_infoservice_style_dialog_warning"))) //$NON-NLS-1$
          {

            result.getPrefStore().setValue("change_infoservice_style_dialog_warning", result.getToggleState()); //$NON-NLS-1$

          }

        }

        if (change)
        {

          int switchPosition = fSwitch.getSelectionIndex();

          // If the new selection isn't the current one...
          if (switchPosition != fCurrentStyle)
          {

            EClass type = getModelTypeFromStyle(switchPosition);

            // Sometime it could not be ready for switching styles
            if (type == null)
            {
              return;
            }

            AbstractBPELAction action =
                BPELUIRegistry.getInstance().getActionDescriptor(type).getAction();

            // now last step, change the action type for the given activity
            AbstractUIObjectFactory factory = action.getUIObjectFactory();

            // getting parent of the old activity...
            EObject parent = getModel().eContainer();
            EObject replacing = getModel();

            // create the new activity
            EObject newActivity =
                (factory instanceof ActionUIObjectFactory)
                    ? ((ActionUIObjectFactory) factory).createInstance(parent)
                    : factory.createInstance();

            Command command =
                action.getChangeActionTypeCommand(parent, replacing, newActivity);
            command.setLabel(Messages.getString("InfoserviceStyleSwitchSection.CommandLabel")); //$NON-NLS-1$

            getCommandFramework()
                .execute(wrapInShowContextCommand(command));
            getBPELEditor().selectModelObject(newActivity);
          }

        }

        // If the confirm changes treated as no undo the selection...

        else
        {
          refresh();
        }
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
        // ignore
      }
    };

    fSwitch.addSelectionListener(fSwitchListener);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#basicSetInput(org.eclipse.emf.ecore.EObject)
   */
  protected void basicSetInput(EObject model)
  {
    super.basicSetInput(model);
    
    // Use the adapter to set the right model...
    IDataManagementActivity activity = (IDataManagementActivity) BPELUtil.adapt(model, IDataManagementActivity.class);
    if (activity != null)
    {
      fActivity = activity.getDataManagementActivity(model);
    }

  }

  /**
   * Refreshes the GUI.
   */
  public void refresh()
  {
    super.refresh();
    // refresh the combo
    fSwitch.removeSelectionListener(fSwitchListener);

    fCurrentStyle = getStyleFromType(fActivity);
    fSwitch.select(fCurrentStyle);
    setDescriptionLabel(fCurrentStyle);

    fSwitch.addSelectionListener(fSwitchListener);

  }

  /**
   * Utility method to fetch the style of a data management activity.
   * 
   * @param aModelActivity
   *          The model in question.
   * @return The style type in integer form.
   */
  private int getStyleFromType(TAbstractDataManagementActivity aModelActivity)
  {
    if (DmaPackage.eINSTANCE.getTSqlSnippet().equals(aModelActivity.eClass()))
      return SQL_SNIPPET;
    if (DmaPackage.eINSTANCE.getTInvokeInformationService().equals(aModelActivity.eClass()))
      return INFO_SERVICE;
    if (DmaPackage.eINSTANCE.getTRetrieveSet().equals(aModelActivity.eClass()))
      return RETRIEVE_SET;
    if (DmaPackage.eINSTANCE.getTAtomicSQLSnippetSequence().equals(aModelActivity.eClass()))
      return SEQUENCE;
    return NONE;
  }

  /**
   * Sets the description based on style.
   * 
   * @param style
   *          The style.
   */
  private void setDescriptionLabel(int style)
  {
    String description = ""; //$NON-NLS-1$

    switch (style)
    {
      case INFO_SERVICE:
        description = Messages.getString("InfoserviceStyleSwitchSection.InfoServerDescription"); //$NON-NLS-1$
        PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite,"com.ibm.is.bpel.ui.PropertySections_InfoServer"); //$NON-NLS-1$
        break;

      case SQL_SNIPPET:
        description = Messages.getString("InfoserviceStyleSwitchSection.SQLSnippetDescription"); //$NON-NLS-1$
        PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite,"com.ibm.is.bpel.ui.PropertySections_SQLSnippet"); //$NON-NLS-1$
        break;

      case RETRIEVE_SET:
        description = Messages.getString("InfoserviceStyleSwitchSection.RetrieveSetDescription"); //$NON-NLS-1$
        PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite,"com.ibm.is.bpel.ui.PropertySections_RetrieveSet"); //$NON-NLS-1$
        break;

      case SEQUENCE:
        description = Messages.getString("InfoserviceStyleSwitchSection.SequenceDescription"); //$NON-NLS-1$
        PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite,"com.ibm.is.bpel.ui.PropertySections_StatementList"); //$NON-NLS-1$
        break;

      default:
        break;

    }
    fDescriptionLabel.setText(description);
    fDescriptionLabel.getParent().layout();

  }

  /**
   * Gets the model type given the style.
   * 
   * @param style
   *          The style.
   * @return the EClass, or null for an unknown style
   */
  private EClass getModelTypeFromStyle(int style)
  {
    EClass activity = null;

    switch (style)
    {

      case INFO_SERVICE:
        activity = DmaPackage.eINSTANCE.getTInvokeInformationService();
        break;

      case SQL_SNIPPET:
        activity = DmaPackage.eINSTANCE.getTSqlSnippet();
        break;

      case RETRIEVE_SET:
        activity = DmaPackage.eINSTANCE.getTRetrieveSet();
        break;
      case SEQUENCE:
        activity = DmaPackage.eINSTANCE.getTAtomicSQLSnippetSequence();
        break;
    }

    return activity;
  }

  /**
   * Command that can select an activity when executed.
   */
  protected class SelectActivityCommand extends Command implements IEditModelCommand
  {
    public Resource[] EMPTY_RESOURCE_ARRAY = new Resource[0];

    private EObject fSelectActivity;

    public SelectActivityCommand(EObject activity)
    {
      this.fSelectActivity = activity;
    }

    public void execute()
    {
      getBPELEditor().selectModelObject(fSelectActivity);
    }

    public Resource[] getResources()
    {
      return EMPTY_RESOURCE_ARRAY;
    }

    public Resource[] getModifiedResources()
    {
      return getResources();
    }
  }

}
