/*
 * A property section that shows two text fields, the display name and the JNDI name, for one
 * statement data definition entry, and turns each edit into an undoable model command. setInputs
 * binds the data setup (instance or deployment) and the entry, then re-attaches one adapter to the
 * setup, the entry and its linked declaration entry, so model changes re-run refresh. When the
 * entry has no declaration yet, each change helper's command first adds a new uniquely named
 * declaration entry, links the entry to it and clears the embedded data source. refresh reads the
 * JNDI name from the declaration first and the embedded data source second.
 */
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
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This section displays a text field that tracks the data source name for an
 * entry in the set of Data Definition Entries. 
 */
public class DataSourceSection extends BPELPropertySection {

    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();
	private Composite fParent;
	private Composite fDataSourceComposite;
	private Text fDataSourceNameText;
	private Text fDataSourceDisplayNameText;
	/**
	 * Holds either a TInstanceDataSetup or a TDeploymentDataSetup; for any other type the
	 * declaration list and the add-entry command both come back null.
	 */
	private Object fDataSetup;
	/**
	 * The entry being edited; setInputs must set it before refresh or any edit, since most methods
	 * dereference it directly.
	 */
	private TStatementDataDefinitionEntry fEntry;
	
	private ChangeHelper fDataSourceChangeHelper;
    private ChangeHelper fDataSourceDisplayNameChangeHelper;
	/**
	 * Callbacks run by fireDSChanged, in registration order; duplicates are kept and are called
	 * once per registration.
	 */
	private List fListeners = new ArrayList();
	/**
	 * Cast to SqlSupportSection whenever a command is wrapped, so it must be an instance of that
	 * class.
	 */
	private BPELPropertySection fParentSection = null;
	
	public DataSourceSection(BPELPropertySection threadSection) {
	    fParentSection = threadSection;
	}

	/**
	 * The flat-form composite is attached to the top, left and right edges, so it spans the full
	 * width of the parent's fill layout.
	 */
	protected void createClient(Composite parent) {
		fParent = parent;
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 0;
		fillLayout.marginWidth = 0;
		parent.setLayout(fillLayout);
		
		fDataSourceComposite = createFlatFormComposite(fParent);
		
		FlatFormData formData = new FlatFormData();
		formData.top = new FlatFormAttachment(0,0);
		formData.left = new FlatFormAttachment(0,0);
		formData.right = new FlatFormAttachment(100,0);
		
		fDataSourceComposite.setLayoutData(formData);
		
		createDataSourceWidgets(fDataSourceComposite);

		// The helpers are created only after the widgets exist, because startListeningTo needs the
		// two text fields.
		createDataSourceChangeHelper();
		
		fDataSourceChangeHelper.startListeningTo(fDataSourceNameText);
        fDataSourceDisplayNameChangeHelper.startListeningTo(fDataSourceDisplayNameText);
	}
	
