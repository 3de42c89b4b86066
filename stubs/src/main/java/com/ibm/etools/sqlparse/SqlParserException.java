/*
 * Stand-in for IBM's SQL parser (com.ibm.etools.sqlparse): only the members the plug-in calls; JSqlParser does the parsing.
 */
package com.ibm.etools.sqlparse;

/** SQL that does not parse. */
public class SqlParserException extends Exception {

	private static final long serialVersionUID = 1L;

	public SqlParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
