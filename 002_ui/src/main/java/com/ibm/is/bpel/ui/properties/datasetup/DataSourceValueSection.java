/*
 * Shows and edits the JNDI name of a data source variable value in a property section.
 * createValueClient lays out a label and a text field and then connects the field to the command
 * framework through a ChangeTracker. When the user leaves the field, the tracker's apply command
 * stores a new TDataSource built from the text. refresh writes the model value back into the field
 * and pauses tracking while it does so. The adapters watch the instance data setup for added
 * declaration entries and attach to them. They also watch each entry for a value SET involving a
 * TDataSource and refresh when one occurs.
 */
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

public class DataSourceValueSection extends AbstractVariableValueSection {

    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();
	private Composite fClientComposite;
	private ChangeTracker fJndiChangeTracker; 
	private Text fJndiNameText;
	
	protected void createValueClient(Composite parent) {

		fClientComposite = createFlatFormComposite(parent);

		Label jndiNameLbl = wf.createLabel(fClientComposite, Messages.getString("DataSourceValueSection.JNDI_Name_Label")); //$NON-NLS-1$
		fJndiNameText = wf.createText(fClientComposite, ""); //$NON-NLS-1$
		fJndiNameText.setToolTipText(Messages.getString("DataSourceValueSection.JNDI_Name_Text_Tool_Tip")); //$NON-NLS-1$

		FlatFormData ffData = new FlatFormData();
		ffData.top = new FlatFormAttachment(0,0);
		ffData.left = new FlatFormAttachment(0,0);
		jndiNameLbl.setLayoutData(ffData);

		ffData = new FlatFormData();
		ffData.top = new FlatFormAttachment(0, 0);
		// The text sits 5 pixels right of the label, and its right edge is tied to 100 percent, so
		// it stretches with the section width.
		ffData.left = new FlatFormAttachment(jndiNameLbl, 5);
		ffData.right = new FlatFormAttachment(100, 0);
		fJndiNameText.setLayoutData(ffData);

		// This must run after fJndiNameText exists, because the tracker is built around it. It
		// must also run before any refresh, since refresh calls stopTracking on
		// fJndiChangeTracker.
		createChangeTracker();
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.is.bpel.ui.InitialValueSections_Datasource"); //$NON-NLS-1$
	}
	
	private void createChangeTracker() {
		
		IOngoingChange localChange =  new IOngoingChange() {

			public String getLabel() {
				return Messages.getString("DataSourceValueSection.Set_JNDI_Name_Value_Command_Label"); //$NON-NLS-1$
			}

			/* Called when we know the user is leaving a text field, giving us a chance to create a command */
			public Command createApplyCommand() {
				// getValue creates a fresh TDataSource from the current text on every apply, so
				// the command replaces the value object rather than editing the existing one.
				CompoundCommand result = new CompoundCommand();
				setVariableValue(result, getValue());
				return wrapInShowContextCommand(result);
			}

			/* Called when the user tries to abort editing the text, so that we can reset any artifacts */
			public void restoreOldState() {
				// Aborting an edit reloads the field from the model and discards the typed text.
				refresh();
			}

	     };		
	    fJndiChangeTracker = new ChangeTracker(fJndiNameText,
	    		localChange, getCommandFramework());
		
		fJndiChangeTracker.startTracking();
	}
	
	public void refresh() {
		super.refresh();
		// configure widgets based on values in data definition
		
		String jndiName = ""; //$NON-NLS-1$
		// Tracking is stopped around setText so the programmatic change is not taken as a user
		// edit, which would otherwise produce an apply command. It is restarted afterwards.
		fJndiChangeTracker.stopTracking();
		EObject dataSource = getVariableValue();
		// If the value is missing or is not a TDataSource, the field stays empty. A null JNDI name
		// is also shown as an empty string.
		if (dataSource instanceof TDataSource) {
			jndiName = ((TDataSource) dataSource).getJndiName();
		}
		if (jndiName == null) {
			jndiName = ""; //$NON-NLS-1$
		}
		fJndiNameText.setText(jndiName);
		
		fJndiChangeTracker.startTracking();
	}
	
	private TDataSource getValue() {
		TDataSource ds = DmaFactory.eINSTANCE.createTDataSource();
		ds.setJndiName(fJndiNameText.getText());
		return ds;
	}
	
	
	protected MultiObjectAdapter[] createAdapters() {

		return new MultiObjectAdapter[] {
	
				new MultiObjectAdapter() {
	
					public void notify(Notification notification) {
						// When an entry is added to the setup, the adapter attaches to it so that
						// later value changes on that entry reach this listener.
						if (isEntryAdded(notification)) {
							TDeclarationEntry entry = (TDeclarationEntry) notification.getNewValue();
							adapters[0].addToObject(entry);	
						} else if (isValueSet(notification)) {
							refresh();
						}
					}
	
					private boolean isValueSet(Notification notification) {
						boolean notifierRelevant = (notification.getNotifier() instanceof TDeclarationEntry);
						// A match on either the new or the old value covers setting, replacing and
						// clearing a data source value.
						boolean valueRelevant = (notification.getNewValue() instanceof TDataSource) ||
							(notification.getOldValue() instanceof TDataSource);
						boolean eventRelevant = (notification.getEventType() == Notification.SET);
						
						return (notifierRelevant && valueRelevant && eventRelevant);
					}
	
					private boolean isEntryAdded(Notification notification) {
						
						boolean notifierRelevant = (notification.getNotifier() instanceof TInstanceDataSetup);
						boolean eventRelevant = (notification.getEventType() == Notification.ADD);
						boolean valRelevant = (notification.getNewValue() instanceof TDeclarationEntry);
						 
						// All three conditions must hold.
						return (notifierRelevant & eventRelevant & valRelevant);
					}
	
				} };
	}
	
	protected void addAllAdapters() {
		super.addAllAdapters();
		
		// The entry can be null before any declaration exists. The setup is always observed, so a
		// later entry addition is still caught by the ADD branch in notify.
		TDeclarationEntry entry = getDeclarationEntry(); 
		if (entry != null) {
			adapters[0].addToObject(entry);
		}
		adapters[0].addToObject(getInstanceDataSetup());
	}
	
}
