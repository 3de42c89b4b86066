/*
 * Supplies the deployment-level data setup to the shared data setup section. The setup is loaded
 * lazily from the editor's side file and cached, and refresh hands the tree a fresh
 * DdsEntryContainer for it. The add and remove hooks turn entry edits into commands against that
 * setup. Removing an entry also removes the declaration of the data source it names, and both
 * steps are bundled into one compound command.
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

	public final static String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-1$

	
	/**
	 * Cached setup. It stays null after a failed load, so the next call to getDeploymentDataSetup
	 * tries again.
	 */
	private TDeploymentDataSetup fDds;
	
	public DeploymentDataSetupSection(BPELPropertySection owner) {
		super(owner);
	}

	/**
	 * Builds the entry removal plus one declaration removal for each declaration whose name equals
	 * the entry's data source name. For example, an entry naming data source X, with declarations
	 * X and Y, yields two commands; a null data source name yields only the entry removal.
	 */
	protected Command getRemoveEntryCommand(TStatementDataDefinitionEntry entry) {
		CompoundCommand cc = new CompoundCommand();
		cc.add(new RemoveDataDefinitionEntryFromDdsCommand(getDeploymentDataSetup(), entry));
				
		String dsName = entry.getDataSourceDeclaration();
		Object declEntry = null;
				
		if (dsName != null) {
			for (Iterator iter = getDeploymentDataSetup().getDeclarationEntry().iterator(); iter.hasNext();) {
				TDeclarationEntry element = (TDeclarationEntry)iter.next();
				if (element.getName().equals(dsName)) {
					cc.add(new RemoveDeclarationEntryFromDdsCommand(getDeploymentDataSetup(), element));
				}
			}
		}

		return cc;
	}

	
	protected Command getAddEntryCommand(TStatementDataDefinitionEntry entry) {
		AddStatementDataDefinitionEntryToDdsCommand cc = new AddStatementDataDefinitionEntryToDdsCommand(getDeploymentDataSetup(), entry);
		return cc;
	}
	
	protected EList getSTatementDataDefinitionEntries() {
		return getDeploymentDataSetup().getStatementDataDefinitionEntry();
	}

	protected Object getDataSetup() {
		return getDeploymentDataSetup();
	}

	protected TDeploymentDataSetup getDeploymentDataSetup() {
		if (fDds == null) {
			try {
				fDds = SideFileManager.getDeploymentDataSetup(getBPELEditor());
			} catch (Throwable e) {
				UIPlugin.getPlugin().logException(e, true);
			}
		}
		
		return fDds;
	}

	public void refresh() {
		// set input to tree
		TDeploymentDataSetup dds = getDeploymentDataSetup();
		
		// A new root wrapper is built on each refresh and compares equal to earlier ones for the
		// same setup; the buttons are updated before the superclass refresh runs.
		fSelectionTreeViewer.setInput(new DdsEntryContainer(dds));
		enableButtons();
		super.refresh();
	}

	protected String getDescriptionLabel() {
		return Messages.getString("DeploymentDataSetupSection.Description_Label"); //$NON-NLS-1$
	}

}
