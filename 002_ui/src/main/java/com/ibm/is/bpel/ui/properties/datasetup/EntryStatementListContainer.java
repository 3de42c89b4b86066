/*
 * Represents one statement data definition entry as a tree node whose two children are its
 * preparation and cleanup statement lists. The parent is set from outside after construction, and
 * the position is whatever index the creator supplies.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;

public class EntryStatementListContainer extends StatementListContainer {

    /**
	 * The copyright notice.
	 */
	static public final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	private IStatementTreeElement fParent;
	/**
	 * Position as passed by the creator; IdsEntryContainer passes 1-based values, so its first
	 * entry has position 1.
	 */
	private int fPosition;
	
	/**
	 * Container representing the list of statements in a single entry
	 * @param entry
	 */
	public EntryStatementListContainer(TStatementDataDefinitionEntry entry, int position) {
		super(entry);
		this.fPosition=position;
	}	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#setParent(com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement)
	 */
	public void setParent(IStatementTreeElement parent) {
		this.fParent=parent;
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#getParent()
	 */
	public IStatementTreeElement getParent() {
		return this.fParent;
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#getChildren()
	 */
	public IStatementTreeElement[] getChildren() {
		// Builds fresh StatementList wrappers on each call, with preparation always at index 0 and
		// cleanup at index 1, matching the second constructor argument of each; both point back to
		// this node as parent.
		IStatementTreeElement[] statementContainers = new IStatementTreeElement[2];
		StatementList preparation = new StatementList(((TStatementDataDefinitionEntry)this.fContainerObject).getPreparationStatement(),0);
		preparation.setParent(this);
		StatementList cleanup = new StatementList(((TStatementDataDefinitionEntry)this.fContainerObject).getCleanupStatement(),1);
		cleanup.setParent(this);
		statementContainers[0] = preparation;
		statementContainers[1] = cleanup;
		return statementContainers;
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#hasChildren()
	 */
	public boolean hasChildren() {
		// Always true, even when both statement lists are empty, because the two list nodes are
		// returned regardless.
		return true;
	}
	/**
	 * The Position of this entry in the list of statements
	 */
	public int getPosition() {
		return this.fPosition;
	}
	
	/**
	 * The entry held
	 */
	public TStatementDataDefinitionEntry getEntry() {
		return (TStatementDataDefinitionEntry)this.fContainerObject;
	}
	
}
