/*
 * Supplies the instance-level data setup to the shared data setup section, mirroring the
 * deployment variant but using instance-setup commands. The setup is read lazily from the editor's
 * side file and cached in a field. refresh gives the tree viewer a new IdsEntryContainer over that
 * setup and then updates the buttons. The add and remove hooks wrap entry edits as commands, and a
 * removal also drops the declaration of the data source that the entry names.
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

public class InstanceDataSetupSection 
		extends AbstractDataSetupSection 
		implements IStatementChangedListener, IDataSourceChangedListener {

	public final static String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-1$

	
	/**
	 * Null until a load succeeds. A failed load leaves it null, so later calls retry.
	 */
	private TInstanceDataSetup fIds;
	
	public InstanceDataSetupSection(BPELPropertySection section) {
		super(section);
	}
	
	public void refresh() {
		// set input to tree
		TInstanceDataSetup ids = getInstanceDataSetup();
		fSelectionTreeViewer.setInput(new IdsEntryContainer(ids));
		enableButtons();
		super.refresh();
	}
	
	/**
	 * On any Throwable the problem is logged and null is returned, so refresh and the command
	 * builders can receive null.
	 */
	protected TInstanceDataSetup getInstanceDataSetup() {
		if (fIds == null) {
			try {
				fIds = SideFileManager.getInstanceDataSetup(getBPELEditor());
			} catch (Throwable e) {
				UIPlugin.getPlugin().logException(e, true);
			}
		}
		
		return fIds;
	}

	/**
	 * The compound holds the entry removal first, then one declaration removal for each
	 * declaration named like the entry's data source. With declarations A, B and A and data source
	 * A, it holds three commands.
	 */
	protected Command getRemoveEntryCommand(TStatementDataDefinitionEntry entry) {
		CompoundCommand cc = new CompoundCommand();
		cc.add(new RemoveDataDefinitionEntryFromIds(getInstanceDataSetup(), entry));
				
		String dsName = entry.getDataSourceDeclaration();
		Object declEntry = null;
			
		if (dsName != null) {
			for (Iterator iter = getInstanceDataSetup().getDeclarationEntry().iterator(); iter.hasNext();) {
				TDeclarationEntry element = (TDeclarationEntry)iter.next();
				if (element.getName().equals(dsName)) {
					cc.add(new RemoveDeclarationEntryFromIdsCommand(getInstanceDataSetup(), element));
				}
			}
		}
				
		return cc;
	}

	protected EList getSTatementDataDefinitionEntries() {
		return getInstanceDataSetup().getStatementDataDefinitionEntry();
	}

	protected Command getAddEntryCommand(TStatementDataDefinitionEntry entry) {
		AddStatementDataDefinitionEntryToIdsCommand cc = new AddStatementDataDefinitionEntryToIdsCommand(getInstanceDataSetup(), entry);
		return cc;
	}
	
	protected Object getDataSetup() {
		return getInstanceDataSetup();
	}

	protected String getDescriptionLabel() {
		return Messages.getString("InstanceDataSetupSection.Description_Label"); //$NON-NLS-1$
	}

}
