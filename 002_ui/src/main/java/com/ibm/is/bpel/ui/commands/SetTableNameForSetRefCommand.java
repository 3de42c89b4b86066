/*
 * Edits the name string inside a table name object through the SetCommand get and set pair,
 * reading it in get and writing it in set.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TTableName;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetTableNameForSetRefCommand extends SetCommand {
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Acme\n5724-I66\n© Copyright Acme Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern(); //$NON-NLS-1$

	/**
	 * The target is the table name object itself, not the set address that SetTableNameCommand
	 * works on.
	 */
	public SetTableNameForSetRefCommand(TTableName target, String newValue) {
		super(target, newValue);
	}

	public Object get() {
		return ((TTableName) target).getName();
	}

	/**
	 * Only a String or null passes the cast; neither is checked before the write.
	 */
	public void set(Object object) {
		((TTableName) target).setName((String) object);
	}
}
