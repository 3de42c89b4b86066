package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

import org.eclipse.emf.ecore.EObject;

/**
 * Sets the value on a declaration entry
 * 
 */
public class SetValueForDeclarationEntryCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param declarationEntry declaration entry to modify
	 * @param simpleAnyType new value
	 */
	public SetValueForDeclarationEntryCommand(TDeclarationEntry declarationEntry,
			EObject simpleAnyType) {
		
		// Target is the declaration entry; the value is any EObject, not a narrower model type.
		super(declarationEntry,simpleAnyType);
		// The key must match an entry in Messages; the label is applied after the parent
		// constructor has run.
		setLabel(Messages.getString("SetValueForDeclarationEntryCommand.Label")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TDeclarationEntry declarationEntry = (TDeclarationEntry)target;
		// Returns the value property, the same one set writes.
		return declarationEntry.getValue();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TDeclarationEntry declarationEntry = (TDeclarationEntry)target;
		// The cast only checks EObject, so any model object type gets through to setValue; null
		// passes as well.
		declarationEntry.setValue((EObject)value);
	}
}
