/*
 * Stand-in for com.ibm.wbit.bpel.ui.util.BPELCreationToolEntry of the WID BPEL editor: a palette entry that
 * creates the activities of an action.
 */
package com.ibm.wbit.bpel.ui.util;

import org.eclipse.gef.palette.CreationToolEntry;

import com.ibm.wbit.bpel.ui.factories.AbstractUIObjectFactory;
import com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory;

public class BPELCreationToolEntry extends CreationToolEntry {

	public BPELCreationToolEntry(String label, String shortDescription, AbstractUIObjectFactory factory) {
		super(label, shortDescription, factory,
				factory instanceof ActionUIObjectFactory ? ((ActionUIObjectFactory) factory).getAction().getSmallImageDescriptor() : null,
				factory instanceof ActionUIObjectFactory ? ((ActionUIObjectFactory) factory).getAction().getLargeImageDescriptor() : null);
	}
}
