/*
 * Stand-in for IBM's SQL source editor utilities (com.ibm.etools.sqlsource.gui.utils): only the members the plug-in calls.
 */
package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.rules.IWordDetector;

/** The words of SQL: identifiers and keywords. */
public class SQLWordDetector implements IWordDetector {

	public boolean isWordStart(char c) {
		return Character.isLetter(c) || c == '_';
	}

	public boolean isWordPart(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '@';
	}
}
