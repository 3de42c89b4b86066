/*
 * Wraps replacing a TDeclarationEntry's EObject value as a SetCommand: the constructor hands the
 * entry and the new value to the base class, and the get and set overrides read and write that
 * value on the target.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * SetValue command for Declaration entry
 *
 */

public class SetValueForDeclarationEntryCommand extends SetCommand {

	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " +  //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +   //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$
	
	
	public SetValueForDeclarationEntryCommand(TDeclarationEntry dEntry, EObject code) {
		super(dEntry, code);
		// The command's display label comes from Messages under a fixed key rather than from a
		// literal string.
		setLabel(Messages.getString("SetValueForDeclarationEntryCommand.Label")); //$NON-NLS-1$
	}

	public Object get() {
		return ((TDeclarationEntry) target).getValue();
	}

	public void set(java.lang.Object val) {
		((TDeclarationEntry) target).setValue((EObject)val);
	}
	
}
