/*
 * Command that inserts one feature map entry into the mixed content of a TSqlBody and removes it
 * again on undo. Redo simply runs execute again.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.FeatureMap;

public class AddEntryToBodyCommand extends AbstractEditModelCommand {

	public static final String COPYRIGHT =

	"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\n" +

	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +

	"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();

	private TSqlBody fBody;

	private FeatureMap.Entry fEntry;

	public AddEntryToBodyCommand(TSqlBody body, FeatureMap.Entry entry) {
		fBody = body;
		fEntry = entry;
	}

	@Override
	public Resource[] getResources() {
		// Reports the resource that holds the body, so the edit model knows which resource this
		// command changes.
		return new Resource[] { fBody.eResource() };
	}

	public void execute() {
		fBody.getMixed().add(fEntry);
	}

	public void undo() {
		// Undo removes the same entry object that execute added, so it relies on that entry still
		// being in the mixed list.
		fBody.getMixed().remove(fEntry);
	}

	public void redo() {
		execute();
	}

}
