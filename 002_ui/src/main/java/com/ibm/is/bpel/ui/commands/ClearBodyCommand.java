/*
 * Clears the mixed content of an SQL body as a command that can be undone. execute copies the
 * body's mixed list into fFeatures before clearing it, undo adds that copy back, and redo runs
 * execute again, so each redo takes a fresh copy. getResources reports the one resource that holds
 * the body.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

public class ClearBodyCommand extends AbstractEditModelCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$
	private TSqlBody fBody;
	/**
	 * Copy of the mixed list made by execute; undo reads it, so execute must have run before undo.
	 */
	private List fFeatures;

	/**
	 * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
	 */
	public Resource[] getResources() {
		Resource[] ret = { fBody.eResource() };
		return ret;
	}

	public ClearBodyCommand(TSqlBody body) {
		super();
		fBody = body;
	}

	public void execute() {
		fFeatures = new ArrayList();
		fFeatures.addAll(fBody.getMixed());
		// The copy is made before clearing, because clear empties the live list that undo would
		// otherwise have nothing to restore from.
		fBody.getMixed().clear();
	}

	public void undo() {
		fBody.getMixed().addAll(fFeatures);
	}

	public void redo() {
		execute();
	}

}
