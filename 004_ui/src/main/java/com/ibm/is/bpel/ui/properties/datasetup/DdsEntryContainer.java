/*
 * Root of the statement tree for one deployment data setup. It has no parent, and every call to
 * getChildren wraps each statement data definition entry of the setup in a new
 * EntryStatementListContainer, numbered from 1 and linked back to this root.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;

import java.util.Iterator;

public class DdsEntryContainer implements IStatementTreeElement{

	private TDeploymentDataSetup fDds;

	public final static String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-1$

	public DdsEntryContainer(TDeploymentDataSetup dds) {
		fDds = dds;
	}
	
	/**
	 * The root has no parent, so the argument is ignored and getParent returns null.
	 */
	public void setParent(IStatementTreeElement parent) {
		// nothing to do
	}
	
	public IStatementTreeElement getParent() {
		return null;
	}

	public IStatementTreeElement[] getChildren() {
		// The array is sized from the entry list before the loop, so it holds one slot per entry;
		// with three entries the children get positions 1, 2 and 3.
		IStatementTreeElement[] children = new IStatementTreeElement[fDds.getStatementDataDefinitionEntry().size()];
		int i = 0;
		
		for (Iterator iter = fDds.getStatementDataDefinitionEntry().iterator(); iter.hasNext();) {
			TStatementDataDefinitionEntry statementDef =  (TStatementDataDefinitionEntry)iter.next();
			children[i] = new EntryStatementListContainer(statementDef, i + 1);
			children[i].setParent(this);
			i++;			
		}
		
		return children;
	}

	public boolean hasChildren() {
		// Returns true even when the setup has no entries; in that case getChildren returns an
		// empty array.
		return true;
	}
	
	/**
	 * The children are rebuilt on each call, so equality and the hash code come from the wrapped
	 * setup rather than from the wrapper object.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof DdsEntryContainer) {
			DdsEntryContainer other = (DdsEntryContainer)obj;
			return fDds.equals(other.fDds);
		} else {
			return super.equals(obj);
		}
	}
	
	public int hashCode() {
		return fDds.hashCode();
	}

}
