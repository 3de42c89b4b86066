package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDataSource;
import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.AddDeclarationEntryToDdsCommand;
import com.ibm.is.bpel.ui.commands.AddDeclarationEntryToIdsCommand;
import com.ibm.is.bpel.ui.commands.SetDataSourceDeclarationForDataDefinitionEntryCommand;
import com.ibm.is.bpel.ui.commands.SetDataSourceDisplayNameForDataDefinitionEntryCommand;
import com.ibm.is.bpel.ui.commands.SetDataSourceForDataDefinitionEntryCommand;
import com.ibm.is.bpel.ui.commands.SetValueForDeclarationEntryCommand;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.wbit.visual.utils.details.ChangeHelper;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This section displays the data source information for a data definition entry.
 */
public class DataSourceSection extends BPELPropertySection {
  	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
  	    + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  /** parent composite widget. */
  private Composite fParent;

  /** nested composite holding the data source widgets. */
  private Composite fDataSourceComposite;
  
  /** text describing the jndi name of the data source. */
  Text fDataSourceNameText;
  
  /** text describing the display name of the data source. */
  Text fDataSourceDisplayNameText;
  
  /** the root containing the list of data source declarations for the data setup that we should show values for. */
  private Object fDataSetup;
  
  /** the data definition entry that we are displaying this data source for. */
  TStatementDataDefinitionEntry fEntry;

  /** helper that turns edits of the jndi name into commands. */
  private ChangeHelper fDataSourceChangeHelper;

  /** helper that turns edits of the display name into commands. */
  private ChangeHelper fDataSourceDisplayNameChangeHelper;

  /** list of listeners that are interested in knowing when the data source name changes. */
  private List fListeners = new ArrayList();

  /** parent section for this section. */
  BPELPropertySection fParentSection;

	/**
   * Constructor.
   * @param parentSection the parent section for this section.
   */
  public DataSourceSection(BPELPropertySection parentSection) { fParentSection = parentSection; }

  /**
   * Creates the UI of this section.
   * @see BPELPropertySection#createClient(org.eclipse.swt.widgets.Composite)
   */
  protected void createClient(Composite parent) {
    fParent = parent;
    // The fill layout has no margins, so the nested composite takes the whole parent area.
    FillLayout layout = new FillLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    parent.setLayout(layout);
    
    fDataSourceComposite = createFlatFormComposite(fParent);
    FlatFormData data = new FlatFormData();
    // Attached to top, left and right only, so it spans the full width while its height follows
    // its content.
    data.top = new FlatFormAttachment(0, 0);
    data.left = new FlatFormAttachment(0, 0);
    data.right = new FlatFormAttachment(100, 0);
    fDataSourceComposite.setLayoutData(data);
    // The text widgets must exist before the change helpers start listening to them.
    createDataSourceWidgets( fDataSourceComposite );
    createDataSourceChangeHelper();
    fDataSourceChangeHelper.startListeningTo(fDataSourceNameText);
    fDataSourceDisplayNameChangeHelper.startListeningTo(fDataSourceDisplayNameText);
  }

