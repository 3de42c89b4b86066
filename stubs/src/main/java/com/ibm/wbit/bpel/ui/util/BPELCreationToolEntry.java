/*
 * Stand-in for com.ibm.wbit.bpel.ui.util.BPELCreationToolEntry of the WID BPEL editor: a palette entry that
 * creates the activities of an action.
 */
package com.ibm.wbit.bpel.ui.util;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.CreationToolEntry;

import com.ibm.wbit.bpel.ui.factories.AbstractUIObjectFactory;
import com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory;

public class BPELCreationToolEntry extends CreationToolEntry {

	private Class fToolClass;

	public BPELCreationToolEntry(String label, String shortDescription, AbstractUIObjectFactory factory) {
		super(label, shortDescription, factory,
				factory instanceof ActionUIObjectFactory ? ((ActionUIObjectFactory) factory).getAction().getSmallImageDescriptor() : null,
				factory instanceof ActionUIObjectFactory ? ((ActionUIObjectFactory) factory).getAction().getLargeImageDescriptor() : null);
	}

	/** Keeps the tool class here: GEF 3.2 checks it with JFace's org.eclipse.jface.util.Assert, which JFace no longer has. */
	public void setToolClass(Class toolClass) {
		fToolClass = toolClass;
		super.setToolClass(null);
	}

	/** The tool of the kept class, with the entry's properties (the creation factory). */
	public Tool createTool() {
		try {
			Tool tool = (Tool) fToolClass.getDeclaredConstructor().newInstance();
			tool.setProperties(getToolProperties());
			return tool;
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
