/*
 * Stand-in for IBM's SQL parser (com.ibm.etools.sqlparse): only the members the plug-in calls; JSqlParser does the parsing.
 */
package com.ibm.etools.sqlparse;

import java.util.Set;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.util.TablesNamesFinder;

/** Parses one SQL statement (host variables written as ":name") and finds the tables it names. */
public class DOBSQLParser {

	private String fSQL;
	private Statement fStatement;
	private Set<String> fTables;

	/** Parses the statement. */
	public void runString(String sql) throws SqlParserException {
		fSQL = sql;
		try {
			fStatement = CCJSqlParserUtil.parse(sql);
		} catch (JSQLParserException e) {
			throw new SqlParserException(e.getMessage(), e);
		}
	}

	/** Reads the tables of the parsed statement. */
	public void loadSQLCommands() throws SqlParserException {
		if (fStatement == null) {
			throw new SqlParserException("No statement was parsed", null); //$NON-NLS-1$
		}
		fTables = new TablesNamesFinder().getTables(fStatement);
	}

	/** The statement's text. */
	public String getSQL() {
		return fSQL;
	}

	/** The names of the tables the statement reads or writes, as written. */
	public Set<String> getTableNames() {
		return fTables;
	}
}