  /**
   * Create a change helper that will intercept changes to the jndi name field and
   * make proper modifications to bring the data setup in sync.
   */
  private void createDataSourceChangeHelper() {
    fDataSourceChangeHelper = new ChangeHelper(getCommandFramework()) {
      public String getLabel() {
        return Messages.getString("DataSourceSection.Edit_Datasource_JNDI_Name_Value_Command_Label"); // $NON-NLS-1$
      }
  
      public Command createApplyCommand() {
        CompoundCommand result = new CompoundCommand();
        TDeclarationEntry entry = getDeclarationEntry();
        // With no declaration yet, a new uniquely named entry is added to the setup. The
        // definition entry is pointed at it by name, and its inline data source is cleared, so the
        // jndi name is then kept only in the declaration.
        if (entry == null) {
          String declarationName = getUniqueDeclarationName();
          entry = DmaFactory.eINSTANCE.createTDeclarationEntry();
          entry.setName(declarationName);
          result.add(getAddEntryCommand(entry));
          result.add(new SetDataSourceDeclarationForDataDefinitionEntryCommand(fEntry, declarationName));
          result.add(new SetDataSourceForDataDefinitionEntryCommand(fEntry, null));
        }
        TDataSource newValue = DmaFactory.eINSTANCE.createTDataSource();
        newValue.setJndiName(fDataSourceNameText.getText());
        result.add(new SetValueForDeclarationEntryCommand(entry,newValue));

        // The parent section must be a SqlSupportSection; any other parent fails on this cast.
        return ((SqlSupportSection)fParentSection).wrap(result);
      }
  
      public void restoreOldState() {
        // Undoing a pending edit just reloads the fields from the model.
        refresh();
      }
      public void finish() {
        super.finish();
      }
    };
    
    fDataSourceDisplayNameChangeHelper = new ChangeHelper(getCommandFramework()) {
      public String getLabel() {
        return Messages.getString("DataSourceSection.Edit_Datasource_Display_Name_Value_Command_Label"); // $NON-NLS-1$
      }
  
      public Command createApplyCommand() {
        CompoundCommand result = new CompoundCommand();
        TDeclarationEntry entry = getDeclarationEntry();
        if (entry == null) {
          String declarationName = getUniqueDeclarationName();
          entry = DmaFactory.eINSTANCE.createTDeclarationEntry();
          entry.setName(declarationName);
          result.add(getAddEntryCommand(entry));
          result.add(new SetDataSourceDeclarationForDataDefinitionEntryCommand(fEntry, declarationName));
          // The inline jndi name is copied into the new declaration before the inline data source
          // is cleared. Otherwise editing only the display name would drop the existing jndi name.
          TDataSource oldDataSource = fEntry.getDataSource();
          if (oldDataSource != null) {
            TDataSource newValue = DmaFactory.eINSTANCE.createTDataSource();
            newValue.setJndiName(oldDataSource.getJndiName());
            result.add(new SetValueForDeclarationEntryCommand(entry, newValue));
          }
          result.add(new SetDataSourceForDataDefinitionEntryCommand(fEntry, null));
        }
        result.add(new SetDataSourceDisplayNameForDataDefinitionEntryCommand(fEntry,fDataSourceDisplayNameText.getText()));

        return ((SqlSupportSection)fParentSection).wrap(result);
      }
  
      public void restoreOldState() {
        refresh();
      }
      public void finish() {
        super.finish();
        // Listeners are told only when a display-name edit finishes; the jndi helper's finish does
        // not call this.
        fireDSChanged();
      }
    };
  }
  
  /**
   * Notify all registered listeners that the data source name has been changed.
   */
  final void fireDSChanged () {
    // A listener must not add or remove listeners from inside this callback, or the iterator
    // throws ConcurrentModificationException.
    for (Iterator i = fListeners.iterator() ; i.hasNext() ; ) {
      IDataSourceChangedListener listener = (IDataSourceChangedListener)i.next();
      listener.datasourceNameChanged();
    }
  }

  /**
   * Actually create the stack of UI widgets used to display the data source values.
   * @param dataSourceComposite the client area for the UI to attach to.
   */
  private void createDataSourceWidgets(Composite dataSourceComposite) {
    Label dsDisp = wf.createLabel(dataSourceComposite, Messages.getString("DataSourceSection.Datasource_Display_Name_Label")); // $NON-NLS-1$
    fDataSourceDisplayNameText = wf.createText(dataSourceComposite, "");
    fDataSourceDisplayNameText.setToolTipText(Messages.getString("DataSourceSection.Datasource_Display_Name_Text_Tool_Tip")); // $NON-NLS-1$
    Label l = wf.createLabel(dataSourceComposite, Messages.getString("DataSourceSection.Datasource_JNDI_Name_Label")); // $NON-NLS-1$
    fDataSourceNameText = wf.createText(dataSourceComposite, "");
    fDataSourceNameText.setToolTipText(Messages.getString("DataSourceSection.Datasource_JNDI_Name_Text_Tool_Tip")); // $NON-NLS-1$
    
    // In this two-column grid, the order the widgets were created in puts each label to the left
    // of its text field, one row per value.
    GridLayout parentLayout = new GridLayout(2,false);
    parentLayout.verticalSpacing = 8;
    dataSourceComposite.setLayout(parentLayout);

    GridData labelGridData = new GridData();
    dsDisp.setLayoutData(labelGridData);
    // Only the text fields take up extra horizontal space; the labels keep their preferred width.
    GridData textGridData = new GridData(GridData.FILL_HORIZONTAL);
    fDataSourceDisplayNameText.setLayoutData(textGridData);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fDataSourceDisplayNameText, "com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_DataSourceName"); //$NON-NLS-1$

    labelGridData = new GridData();
    labelGridData.verticalAlignment = GridData.END;
    l.setLayoutData(labelGridData);
    
