/*
 * Represents one statement data definition entry in the statement tree, keeping its 1-based
 * position and the parent set by the tree root. Each call to getChildren builds two new statement
 * lists, preparation statements first and cleanup statements second, and links each back to this
 * node.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;

public class EntryStatementListContainer extends StatementListContainer {
	private IStatementTreeElement fParent;

	private int fPosition;

	public final static String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-1$
	
	public EntryStatementListContainer(TStatementDataDefinitionEntry entry, int position) {
		super(entry);
		fPosition = position;
	}

	public void setParent(IStatementTreeElement parent) {
		fParent = parent;
	}
	
	public IStatementTreeElement getParent() {
		return fParent;
	}

	public IStatementTreeElement[] getChildren() {
		IStatementTreeElement[] children = new IStatementTreeElement[2];
		
		// The casts expect the entry given to the constructor to be held in the inherited
		// fContainerObject; the number passed to each list matches its index in the returned
		// array.
		StatementList preparation = new StatementList(((TStatementDataDefinitionEntry)fContainerObject).getPreparationStatement(), 0);
		preparation.setParent(this);
		StatementList cleanup = new StatementList(((TStatementDataDefinitionEntry)fContainerObject).getCleanupStatement(), 1);
		cleanup.setParent(this);

		children[0] = preparation;
		children[1] = cleanup;
		
		return children;
	}

	public boolean hasChildren() {
		return true;
	}
	
	public int getPosition() {
		return fPosition;
	}
	
	public TStatementDataDefinitionEntry getEntry() {
		return (TStatementDataDefinitionEntry)fContainerObject;
	}
}
