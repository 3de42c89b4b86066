/*
 * Defines the palette tool entry that creates statement-list elements. It passes a localized label
 * and short description to BPELCreationToolEntry, along with an ActionUIObjectFactory that wraps a
 * new StatementListAction as the factory for created objects.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory;
import com.ibm.wbit.bpel.ui.util.BPELCreationToolEntry;

/**
 * The palette entry for an AtomicSQLSnippetSequence element
 */
public class StatementListEntry extends BPELCreationToolEntry {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Examplesoft\n5724-I66\n\u00a9 Copyright Examplesoft 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
														+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; //$NON-NLS-1$

	/**
	 * constructor
	 */
	public StatementListEntry() {
		// Each entry gets its own StatementListAction instance.
		super(
				Messages.getString("StatementListEntry.Label"), //$NON-NLS-1$
				Messages.getString("StatementListEntry.Short_Description"), //$NON-NLS-1$ 
				new ActionUIObjectFactory(new StatementListAction())); 
	}
}