    textGridData = new GridData(GridData.FILL_HORIZONTAL);
    fDataSourceNameText.setLayoutData(textGridData);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fDataSourceNameText, "com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_DataSourceJNDI"); //$NON-NLS-1$
  }

  /**
   * Dispose the UI of this section.
   * @see org.eclipse.ui.views.properties.IPropertySection#dispose()
   */
  public void dispose() {
    fParent.dispose();
    super.dispose();
  }

  /**
   * Externally called by the controlling sql section object to set or reset the data setup and
   * data definition entry for this property sections.  This call is made when the selected
   * data definition entry is change by the user.
   * @param dataSetup the data setup object indicating all data declarations.
   * @param entry the data definition entry to use as a source for data source information.
   */
  public void setInputs(Object dataSetup, TStatementDataDefinitionEntry entry) {
    // The old inputs stop being observed before the new ones are stored; afterwards the adapters
    // are reattached to the new objects.
    removeAllAdapters();
    fDataSetup = dataSetup;
    fEntry = entry;
    basicSetInput((EObject)fDataSetup);
    addAllAdapters();
  }
  
  /**
   * Get the jndi name from the data setup object
   * @return String containing the jndi name
   */
  public String getJndiNameFromDataSource() {
    // A declaration whose value is a TDataSource wins over the inline data source on the entry.
    // The inline one is used only when there is no such declaration or its value is something
    // else.
    TDeclarationEntry entry = getDeclarationEntry();
    if (entry != null) {
      EObject o = entry.getValue();
      if (o instanceof TDataSource) {
        return ((TDataSource)o).getJndiName();
      }
    }
    // fEntry must be set through setInputs before this is called.
    TDataSource ds = fEntry.getDataSource();
    if (ds != null)
      return ds.getJndiName();
    return null;
  }

  /**
   * Get the display name from the data setup object
   * @return String containing the display name
   */
  private String getDisplayNameFromDataSource() {
    return fEntry.getDisplayName();
  }

  /**
   * Get the data source declaration object that our data source name is stored in.
   * @return the data source complextype declaration within a "datasource declaration.", null
   * if one is not found.
   */
  final TDeclarationEntry getDeclarationEntry() {
    String dataSourceDeclaration = fEntry.getDataSourceDeclaration();
    if (dataSourceDeclaration != null) {
      // The data setup must be an instance or deployment setup, and every declaration entry must
      // have a non-null name, or this lookup throws. The first entry whose name matches is
      // returned.
      List l = getDeclarationEntries();
      for(Iterator i = l.iterator() ; i.hasNext() ; ) {
        TDeclarationEntry tde = (TDeclarationEntry)i.next();
        if (tde.getName().equals(dataSourceDeclaration)) {
          return tde;
        }
      }
    }
    return null;
  }

  /**
   * Refresh all fields to match the current state of the model.
   * @see BPELPropertySection#refresh()
   */
  public void refresh() {
    // Text set while these are open is marked as non-user, so the helpers do not turn it into
    // commands.
    fDataSourceChangeHelper.startNonUserChange();
    fDataSourceDisplayNameChangeHelper.startNonUserChange();
    String name = getJndiNameFromDataSource();
    // A missing value shows as an empty field.
    if (name == null) name = ""; // Leave fields are blank for null for aesthetics.
    fDataSourceNameText.setText(name);
    name = getDisplayNameFromDataSource();
    if (name == null) name = ""; // Leave fields are blank for null for aesthetics.
    fDataSourceDisplayNameText.setText(name);
    
    super.refresh();
    // Closed only after super.refresh so that any text changes it makes are also not recorded.
    fDataSourceChangeHelper.finishNonUserChange();
    fDataSourceDisplayNameChangeHelper.finishNonUserChange();
  }

  /**
   * Create a string that is guaranteed to be unique for the new data declaration that the EMF
   * command should create.
   * @return String containing the unique declaration name.
   */
  final String getUniqueDeclarationName () {
    List l = getDeclarationEntries();
    // The list is null when the data setup is neither an instance nor a deployment setup.
    Assert.isNotNull(l);
    String declarationName = Messages.getString("DataSourceSection.Value_For_Unique_Declaration_Name"); //$NON-NLS-1$
    boolean found = true;
    int count = 0;
    while (found) {
      found = false;
      // The whole list is rescanned after every rename, because the longer name may match an entry
      // that was already passed.
      for(Iterator i = l.iterator() ; i.hasNext() ; ) {
        TDeclarationEntry tde = (TDeclarationEntry)i.next();
        if (tde.getName().equals(declarationName)) {
          found = true;
        }
      }
      if (found) {
        // Each retry appends the binary form of the counter to the name built so far, so the
        // suffixes pile up: with base X taken, the tries are X, X0, X01, X0110. The name grows on
        // every retry and the list is finite, so the loop always ends.
        declarationName = declarationName + Integer.toBinaryString(count);
        count++;
      }
    }
    return declarationName;
  }

  /**
   * Add a listener that will be notified whenever the data source name changes.
   * @param listener an instance of the listener interest in notification.
   */
  public void addDataSourceNameChangedListener(IDataSourceChangedListener listener) { fListeners.add(listener); }
	/**
   * Remove a listener that was previously registered for notification of data source name changes.
   * @param listener an instance of the listener notification should be stopped.
   */
  public void removeDataSourceNameChangedListener(IDataSourceChangedListener listener) { fListeners.remove(listener); }
  
  /**
   * Get the list of declaration entries that are inside of the data setup object.
   * @return List containing the declaration entries.
   */
  private EList getDeclarationEntries() {
    if (fDataSetup instanceof TInstanceDataSetup) {
      return ((TInstanceDataSetup)fDataSetup).getDeclarationEntry();
    } else if (fDataSetup instanceof TDeploymentDataSetup) {
      return ((TDeploymentDataSetup)fDataSetup).getDeclarationEntry();
    }
    return null;
  }

  /**
   * Get the add command for a declaration entry based on the type of data setup that
   * we are using.
   * @param entry the declaration entry to get the add command for.
   * @return command object if the type of data setup is supported, null otherwise.
   */
  final Command getAddEntryCommand(TDeclarationEntry entry) {
    if (fDataSetup instanceof TInstanceDataSetup) {
      return new AddDeclarationEntryToIdsCommand((TInstanceDataSetup)fDataSetup, entry);
    } else if (fDataSetup instanceof TDeploymentDataSetup) {
      return new AddDeclarationEntryToDdsCommand((TDeploymentDataSetup)fDataSetup, entry);
    }
    return null;
  }

  /**
   * Override base class to add intelligence about which notification events we
   * are interested in at the lowest possible level.
   * @see BPELPropertySection#createAdapters()
   */
  protected MultiObjectAdapter[] createAdapters() {
    return new MultiObjectAdapter[] {
    new MultiObjectAdapter() {
      public void notify(Notification msg) {
        // A newly added declaration entry is observed at once, so later value changes on it also
        // trigger a refresh. adapters[0] is this adapter.
        if (isEntryAdded(msg)) {
          TDeclarationEntry complexType = (TDeclarationEntry)msg.getNewValue();
          adapters[0].addToObject(complexType);
        } else if (isValueSet(msg)) {
          refresh();        
        }
      }
      
      private boolean isValueSet(Notification msg) {
        // Only SET events on a declaration or definition entry count. Its new value must be a data
        // source or a string, or its old value a data source, which covers a data source being
        // cleared.
        boolean valueSetIsOk =  msg.getNotifier() instanceof TDeclarationEntry ||
                                msg.getNotifier() instanceof TStatementDataDefinitionEntry;
        boolean newValueIsOk =  msg.getNewValue() instanceof TDataSource ||
                                msg.getOldValue() instanceof TDataSource ||
                                msg.getNewValue() instanceof String;
        boolean eventTypeIsOk = msg.getEventType() == Notification.SET;
        return valueSetIsOk && newValueIsOk && eventTypeIsOk;
      }

      private boolean isEntryAdded(Notification msg) {
        boolean notifierIsOk =  msg.getNotifier() instanceof TInstanceDataSetup ||
                                msg.getNotifier() instanceof TDeploymentDataSetup;
        boolean eventTypeIsOk = msg.getEventType() == Notification.ADD;
        boolean newValueIsOk =  msg.getNewValue() instanceof TDeclarationEntry;
        return notifierIsOk & eventTypeIsOk & newValueIsOk;
      }
    }
    };
  }
  
  /**
   * Override base class to also listen to the declaration entry, the data setup
   * and the data definition entry.
   * @see BPELPropertySection#addAllAdapters()
   */
  protected void addAllAdapters() {
    super.addAllAdapters();
    // An existing declaration is observed here; ones added later are picked up by the ADD branch
    // in notify.
    TDeclarationEntry entry = getDeclarationEntry();
    if (entry != null) {
      adapters[0].addToObject(entry);
    }
    adapters[0].addToObject((EObject)fDataSetup);
    adapters[0].addToObject(fEntry);
  }
}
