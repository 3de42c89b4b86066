/*
 * Serves as the root node of the statement tree for an instance data setup model. It has no parent
 * and turns each statement data definition entry into an EntryStatementListContainer child.
 * Equality and hash code follow the wrapped model, so a new wrapper around the same model counts
 * as the same root.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;

import java.util.Iterator;

public class IdsEntryContainer implements IStatementTreeElement {

    /**
	 * The copyright notice.
	 */
	static public final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	private TInstanceDataSetup fIds;

	/**
	 * IDS model representation in the tree
	 */
	public IdsEntryContainer(TInstanceDataSetup ids) {
		this.fIds=ids;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#setParent(com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement)
	 */
	public void setParent(IStatementTreeElement parent) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#getParent()
	 */
	public IStatementTreeElement getParent() {
		// This is the root of the tree, so there is never a parent, and setParent ignores its
		// argument.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#getChildren()
	 */
	public IStatementTreeElement[] getChildren() {
		// The array is sized to the entry count, and each entry gets a 1-based position: three
		// entries become children at positions 1, 2 and 3, while an empty list gives an empty
		// array.
		IStatementTreeElement[] containers = new IStatementTreeElement[this.fIds.getStatementDataDefinitionEntry().size()];
		int i = 0;
		Iterator iter = this.fIds.getStatementDataDefinitionEntry().iterator();
		while (iter.hasNext()) {
			TStatementDataDefinitionEntry entry = (TStatementDataDefinitionEntry)iter.next();
			containers[i] = new EntryStatementListContainer(entry,i+1);
			containers[i].setParent(this);
			i++;
		}
		return containers;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#hasChildren()
	 */
	public boolean hasChildren() {
		return this.fIds.getStatementDataDefinitionEntry().size()>0;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj instanceof IdsEntryContainer) {
			IdsEntryContainer container = (IdsEntryContainer)obj;
			// Compares the wrapped models, so equals agrees with hashCode.
			return fIds.equals(container.fIds);
		}
		else {
			return super.equals(obj);
		}
	}
	
	public int hashCode() {
		return this.fIds.hashCode();
	}

}
