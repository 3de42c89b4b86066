/*
 * Stand-in for IBM's SQL source editor utilities (com.ibm.etools.sqlsource.gui.utils): only the members the plug-in calls.
 */
package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

public class SQLWhitespaceDetector implements IWhitespaceDetector {

	public boolean isWhitespace(char c) {
		return Character.isWhitespace(c);
	}
}
