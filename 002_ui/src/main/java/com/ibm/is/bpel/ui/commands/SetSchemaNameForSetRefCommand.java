/*
 * Edits the name string inside a schema name object through the SetCommand get and set pair,
 * reading it in get and writing it in set.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSchemaName;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetSchemaNameForSetRefCommand extends SetCommand {
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Acme\n5724-I66\n© Copyright Acme Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern(); //$NON-NLS-1$

	/**
	 * The target here is the schema name object itself, not the set address that
	 * SetSchemaNameCommand works on.
	 */
	public SetSchemaNameForSetRefCommand(TSchemaName target, String newValue) {
		super(target, newValue);
	}

	public Object get() {
		return ((TSchemaName) target).getName();
	}

	/**
	 * The value must be a String or null, else the cast throws ClassCastException.
	 */
	public void set(Object object) {
		((TSchemaName) target).setName((String) object);
	}
}
