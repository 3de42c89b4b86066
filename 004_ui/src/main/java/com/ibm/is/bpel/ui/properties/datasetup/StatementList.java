package com.ibm.is.bpel.ui.properties.datasetup;

import java.util.List;

/**
 * The preparation (type 0) or cleanup (type 1) statements of a data definition, as a node of the statement
 * tree of the Data Setup Sections; its children are the statements, numbered from 1.
 */
public class StatementList implements IStatementTreeElement {

	private static final int PREPARATION = 0;
	private static final int CLEANUP = 1;

	private final List fStatements;
	private final int fType;
	private IStatementTreeElement fParent;

	public StatementList(List statements, int type) {
		fStatements = statements;
		fType = type;
	}

	public int getType() {
		return fType;
	}

	public boolean isPrepare() {
		return fType == PREPARATION;
	}

	public boolean isCleanup() {
		return fType == CLEANUP;
	}

	public void setParent(IStatementTreeElement parent) {
		fParent = parent;
	}

	public IStatementTreeElement getParent() {
		return fParent;
	}

	public IStatementTreeElement[] getChildren() {
		IStatementTreeElement[] children = new IStatementTreeElement[fStatements.size()];
		for (int i = 0; i < children.length; i++) {
			children[i] = new Statement(fStatements.get(i), i + 1);
			children[i].setParent(this);
		}
		return children;
	}

	public boolean hasChildren() {
		return !fStatements.isEmpty();
	}

	public boolean equals(Object obj) {
		if (obj instanceof StatementList) {
			StatementList other = (StatementList) obj;
			return fStatements == other.fStatements && fType == other.fType;
		}
		return false;
	}

	public int hashCode() {
		return System.identityHashCode(fStatements) + fType;
	}
}
