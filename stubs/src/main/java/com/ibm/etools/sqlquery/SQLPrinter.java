/*
 * Stand-in for IBM's SQL query model (com.ibm.etools.sqlquery): only the members the plug-in calls.
 */
package com.ibm.etools.sqlquery;

import java.util.Iterator;

/**
 * Prints a statement by visiting its parts in order; a subclass can look at the text printed so far
 * (getString()) around each visit.
 */
public class SQLPrinter {

	private final StringBuffer fBuffer = new StringBuffer();

	public String getString() {
		return fBuffer.toString();
	}

	public void visitSQLStatement(SQLStatement statement) {
		for (Iterator i = statement.getSegments().iterator(); i.hasNext();) {
			Object segment = i.next();
			if (segment instanceof SQLCorrelation) {
				visitSQLCorrelation((SQLCorrelation) segment);
			} else if (segment instanceof SQLSimpleExpression) {
				visitSQLSimpleExpression((SQLSimpleExpression) segment);
			} else {
				fBuffer.append(segment);
			}
		}
	}

	/** Prints the table, followed by the correlation name if it has one. */
	public void visitSQLCorrelation(SQLCorrelation correlation) {
		fBuffer.append(correlation.getSQLFromTable());
		if (correlation.getName() != null && correlation.getName().length() > 0) {
			fBuffer.append(' ').append(correlation.getName());
		}
	}

	public void visitSQLSimpleExpression(SQLSimpleExpression expression) {
		fBuffer.append(expression);
	}
}
