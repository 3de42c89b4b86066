/*
 * Acts as the root of the statement tree over a set of data definition statements, with no parent.
 * Its two children are the preparation statement list and the cleanup statement list.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;

public class SetReferenceStatementListContainer extends StatementListContainer {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"\u00a9 Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Creates a new {@code SetReferenceStatementListContainer}.
	 */
	public SetReferenceStatementListContainer(
			TSetDataDefinitionStatements statements) {
		super(statements);
	}

	/**
	 * The parent is ignored, because this is always the root.
	 */
	@Override
	public void setParent(IStatementTreeElement parent) {
		// we're the top-level container
	}

	/**
	 * we have no parent
	 */
	public IStatementTreeElement getParent() {
		// Always null, marking this element as the tree root.
		return null;
	}

	@Override
	public IStatementTreeElement[] getChildren() {
		// Casts the container object back to the statements type the constructor takes.
		TSetDataDefinitionStatements sdss = ((TSetDataDefinitionStatements) fContainerObject);

		// 0 = preparation statements, 1 = cleanup statements
		StatementList[] children = { new StatementList(sdss
				.getPreparationStatement(), 0),
				new StatementList(sdss.getCleanupStatement(),
						1) };

		// A new array of two new StatementList objects is built on each call, so callers get fresh
		// instances every time.
		return children;
	}

	/**
	 * Always true, because getChildren always returns the two lists, even when they hold no
	 * statements.
	 */
	public boolean hasChildren() {
		return true;
	}
}
