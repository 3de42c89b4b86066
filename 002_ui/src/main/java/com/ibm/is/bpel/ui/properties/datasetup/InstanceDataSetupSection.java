/*
 * Supplies the instance-level data setup model to the shared data setup property section. The
 * model is loaded from the editor's side file on first use and cached. Its statement data
 * definition entries are the list the base section edits, and add and remove requests become
 * undoable commands against it. refresh wraps the model in an IdsEntryContainer root for the
 * selection tree viewer, then enables buttons and runs the base refresh. All accessors read the
 * model through getInstanceDataSetup.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.commands.AddStatementDataDefinitionEntryToIdsCommand;
import com.ibm.is.bpel.ui.commands.RemoveDataDefinitionEntryFromIds;
import com.ibm.is.bpel.ui.commands.RemoveDeclarationEntryFromIdsCommand;
import com.ibm.is.bpel.ui.serialization.SideFileManager;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public class InstanceDataSetupSection extends AbstractDataSetupSection
		implements IStatementChangedListener, IDataSourceChangedListener {

    /**
	 * The copyright notice.
	 */
	static public final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	/**
	 * Cached model; null until a load from the side file succeeds.
	 */
	private TInstanceDataSetup fIds;
	
	
	public void refresh() {
		TInstanceDataSetup ids = getInstanceDataSetup();
		// IdsEntryContainer compares by model, so the new root built here equals the previous one
		// while the cached model is unchanged.
		fSelectionTreeViewer.setInput(new IdsEntryContainer(ids));
		enableButtons();
		super.refresh();
	}
	
	protected TInstanceDataSetup getInstanceDataSetup() {
		// Any failure while reading the side file is logged and leaves fIds null, so later calls
		// retry and callers can get null.
		if (fIds == null) {
			try {
				fIds = SideFileManager.getInstanceDataSetup(getBPELEditor());
			} catch (Throwable e) {
				UIPlugin.getPlugin().logException(e,true);
			}
		}
		return fIds;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getRemoveEntryCommand(com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry)
	 */

	protected Command getRemoveEntryCommand(TStatementDataDefinitionEntry entry) {
		// Removes the entry first and then, if the entry names a data source declaration, every
		// declaration entry with that name. The compound command runs these in order and undoes
		// them in reverse.
		CompoundCommand cmd = new CompoundCommand();
		Command entryCommand = new RemoveDataDefinitionEntryFromIds(getInstanceDataSetup(), entry);
		cmd.add(entryCommand);
		
		String dataSourceName = entry.getDataSourceDeclaration();
		TDeclarationEntry dataSourceDeclarationEntry = null;
		if (dataSourceName!=null) {
			Iterator iter = getInstanceDataSetup().getDeclarationEntry().iterator();
			while(iter.hasNext()) {
				TDeclarationEntry declaration = (TDeclarationEntry)iter.next();
				if (declaration.getName().equals(dataSourceName)) {
					cmd.add(new RemoveDeclarationEntryFromIdsCommand(getInstanceDataSetup(), declaration));
				}
			}
		}
		return cmd;
	}

	

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getSTatementDataDefinitionEntries()
	 */
	protected EList getSTatementDataDefinitionEntries() {
		return getInstanceDataSetup().getStatementDataDefinitionEntry();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getAddEntryCommand(com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry)
	 */
	protected Command getAddEntryCommand(
			TStatementDataDefinitionEntry newEntry) {
		return new AddStatementDataDefinitionEntryToIdsCommand(getInstanceDataSetup(),newEntry);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getDataSetup()
	 */
	protected Object getDataSetup() {
		return getInstanceDataSetup();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getDescriptionLabel()
	 */
	protected String getDescriptionLabel() {
		// The description text is looked up by key in the plug-in's message bundle.
		return Messages.getString("InstanceDataSetupSection.Description_Label"); //$NON-NLS-1$
	}

	public InstanceDataSetupSection(BPELPropertySection bpelPropertySection) {
		super(bpelPropertySection);
	}
	
	
}
