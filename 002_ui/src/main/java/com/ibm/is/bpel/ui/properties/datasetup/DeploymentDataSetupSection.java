/*
 * Supplies the deployment-level data setup model to the shared data setup property section. The
 * model is loaded from the editor's side file on first use and cached. Its statement data
 * definition entries are the list the base section edits, and add and remove requests become
 * undoable commands against that model. refresh wraps the model in a tree root for the selection
 * tree viewer, then enables buttons and runs the base refresh. Every accessor reads the model
 * through getDeploymentDataSetup, so all of them see the one cached instance.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.commands.AddStatementDataDefinitionEntryToDdsCommand;
import com.ibm.is.bpel.ui.commands.RemoveDataDefinitionEntryFromDdsCommand;
import com.ibm.is.bpel.ui.commands.RemoveDeclarationEntryFromDdsCommand;
import com.ibm.is.bpel.ui.serialization.SideFileManager;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public class DeploymentDataSetupSection extends AbstractDataSetupSection {

    /**
	 * The copyright notice.
	 */
	static public final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	/**
	 * Cached model; stays null until a load from the side file succeeds.
	 */
	private TDeploymentDataSetup fDds;
	
	
	public DeploymentDataSetupSection(BPELPropertySection baseSection) {
		super(baseSection);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getRemoveEntryCommand(com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry)
	 */
	protected Command getRemoveEntryCommand(TStatementDataDefinitionEntry removeEntry) {
		// The entry's removal is added first, so the compound command runs it before any
		// declaration removal and undoes it last.
		CompoundCommand cmd = new CompoundCommand();
		Command entryCommand = new RemoveDataDefinitionEntryFromDdsCommand(getDeploymentDataSetup(), removeEntry);
		cmd.add(entryCommand);
		
		String dataSourceName = removeEntry.getDataSourceDeclaration();
		TDeclarationEntry dataSourceDeclarationEntry = null;
		// With no data source name, only the entry is removed; otherwise every declaration whose
		// name matches is removed along with it, so two declarations sharing that name both go.
		if (dataSourceName!=null) {
			Iterator iter = getDeploymentDataSetup().getDeclarationEntry().iterator();
			while(iter.hasNext()) {
				TDeclarationEntry declaration = (TDeclarationEntry)iter.next();
				if (declaration.getName().equals(dataSourceName)) {
					cmd.add(new RemoveDeclarationEntryFromDdsCommand(getDeploymentDataSetup(), declaration));
				}
			}
		}
		return cmd;
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getAddEntryCommand(com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry)
	 */
	protected Command getAddEntryCommand(
			TStatementDataDefinitionEntry newEntry) {
		return new AddStatementDataDefinitionEntryToDdsCommand(getDeploymentDataSetup(),newEntry);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getSTatementDataDefinitionEntries()
	 */
	protected EList getSTatementDataDefinitionEntries() {
		return getDeploymentDataSetup().getStatementDataDefinitionEntry();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getDataSetup()
	 */
	protected Object getDataSetup() {
		return getDeploymentDataSetup();
	}
	
	protected TDeploymentDataSetup getDeploymentDataSetup() {
		// Loads lazily; any failure, errors included, is logged and leaves fDds null, so the next
		// call tries again and callers may receive null.
		if (fDds == null) {
			try {
				fDds = SideFileManager.getDeploymentDataSetup(getBPELEditor());
			} catch (Throwable e) {
				UIPlugin.getPlugin().logException(e,true);
			}
		}
		return fDds;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#refresh()
	 */
	public void refresh() {
		TDeploymentDataSetup ds = getDeploymentDataSetup();
		// Each refresh builds a new root wrapper around the cached model and sets it as the viewer
		// input.
		fSelectionTreeViewer.setInput(new DdsEntryContainer(ds));
		enableButtons();
		super.refresh();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractDataSetupSection#getDescriptionLabel()
	 */
	protected String getDescriptionLabel() {
		
		return Messages.getString("DeploymentDataSetupSection.Description_Label"); //$NON-NLS-1$
	}
}
