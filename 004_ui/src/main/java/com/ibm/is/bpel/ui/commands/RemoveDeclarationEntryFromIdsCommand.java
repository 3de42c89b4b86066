/*
 * Builds an undoable edit that removes a declaration entry from an instance data setup, mirroring
 * the deployment-setup version. RemoveFromListCommand performs the removal on the list getList
 * returns. This subclass supplies the setup as target, the entry as element, and a label.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;

import java.util.List;

/**
 * Remove DeclarationEntry From InstanceDataSetup Command
 */
public class RemoveDeclarationEntryFromIdsCommand extends RemoveFromListCommand {
	
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Constructor
	 *
	 * @param instanceDataSetup - TInstanceDataSetup model object
	 * @param declarationEntry - TDeclarationEntry model object
	 */
	public RemoveDeclarationEntryFromIdsCommand(TInstanceDataSetup instanceDataSetup,
			TDeclarationEntry declarationEntry) {
		// The label here is a literal English string, not a Messages lookup as in the sibling
		// commands. Changing its text therefore means editing this line.
		super(instanceDataSetup, declarationEntry, "Remove declaration entry from instance data setup");
		}

	/**
	 * @see com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand#getList()
	 */
	protected List getList() {
		// Casts target to TInstanceDataSetup, the type the constructor receives, and returns its
		// declaration entry list.
		return ((TInstanceDataSetup) target).getDeclarationEntry();
	}
}
