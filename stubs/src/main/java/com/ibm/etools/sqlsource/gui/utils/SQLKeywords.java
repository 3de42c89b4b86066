/*
 * Stand-in for IBM's SQL source editor utilities (com.ibm.etools.sqlsource.gui.utils): only the members the plug-in calls.
 */
package com.ibm.etools.sqlsource.gui.utils;

/** The reserved words of SQL, for highlighting. */
public interface SQLKeywords {

	String[] fSQLKeywordList = { "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "BETWEEN", "BY", "CASE", "CAST", //$NON-NLS-1$
			"COMMIT", "CREATE", "CROSS", "CURRENT", "CURSOR", "DECLARE", "DEFAULT", "DELETE", "DESC", "DISTINCT", //$NON-NLS-1$
			"DROP", "ELSE", "END", "ESCAPE", "EXCEPT", "EXISTS", "FETCH", "FIRST", "FOR", "FOREIGN", "FROM", "FULL", //$NON-NLS-1$
			"GRANT", "GROUP", "HAVING", "IN", "INDEX", "INNER", "INSERT", "INTERSECT", "INTO", "IS", "JOIN", "KEY", //$NON-NLS-1$
			"LEFT", "LIKE", "NOT", "NULL", "OF", "ON", "ONLY", "OR", "ORDER", "OUTER", "PRIMARY", "REFERENCES", //$NON-NLS-1$
			"REVOKE", "RIGHT", "ROLLBACK", "ROW", "ROWS", "SCHEMA", "SELECT", "SET", "SOME", "TABLE", "THEN", //$NON-NLS-1$
			"UNION", "UNIQUE", "UPDATE", "USING", "VALUES", "VIEW", "WHEN", "WHERE", "WITH" }; //$NON-NLS-1$
}