	private void createDataSourceChangeHelper() {
		fDataSourceChangeHelper = new ChangeHelper(getCommandFramework()){
			public String getLabel() {

				return Messages.getString("DataSourceSection.Edit_Datasource_JNDI_Name_Value_Command_Label"); //$NON-NLS-1$
			}

			// With a linked declaration, only the value command is produced. Otherwise the command
			// creates and adds a declaration, links the entry to it by name and clears the
			// embedded source. In both cases a fresh TDataSource holding the field's text replaces
			// the declaration's whole value.
			public Command createApplyCommand() {
				CompoundCommand result = new CompoundCommand();
								
				TDeclarationEntry de = getDeclarationEntry();
				
				if (de == null) {
					String name = getUniqueDeclarationName();
					de = DmaFactory.eINSTANCE.createTDeclarationEntry();
					de.setName(name);
					result.add(getAddEntryCommand(de));
					result.add(new SetDataSourceDeclarationForDataDefinitionEntryCommand(fEntry, name));
					//must null out data source embedded in data definition entry
					//so that only the declaration of the data source is recorded
					result.add(new SetDataSourceForDataDefinitionEntryCommand(fEntry, null));
				}
				
				TDataSource ds = DmaFactory.eINSTANCE.createTDataSource();
				ds.setJndiName(fDataSourceNameText.getText());
				
				result.add(new SetValueForDeclarationEntryCommand(de, ds));				
				
				return ((SqlSupportSection) fParentSection).wrap(result);				
			}


            // Undoing a rejected edit simply re-reads the model into both fields.
            public void restoreOldState() {
                refresh();            
			}

			public void finish() {
				super.finish();
			}};
		
        fDataSourceDisplayNameChangeHelper = new ChangeHelper(getCommandFramework()){
            public String getLabel() {

                return Messages.getString("DataSourceSection.Edit_Datasource_Display_Name_Value_Command_Label"); //$NON-NLS-1$
            }

            // When a declaration must be created here, the embedded JNDI name is copied into it
            // before the embedded source is cleared. Without that copy, editing only the display
            // name would drop the existing JNDI name.
            public Command createApplyCommand() {
                CompoundCommand result = new CompoundCommand();
                                
                TDeclarationEntry de = getDeclarationEntry();
                
                if (de == null) {
                    String name = getUniqueDeclarationName();
                    de = DmaFactory.eINSTANCE.createTDeclarationEntry();
                    de.setName(name);
                    result.add(getAddEntryCommand(de));
                    result.add(new SetDataSourceDeclarationForDataDefinitionEntryCommand(fEntry, name));
                    //must null out data source embedded in data definition entry
                    //so that only the declaration of the data source is recorded
                    if (fEntry.getDataSource() != null) {
                        TDataSource ds = DmaFactory.eINSTANCE.createTDataSource();
                        ds.setJndiName(fEntry.getDataSource().getJndiName());
                        result.add(new SetValueForDeclarationEntryCommand(de, ds));
                    }
                    result.add(new SetDataSourceForDataDefinitionEntryCommand(fEntry, null));
                }
                
                // The display name stays on the entry itself, not in the declaration.
                result.add(new SetDataSourceDisplayNameForDataDefinitionEntryCommand(fEntry, fDataSourceDisplayNameText.getText()));
                
                return ((SqlSupportSection) fParentSection).wrap(result);                
            }


            public void restoreOldState() {
                refresh();            
            }

            // Listeners are notified only after display-name edits; the JNDI helper's finish does
            // not call fireDSChanged.
            public void finish() {
                super.finish();
                fireDSChanged();
            }};
	}
	/**
	 * Fire the appropriate method when data source name changes.
	 */
	private void fireDSChanged() {
		Iterator iter = fListeners.iterator(); 
		while (iter.hasNext()) {
			IDataSourceChangedListener listener = (IDataSourceChangedListener) iter.next();
			listener.datasourceNameChanged();
		}
	}
	/**
	 * Builds a two-column grid: the display-name row comes first and the JNDI row second, with
	 * each text field stretching horizontally. Each text field also gets its own context help id.
	 */
	private void createDataSourceWidgets(Composite composite) {
        
        Label dsDisplayName = wf.createLabel(composite,
            Messages.getString("DataSourceSection.Datasource_Display_Name_Label")); //$NON-NLS-1$

        fDataSourceDisplayNameText = wf.createText(composite, ""); //$NON-NLS-1$
        fDataSourceDisplayNameText.setToolTipText(Messages
            .getString("DataSourceSection.Datasource_Display_Name_Text_Tool_Tip")); //$NON-NLS-1$


		Label dsName = wf.createLabel(composite, 
            Messages.getString("DataSourceSection.Datasource_JNDI_Name_Label")); //$NON-NLS-1$

		fDataSourceNameText = wf.createText(composite, ""); //$NON-NLS-1$
		fDataSourceNameText.setToolTipText(Messages.getString("DataSourceSection.Datasource_JNDI_Name_Text_Tool_Tip")); //$NON-NLS-1$

        
        GridLayout layout = new GridLayout(2, false);
        layout.verticalSpacing = 8;
        composite.setLayout(layout);

        
        dsDisplayName.setLayoutData(new GridData());
        GridData dsDisplayNameTextGD = new GridData(GridData.FILL_HORIZONTAL);
        fDataSourceDisplayNameText.setLayoutData(dsDisplayNameTextGD);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(fDataSourceDisplayNameText,
            "com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_DataSourceName"); //$NON-NLS-1$

        
        GridData nameGD = new GridData();
        // The JNDI label is aligned to the bottom of its grid cell.
        nameGD.verticalAlignment = SWT.END;
        dsName.setLayoutData(nameGD);

		GridData dsNameTextGD = new GridData(GridData.FILL_HORIZONTAL);
		fDataSourceNameText.setLayoutData(dsNameTextGD);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fDataSourceNameText,
				"com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_DataSourceJNDI"); //$NON-NLS-1$
	}

	/**
	 * Disposes the composite given to createClient, so createClient must have run first.
	 */
	public void dispose(){
		fParent.dispose();
		super.dispose();
	}
	
	public void setInputs(Object dataSetup, TStatementDataDefinitionEntry entry) {

		// Adapters are removed while the fields still point to the old objects, because
		// addAllAdapters and removal work from the current setup and entry.
		removeAllAdapters();

		fDataSetup = dataSetup;

		fEntry = entry;

		basicSetInput((EObject) fDataSetup);
		
		addAllAdapters();
	}
	
	/**
	 * Returns null when the declaration holds no TDataSource and the entry has no embedded source.
	 * A declaration whose value is some other type is passed over in favour of the embedded
	 * source.
	 */
	public String getJndiNameFromDataSource() {
		// try to get from declaration first, from data source second
		TDeclarationEntry de = getDeclarationEntry();
		if (de != null) {
			Object value = de.getValue();
			if (value instanceof TDataSource) {
				return ((TDataSource) value).getJndiName();
			}
		}
		
		TDataSource ds = fEntry.getDataSource();
		if (ds != null) {
			return ds.getJndiName();
		}
		
		return null;
	}
    
    private String getDisplayNameFromDataSource() {
       return fEntry.getDisplayName();
    }
	
	/**
	 * Finds the first declaration whose name equals the entry's declaration name. It returns null
	 * when the entry names no declaration or when no declaration matches.
	 */
	private TDeclarationEntry getDeclarationEntry() {
		
		String declName = fEntry.getDataSourceDeclaration();
		
		if (declName != null) {
			for (Iterator iter = getDeclarationEntries().iterator(); iter.hasNext();) {
				TDeclarationEntry declEntry = (TDeclarationEntry) iter.next();
				if (declEntry.getName().equals(declName)) {
					return declEntry;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * The text updates are bracketed as non-user changes, so their modify events do not create
	 * commands. Null names show as empty fields.
	 */
	public void refresh() {
		fDataSourceChangeHelper.startNonUserChange();
        fDataSourceDisplayNameChangeHelper.startNonUserChange();
		
		String nameText = getJndiNameFromDataSource();
		if (nameText == null) nameText = ""; //$NON-NLS-1$
		
		fDataSourceNameText.setText(nameText);
		
        nameText = getDisplayNameFromDataSource();
        if (nameText == null) nameText = ""; //$NON-NLS-1$
        
        fDataSourceDisplayNameText.setText(nameText);
		
		super.refresh();

		fDataSourceChangeHelper.finishNonUserChange();
        fDataSourceDisplayNameChangeHelper.finishNonUserChange();
	}
	
	/**
	 * Starts from a localized base name N and rescans the whole list after each change. On every
	 * collision it appends the binary form of a counter to the already-extended name. Example: if
	 * N and N0 both exist, the tries are N, then N0, then N01. The loop ends because the name
	 * grows with each retry.
	 */
	private String getUniqueDeclarationName() {
		List des = getDeclarationEntries();
		// A setup of any type other than instance or deployment fails this assertion.
		Assert.isNotNull(des);
		int distinctionIndex = 0;
		boolean found = true;
		String fallback = null;
		String name = Messages.getString("DataSourceSection.Value_For_Unique_Declaration_Name"); //$NON-NLS-1$
		
		while (found) {
			found = false;
			for (Iterator iter = des.iterator(); iter.hasNext();) {
				TDeclarationEntry de = (TDeclarationEntry) iter.next(); 
				if (de.getName().equals(name)) {
					found = true;
				}
			}
			
			if (found) {
				fallback = Integer.toBinaryString(distinctionIndex++);
				name = name + fallback;
			}
		}
		
		return name;
	}

	/**
	 * Adding the same listener twice makes it fire twice per change.
	 */
	public void addDataSourceNameChangedListener(IDataSourceChangedListener listener) {
		fListeners.add(listener);
	}
	
	public void removeDataSourceNameChangedListener(IDataSourceChangedListener listener) {
		// Removes only the first matching registration.
		fListeners.remove(listener);
	}
	
	/**
	 * Returns the setup's own declaration list, so the lookup and the uniqueness scan see the
	 * current entries.
	 */
	private EList getDeclarationEntries() {
		if (fDataSetup instanceof TInstanceDataSetup ) {
			return ((TInstanceDataSetup) fDataSetup).getDeclarationEntry();
		}
		if (fDataSetup instanceof TDeploymentDataSetup) {
			return ((TDeploymentDataSetup) fDataSetup).getDeclarationEntry();
		}
		
		return null;
	}
	
	private Command getAddEntryCommand(TDeclarationEntry de) {
		if (fDataSetup instanceof TInstanceDataSetup ) {
			return new AddDeclarationEntryToIdsCommand((TInstanceDataSetup) fDataSetup, de);
		}
		if (fDataSetup instanceof TDeploymentDataSetup) {
			return new AddDeclarationEntryToDdsCommand((TDeploymentDataSetup) fDataSetup, de);
		}
		return null;
	}
	
	
	/**
	 * Builds a single adapter. When a declaration entry is added to the setup, the adapter starts
	 * watching that entry, so later value changes on it also trigger refresh. A relevant SET on a
	 * declaration entry or a data definition entry re-reads both fields.
	 */
	protected MultiObjectAdapter[] createAdapters() {

		return new MultiObjectAdapter[] {
	
				new MultiObjectAdapter() {
	
					public void notify(Notification notification) {
						if (isEntryAdded(notification)) {
							TDeclarationEntry entry = (TDeclarationEntry) notification.getNewValue();
							adapters[0].addToObject(entry);	
						} else if (isValueSet(notification)) {
							
						    refresh();
							
						}
					}
	
					private boolean isValueSet(Notification notification) {
						boolean notifierRelevant = (notification.getNotifier() instanceof TDeclarationEntry) ||
							(notification.getNotifier() instanceof TStatementDataDefinitionEntry);
						boolean valueRelevant = (notification.getNewValue() instanceof TDataSource) ||
							(notification.getOldValue() instanceof TDataSource) ||
								(notification.getNewValue() instanceof String); // for display name
						boolean eventRelevant = (notification.getEventType() == Notification.SET);
						
						return (notifierRelevant && valueRelevant && eventRelevant);
					}
	
					private boolean isEntryAdded(Notification notification) {
						
						// Only ADD notifications from a data setup that carry a TDeclarationEntry
						// qualify.
						boolean notifierRelevant = (notification.getNotifier() instanceof TInstanceDataSetup) || (notification.getNotifier() instanceof TDeploymentDataSetup);
						boolean eventRelevant = (notification.getEventType() == Notification.ADD);
						boolean valRelevant = (notification.getNewValue() instanceof TDeclarationEntry);
						 
						return (notifierRelevant & eventRelevant & valRelevant);
					}
	
				} };
	}
	
	/**
	 * Watches the currently linked declaration entry, if there is one, plus the setup and the
	 * entry. It relies on the fields that setInputs assigned just before.
	 */
	protected void addAllAdapters() {
		super.addAllAdapters();
		
		TDeclarationEntry entry = getDeclarationEntry(); 
		if (entry != null) {
			adapters[0].addToObject(entry);
		}
		adapters[0].addToObject((EObject) fDataSetup);
        adapters[0].addToObject((EObject) fEntry);
	}
	
}
