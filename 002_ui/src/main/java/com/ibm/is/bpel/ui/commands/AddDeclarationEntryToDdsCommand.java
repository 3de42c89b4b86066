/*
 * Command that adds one declaration entry to a deployment data setup node. It keeps the
 * add-to-list behaviour of its parent and only supplies the target list and the command label.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;

import java.util.List;

/**
 * Add command to add the TDeclarationEntryType to the
 * TDeploymentDataSetupType DeploymentDataSetup Tree Node of the
 * DMA extension. 
 */
public class AddDeclarationEntryToDdsCommand extends AddToListCommand
{
  public static final String COPYRIGHT =
    "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

  public AddDeclarationEntryToDdsCommand(TDeploymentDataSetup target, TDeclarationEntry newElement)
  {
    // The label shown for the command is read from the message bundle under a fixed key.
    super(target, newElement, Messages.getString("AddDeclarationEntryToDdsCommand.Label")); //$NON-NLS-1$
  }

  protected List getList()
  {
    // The cast holds because the constructor only accepts a deployment data setup as the target.
    return ((TDeploymentDataSetup)target).getDeclarationEntry();
  }
}
