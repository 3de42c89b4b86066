package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDataSource;
import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.properties.ChangeTracker;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.wbit.visual.utils.details.IOngoingChange;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used to add editing support for the value of 
 * data source declarations.
 */
public class DataSourceValueSection extends AbstractVariableValueSection {
  	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
  	    + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  

  /** container for the value control of this section. */
  private Composite fClientComposite;
  
  /** the object that tracks changes to the jndi name field. */
  private ChangeTracker fJndiChangeTracker;
  
  /** a single line text field used as the jndi name.. */
  private Text fJndiNameText;
  
  /**
   * Constructs this section object
   */
  public DataSourceValueSection() {}
    
  /**
   * @see AbstractVariableValueSection#createValueClient(Composite)
   */
  protected void createValueClient(Composite parent) {
    // Create the client area...
    fClientComposite = createFlatFormComposite( parent );
    Label l = wf.createLabel( fClientComposite, Messages.getString("DataSourceValueSection.JNDI_Name_Label") ); //$NON-NLS-1$
    fJndiNameText = wf.createText( fClientComposite, "" ); //$NON-NLS-1$
    fJndiNameText.setToolTipText(Messages.getString("DataSourceValueSection.JNDI_Name_Text_Tool_Tip")); // $NON-NLS-1$

    FlatFormData data = new FlatFormData();
    data.top = new FlatFormAttachment(0,0);
    data.left = new FlatFormAttachment(0,0);
    l.setLayoutData(data);
    data = new FlatFormData();
    data.top = new FlatFormAttachment(0,0);
    data.left = new FlatFormAttachment(l,5);
    data.right = new FlatFormAttachment(100,0);
    fJndiNameText.setLayoutData(data);
    
    // Now create the change tracker objects...
    createChangeTracker();
    
    // Now set the help ID...
    PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, "com.ibm.is.bpel.ui.InitialValueSections_Datasource"); // $NON-NLS-1$
  } 

  /**
   * Creates the change trackers needed to handle user change in the fields
   */
  private void createChangeTracker() {
    IOngoingChange jndiChange = new IOngoingChange() {
      public String getLabel() {
        return Messages.getString("DataSourceValueSection.Set_JNDI_Name_Value_Command_Label"); // $NON-NLS-1$
      }
      public Command createApplyCommand() {
        CompoundCommand result = new CompoundCommand();
        setVariableValue(result, getValue());
        return wrapInShowContextCommand(result);
      }

      public void restoreOldState() {
        refresh();
      }
    };
    fJndiChangeTracker = new ChangeTracker(fJndiNameText, jndiChange, getCommandFramework());
    fJndiChangeTracker.startTracking();
  }
  
  /**
   * Refreshes the jndi name field from the current variable value.
   * 
   * @see AbstractVariableValueSection#refresh()
   */
  public void refresh() {
    super.refresh();
    String name = ""; //$NON-NLS-1$
    fJndiChangeTracker.stopTracking();
    EObject o = getVariableValue();
    if (o instanceof TDataSource) {
      name = ((TDataSource)o).getJndiName();
    }
    if (name == null) name = ""; //$NON-NLS-1$
    fJndiNameText.setText( name );
    fJndiChangeTracker.startTracking();
  }

  /**
   * Get the data source edited in this control...
   * 
   * @return TDataSource object filled in with the values from this UI.
   */
  private TDataSource getValue() {
    // Create the value...
    TDataSource tds = DmaFactory.eINSTANCE.createTDataSource();
    tds.setJndiName(fJndiNameText.getText());
    return tds;
  }

  /**
   * Override base class to add intelligence about which notification events we
   * are interested in at the lowest possible level.
   * @see AbstractVariableValueSection#createAdapters()
   */
  protected MultiObjectAdapter[] createAdapters() {
    return new MultiObjectAdapter[] {
    new MultiObjectAdapter() {
      public void notify(Notification msg) {
        if (isEntryAdded(msg)) {
          TDeclarationEntry complexType = (TDeclarationEntry)msg.getNewValue();
          adapters[0].addToObject(complexType);
        } else if (isValueSet(msg)) {
          refresh();        
        }
      }
      
      private boolean isValueSet(Notification msg) {
        boolean valueSetIsOk = msg.getNotifier() instanceof TDeclarationEntry;
        boolean newValueIsOk = msg.getNewValue() instanceof TDataSource ||
                               msg.getOldValue() instanceof TDataSource;
        boolean eventTypeIsOk = msg.getEventType() == Notification.SET;
        return valueSetIsOk && newValueIsOk && eventTypeIsOk;
      }
  
      private boolean isEntryAdded(Notification msg) {
        boolean notifierIsOk = msg.getNotifier() instanceof TInstanceDataSetup;
        boolean eventTypeIsOk = msg.getEventType() == Notification.ADD;
        boolean newValueIsOk = msg.getNewValue() instanceof TDeclarationEntry;
        return notifierIsOk & eventTypeIsOk & newValueIsOk;
      }
    }
    };
  }
  
  /**
   * Override base class to also listen to the declaration entry and the
   * instance data setup.
   * @see AbstractVariableValueSection#addAllAdapters()
   */
  protected void addAllAdapters() {
    super.addAllAdapters();
    TDeclarationEntry entry = getDeclarationEntry();
    if (entry != null) {
      adapters[0].addToObject(entry);
    }
    adapters[0].addToObject(getInstanceDataSetup());
  }
}
