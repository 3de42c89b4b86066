/*
 * Property section with a combo that switches a data-management activity between four kinds:
 * information service, SQL snippet, retrieve set and atomic SQL snippet sequence. basicSetInput
 * adapts the selected object to its data-management activity, refresh maps that activity's EClass
 * to a combo index and updates the description text and help context, and the combo listener maps
 * a newly chosen index back to an EClass. After an optional confirmation dialog that can be
 * suppressed through a plug-in preference, the listener creates a replacement activity through the
 * registered BPEL action, runs the change command and selects the new activity in the editor.
 */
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
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class InfoserviceStyleSwitchSection extends BPELPropertySection {
  
  public static final String	COPYRIGHT = 
      "\n\n" +//$NON-NLS-1$
      "Licensed Material - Property of IBM\n" +//$NON-NLS-1$
      "5724-I66\n" +//$NON-NLS-1$
      "\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" +//$NON-NLS-1$
      "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +//$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();   //$NON-NLS-1$

  private CCombo fSwitch;
  /**
   * The style constants double as combo item indices, so their values must stay contiguous from 0
   * and match the add calls in createClient and both mapping methods.
   */
  private static final int INFO_SERVICE = 0;
  private static final int SQL_SNIPPET = 1;
  private static final int RETRIEVE_SET = 2;
  private static final int SEQUENCE = 3;
  /**
   * Returned by getStyleFromType for an activity of no known kind; setDescriptionLabel then shows
   * an empty description.
   */
  private final static int NONE = -1;
  private TAbstractDataManagementActivity fActivity;
  /**
   * Combo index of the kind currently shown; the listener compares the new selection against it so
   * choosing the same kind again changes nothing.
   */
  private int fCurrentStyle;
  private SelectionListener fSwitchListener;
  private Composite fParentComposite;
  private Label fDescriptionLabel;
  
  protected void createClient(Composite composite) {
    // create parent
    fParentComposite = createFlatFormComposite(composite);  
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite, "com.ibm.is.bpel.ui.PropertySections_Switch");  //$NON-NLS-1$
    
    // create Label
    Label switchLabel = wf.createLabel(fParentComposite, Messages.getString("InfoserviceStyleSwitchSection.Style_Label"));  //$NON-NLS-1$
    
    // create combo
    fSwitch = wf.createCCombo(fParentComposite);
    // Each item is inserted at its style's own index, and adding them in ascending order keeps
    // item positions equal to the constants.
    fSwitch.add(Messages.getString("InfoserviceStyleSwitchSection.InfoServeLabel"), INFO_SERVICE);    //$NON-NLS-1$
    fSwitch.add(Messages.getString("InfoserviceStyleSwitchSection.SQLSnippetLabel"), SQL_SNIPPET);       //$NON-NLS-1$
    fSwitch.add(Messages.getString("InfoserviceStyleSwitchSection.RetrieveSetLabel"), RETRIEVE_SET);         //$NON-NLS-1$
    fSwitch.add(Messages.getString("InfoserviceStyleSwitchSection.AtomicSequenceLabel"), SEQUENCE);     //$NON-NLS-1$
    fSwitch.setToolTipText(Messages.getString("InfoserviceStyleSwitchSection.Combo_Tooltip"));   //$NON-NLS-1$
   
    // create description composite
    Composite descComposite = wf.createComposite(fParentComposite);
    FillLayout descCompoLayout = new FillLayout();
    descCompoLayout.marginHeight = 0;
    descCompoLayout.marginWidth  = 0;
    descComposite.setLayout(descCompoLayout);
    fDescriptionLabel = wf.createLabel(descComposite, "", SWT.WRAP);  //$NON-NLS-1$

    // separator label    
    Label filler = wf.createLabel(fParentComposite, "", SWT.HORIZONTAL|SWT.SEPARATOR);    //$NON-NLS-1$
    
    // add layout data
    FlatFormData data = new FlatFormData();    
    // The label starts 2 pixels below the top while the combo starts at 0, and the combo sits 5
    // pixels to the right of the label.
    data.top = new FlatFormAttachment(0, 2);
    data.left = new FlatFormAttachment(0, 0);
    switchLabel.setLayoutData(data);
    
    data = new FlatFormData();
    data.top = new FlatFormAttachment(0, 0);
    data.left = new FlatFormAttachment(switchLabel, 5);
    fSwitch.setLayoutData(data);

    data = new FlatFormData();
    data.left = new FlatFormAttachment(fSwitch, 5);
    data.top = new FlatFormAttachment(0, 2);
    // The description fills the space right of the combo up to the right edge and ends 12 pixels
    // above the separator.
    data.bottom = new FlatFormAttachment(filler, -12);
    data.right = new FlatFormAttachment(100, 0);
    descComposite.setLayoutData(data);

    data = new FlatFormData();
    data.left = new FlatFormAttachment(0, 0);
    data.right = new FlatFormAttachment(100, 0);
    // The separator spans the full width and is pinned to the bottom edge.
    data.bottom = new FlatFormAttachment(100, 0);
    filler.setLayoutData(data);

    // The listener is attached once, after the combo exists; refresh later selects items without
    // removing it.
    createSwitchTracker();
  }
  
  // handle appropriate activity modifications
  private void createSwitchTracker() {
    fSwitchListener = new SelectionListener() {
      public void widgetSelected(SelectionEvent e)  {
        
        boolean accepted = true;
                
        // get preference store
        IPreferenceStore store = UIPlugin.getPlugin().getPreferenceStore();
        // by default warning is not true
        if( (!store.contains("change_infoservice_style_dialog_warning"))
          )	{
          	store.setDefault("change_infoservice_style_dialog_warning", false);				//$NON-NLS-1$
          	store.setValue("change_infoservice_style_dialog_warning", false);	//$NON-NLS-1$
        }
        
        // The preference holds the "don't show again" choice: false shows the dialog, true
        // switches without asking.
        boolean dontShowWarning = store.getBoolean("change_infoservice_style_dialog_warning");	//$NON-NLS-1$
        if(!dontShowWarning) {        
          MessageDialogWithToggle dialog =
	        MessageDialogWithToggle.openYesNoQuestion(
	        	PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
	        	Messages.getString("InfoserviceStyleSwitchSection.Dialog_Title"),         //$NON-NLS-1$
	        	Messages.getString("InfoserviceStyleSwitchSection.Dialog_Message"),       //$NON-NLS-1$
	        	Messages.getString("InfoserviceStyleSwitchSection.Dialog_Toggle_Message"),        //$NON-NLS-1$
	        	dontShowWarning, store, "change_infoservice_style_dialog_warning");				//$NON-NLS-1$
        
          // Only Yes accepts the switch; No or closing the dialog leaves accepted false, and the
          // else branch below restores the combo.
          accepted = dialog.getReturnCode() == IDialogConstants.YES_ID;
          // update flag to ensure we don't change state unnecessarily
          if( accepted && (dialog.getToggleState() != dialog.getPrefStore().getBoolean("change_infoservice_style_dialog_warning")) ) {	//$NON-NLS-1$
          	dialog.getPrefStore().setValue("change_infoservice_style_dialog_warning", dialog.getToggleState());	//$NON-NLS-1$
          }
        }
      
        if(accepted)	{
        // if accepted, swap out the activity, i.e. swap out any content
          int nextIndex = fSwitch.getSelectionIndex();          
          // Choosing the kind already shown runs no command and keeps the existing activity.
          if (nextIndex != fCurrentStyle) {
            EClass modelType = getModelTypeFromStyle(nextIndex);
            // A null type means the index maps to no known kind, for example -1 when nothing is
            // selected, and the switch is abandoned without any change.
            if (modelType == null)
              return;
            // build the command via the action
            String actionCommandLabel = Messages.getString("InfoserviceStyleSwitchSection.CommandLabel"); //$NON-NLS-1$
            // The action registered for the target EClass supplies both the factory for the new
            // activity and the command that swaps it in.
            AbstractBPELAction action = BPELUIRegistry.getInstance().getActionDescriptor(modelType).getAction();
            AbstractUIObjectFactory uiObjectFactory = action.getUIObjectFactory();
            EObject parent = getModel().eContainer();
            EObject selectActivity = getModel();
            EObject activity = null;
            // An ActionUIObjectFactory receives the parent container when creating the instance;
            // any other factory creates it without that context.
            if (uiObjectFactory instanceof ActionUIObjectFactory) {
              activity = ((ActionUIObjectFactory) uiObjectFactory).createInstance(parent);
            } else {
              activity = uiObjectFactory.createInstance();
            }
            // The change command receives the container, the current activity and the new
            // instance; nothing changes until it is executed on the next lines.
            Command changeCommand = action.getChangeActionTypeCommand(parent, selectActivity, activity);
            changeCommand.setLabel(actionCommandLabel);
            getCommandFramework().execute(wrapInShowContextCommand(changeCommand));
            
            // select the new activity
            getBPELEditor().selectModelObject(activity);            
          }          
        }
        else
          refresh();            
      }

      public void widgetDefaultSelected(SelectionEvent e)  { }
    };        
    
    fSwitch.addSelectionListener(fSwitchListener);
  }

  // keep UI in-synch
  protected void basicSetInput(EObject arg0) {
    super.basicSetInput(arg0); 
    // The Class object is loaded once and cached in the static field; if the class cannot be
    // found, loadClass throws NoClassDefFoundError.
    IDataManagementActivity adapter = (IDataManagementActivity)BPELUtil.adapt(arg0, dataManagementActivityClass != null ? dataManagementActivityClass : (dataManagementActivityClass = loadClass("com.ibm.is.bpel.ui.adapters.IDataManagementActivity")));   //$NON-NLS-1$
    // When the object cannot be adapted, fActivity keeps whatever value it had before.
    if (adapter != null)
      fActivity = adapter.getDataManagementActivity(arg0);
  }
  
  public void refresh() {
    super.refresh();
    // switch handling stays on: select() sends no selection event, and a listener removed and added again
    // while the combo delivers a selection would run a second time for that one choice
    fCurrentStyle = getStyleFromType(fActivity);
    fSwitch.select(fCurrentStyle);
    setDescriptionLabel(fCurrentStyle);
  }
  
  private int getStyleFromType(TAbstractDataManagementActivity activity) {
    // Compares exact EClass objects, so an activity whose class only derives from one of these
    // four maps to NONE.
    if (DmaPackage.eINSTANCE.getTSqlSnippet().equals(activity.eClass())) {
      return SQL_SNIPPET;
    } else if (DmaPackage.eINSTANCE.getTInvokeInformationService().equals(activity.eClass())) {
      return INFO_SERVICE;
	} else if (DmaPackage.eINSTANCE.getTRetrieveSet().equals(activity.eClass())) {
	  return RETRIEVE_SET;
	} else if (DmaPackage.eINSTANCE.getTAtomicSQLSnippetSequence().equals(activity.eClass())) {
      return SEQUENCE;
	}
    return NONE;
  }
  
  private void setDescriptionLabel(int style) {
    // Stays empty for NONE, and in that case the help context is left unchanged.
    String labelText = "";  //$NON-NLS-1$
    switch (style) {
    case INFO_SERVICE:
      labelText = Messages.getString("InfoserviceStyleSwitchSection.InfoServerDescription");  //$NON-NLS-1$
      PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite, "com.ibm.is.bpel.ui.PropertySections_InfoServer"); //$NON-NLS-1$
      break;
    case SQL_SNIPPET:
      labelText = Messages.getString("InfoserviceStyleSwitchSection.SQLSnippetDescription");  //$NON-NLS-1$
      PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite, "com.ibm.is.bpel.ui.PropertySections_SQLSnippet"); //$NON-NLS-1$
      break;
    case RETRIEVE_SET:
      labelText = Messages.getString("InfoserviceStyleSwitchSection.RetrieveSetDescription"); //$NON-NLS-1$
      PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite, "com.ibm.is.bpel.ui.PropertySections_RetrieveSet"); //$NON-NLS-1$
      break;
    case SEQUENCE:
      labelText = Messages.getString("InfoserviceStyleSwitchSection.SequenceDescription"); //$NON-NLS-1$
      PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite, "com.ibm.is.bpel.ui.PropertySections_StatementList"); //$NON-NLS-1$
      break;
    }
    fDescriptionLabel.setText(labelText);
    // The wrapping label's text length may have changed, so its parent is laid out again to resize
    // it.
    fDescriptionLabel.getParent().layout();
  }

  private EClass getModelTypeFromStyle(int style) {
    switch (style) {
    case INFO_SERVICE:
      return DmaPackage.eINSTANCE.getTInvokeInformationService();
    case SQL_SNIPPET:
      return DmaPackage.eINSTANCE.getTSqlSnippet();
	case RETRIEVE_SET:
	  return DmaPackage.eINSTANCE.getTRetrieveSet();
	case SEQUENCE:
	  return DmaPackage.eINSTANCE.getTAtomicSQLSnippetSequence();
    }
    return null;    
  }	  
  
  /**
   * Command that selects the given activity in the section's BPEL editor when executed; it reports
   * an empty resource array both for resources and for modified resources.
   */
  protected static class SelectActivityCommand extends Command implements IEditModelCommand {
	
    public Resource[] EMPTY_RESOURCE_ARRAY = new Resource[0];
  	private EObject fSelectActivity;
  	private final InfoserviceStyleSwitchSection section;

	public SelectActivityCommand(InfoserviceStyleSwitchSection section, EObject selectActivity) {
  	  this.section = section;
      fSelectActivity = selectActivity;
    }

    public void execute() {
      section.getBPELEditor().selectModelObject(fSelectActivity);
    }
    	
    public Resource[] getResources() {
       	return EMPTY_RESOURCE_ARRAY;
    }

    public Resource[] getModifiedResources() {
      	return getResources();
    }
  };
  static Class dataManagementActivityClass;
  /**
   * Used by basicSetInput to load the adapter interface by name; a ClassNotFoundException is
   * rethrown as NoClassDefFoundError carrying the same message.
   */
  static Class loadClass(String className) {
	try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
