package com.ibm.is.bpel.ui.testsql;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This creator creates for display and execution the statements
 * that are assigned to the data setup, with any "select ... into" reduced
 * to a plain select.
 */
public class DataSetupStatementCreator implements ITestStatementCreator {

	private List fStatements;

	public DataSetupStatementCreator(List statements) {
		super();
		this.fStatements = statements;
	}


	public List getReplaceables() {
		return new ArrayList();
	}

	public List computeStatements() {
		List result = new ArrayList();
		if (fStatements == null) return result;
		for (Iterator iter = fStatements.iterator(); iter.hasNext();) {
			String element = (String) iter.next();
			result.add(SQLTestUtil.replaceSelectInto(element));
		}
		return result;
	}

	public boolean hasReplaceAbles() {
		return false;
	}

}
