/*
 * Changes the cleanup scope of an input set reference as a SetCommand. It mirrors
 * SetCleanUpScopeCommand but targets TInputSetReference. get and set read and write the scope
 * property that the inherited command changes.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TCleanupScopeValues;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetCleanUpScopeForInputTableCommand extends SetCommand {
	
	/** Copyright notice */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	public SetCleanUpScopeForInputTableCommand(TInputSetReference target, TCleanupScopeValues newValue) {
		super(target, newValue);
	}

	/**
	 * This returns the input set reference's current cleanup scope.
	 */
	public Object get() {
		return ((TInputSetReference)target).getCleanupScope();
	}

	/**
	 * The value is cast, so a non-null argument that is not a TCleanupScopeValues throws
	 * ClassCastException.
	 */
	public void set(Object value) {
		((TInputSetReference)target).setCleanupScope((TCleanupScopeValues)value);
	}

}
