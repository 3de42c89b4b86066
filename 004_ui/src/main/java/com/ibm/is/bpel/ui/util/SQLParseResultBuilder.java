package com.ibm.is.bpel.ui.util;

import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLFromTable;
import com.ibm.etools.sqlquery.SQLPrinter;
import com.ibm.etools.sqlquery.SQLSimpleExpression;

import java.util.ArrayList;
import java.util.List;

/**
 * When we do a db2sql statement parse (DMLLoader.load), we get a parse tree in SQLStatement form. This class uses the SQLPrinter visitor patterns
 * to extract DML statement pieces of interest.
 * 
 * A List of statement fragments is produced. Statements fragments are strings or have a type ConvertTable when the fragment represents a table name
 * in the statement, or ConvertHostVariable when the fragment represents a host variable that needs to be replaced by a user-specified XPath
 * expression.
 * 
 */

public class SQLParseResultBuilder extends SQLPrinter {
	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	/**
	 * Fragments in output order: Strings for plain text, ConvertTable and ConvertHostVariable for
	 * the parts a consumer replaces.
	 */
	List statementFragments;
	/**
	 * Offset in the printer text where the text not yet added to statementFragments begins.
	 */
	int lastPosition = 0;

	public SQLParseResultBuilder() {
		statementFragments = new ArrayList();
	}

	/**
	 * Get a list of fragments from the statement visitor. The fragment list is assembled from SimpleStrings (or Strings) and specially
	 * instrumented strings representing the tables found in the statement.
	 * 
	 * Do any final processing and add the rest of the current string fragment to the fragment list before reutnring the fragment list.
	 * 
	 * @return the statement fragment list
	 */
	public List getStatementFragments() {
		String currentFullString = getString();
		// Flushes the text printed since the last fragment; lastPosition moves to the end so a
		// second call adds nothing new.
		String currentStringFragment = currentFullString.substring(lastPosition, currentFullString.length());
		if (currentStringFragment.length() != 0) {
			statementFragments.add(currentStringFragment);
			lastPosition = currentFullString.length();
		}
		return statementFragments;
	}

	/**
	 * Add the current string fragment into the statement fragment list. This method is called when the table name or variable name are detected.
	 * 
	 * @return the end position of the fragment added
	 */
	int addCurrentStringFragment() {
		String currentFullString = getString();
		int endposition = currentFullString.length();
		String currentStringFragment = currentFullString.substring(lastPosition, endposition);
		if (currentStringFragment.length() != 0) {
			statementFragments.add(currentStringFragment);
		}
		lastPosition = endposition;
		return endposition;
	}

	/*
	 * On visiting a node of type SQLCorrelation, get the name or alias representing the table being visited if it's there. This name will be one of
	 * the statement fragments until we encounter the table on its own.
	 * 
	 * For cases when only the correlation name/alias is present, the table name itself will be null.
	 */

	public void visitSQLCorrelation(SQLCorrelation correlation) {
		SQLFromTable fromTable = correlation.getSQLFromTable();
		int startposition = addCurrentStringFragment();
		super.visitSQLCorrelation(correlation);
		if (fromTable != null) {
			String workString1 = getString();
			String correlationFragment = workString1.substring(startposition);
			String ttName = correlation.getName();
			if (ttName == null) {
				// this happens for things like "from empl" and "from customer as x"
				// rely on the class processing the statement fragments to detect the case where
				// the from table + correlation is a substring - otherwise we'll dup the empl (or
				// customer as x) text.
			}
			// For "X.EMPL EMPL1" with alias "EMPL1", wordBeg is 7, from becomes "X.EMPL" and
			// lastPosition is the start plus 6. " EMPL1" then begins the next plain fragment. With
			// no alias the whole fragment becomes the table.
			int wordBeg = (ttName == null) ? correlationFragment.length() : correlationFragment.lastIndexOf(ttName);
			String from = correlationFragment.substring(0, wordBeg).trim();
			lastPosition = startposition + from.length();
			statementFragments.add(new ConvertTable(from));
		}

	}
	
	/**
	 * When fromTable is null, lastPosition stays at startposition and the printed correlation text
	 * joins the next plain fragment.
	 */
	public void visitSQLSimpleExpression(SQLSimpleExpression expr) {
		int startPosition = addCurrentStringFragment();
		super.visitSQLSimpleExpression(expr);
		String workString1 = getString();
		String currentExpression = workString1.substring(startPosition, workString1.length());
		// host variables are written with a leading colon
		if (currentExpression.startsWith(":")) {
			// Moves past ":custId" so it never lands in a plain fragment; only "custId" is kept.
			// Other expressions stay pending and join the next plain fragment.
			lastPosition = workString1.length();
			statementFragments.add(new ConvertHostVariable(currentExpression.substring(1)));
		}
	}
}
