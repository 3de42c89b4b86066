/*
 * Empties the mixed content list of an SQL body while keeping a copy so the removal can be undone.
 * execute copies the entries into fFeatures before clearing. undo adds that copy back, and redo
 * simply runs execute again, taking a fresh copy.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Remove all mixed content from the sql body tag.
 */
public class ClearBodyCommand extends AbstractEditModelCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$


	private TSqlBody sqlBody;
	/**
	 * Set only by execute, so undo must not run before execute has run at least once.
	 */
	private List fFeatures;	
	
	public ClearBodyCommand (TSqlBody ob) {
		sqlBody = ob;
	}

	/**
	 * @return Resource[] - The objects model resources
	 */
	public Resource[] getResources() {
		// Returns a one-element array holding the resource the SQL body belongs to.
		return new Resource[]{sqlBody.eResource()};
	}

	public void execute() {
		fFeatures = new ArrayList();
		// The copy has to be taken before the clear, because clearing first would leave nothing to
		// restore.
		fFeatures.addAll(sqlBody.getMixed());
		sqlBody.getMixed().clear();
	}
	
	public void undo () {
		sqlBody.getMixed().addAll(fFeatures);
	}

	public void redo () {
		execute();
	}

}
