/*
 * Stand-in for IBM's SQL model loader (com.ibm.etools.ddl2xmi.dml): only the members the plug-in calls.
 */
package com.ibm.etools.ddl2xmi.dml;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.etools.ddl2xmi.DDL2XMIException;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlparse.DOBSQLParser;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLStatement;

/**
 * Loads a parsed statement into the SQL query model: the statement's text in order, where each table that
 * the parser found (after FROM, JOIN, UPDATE or a comma of a FROM list) becomes a correlation with its
 * correlation name, and each host variable (":name") a simple expression.
 */
public class DMLLoader {

	/** Words after which a table name (that may have a correlation name) is read. */
	private static final Set<String> TABLE_STARTS = new HashSet<String>(Arrays.asList("FROM", "JOIN", "UPDATE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/** Words that end a FROM list, or follow a table that has no correlation name. */
	private static final Set<String> CLAUSE_WORDS = new HashSet<String>(Arrays.asList("WHERE", "GROUP", "ORDER", "HAVING", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"SET", "VALUES", "ON", "UNION", "EXCEPT", "INTERSECT", "JOIN", "INNER", "LEFT", "RIGHT", "FULL", "CROSS", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			"OUTER", "FETCH", "FOR", "WITH", "SELECT", "USING", "LIMIT")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	private final DOBSQLParser fParser;

	/** @param database the database the statement runs on (its tables are not checked) */
	public DMLLoader(RDBDatabase database, DOBSQLParser parser) {
		fParser = parser;
	}

	public SQLStatement load() throws DDL2XMIException {
		String sql = fParser.getSQL();
		if (sql == null || fParser.getTableNames() == null) {
			throw new DDL2XMIException("The statement was not parsed"); //$NON-NLS-1$
		}
		Set<String> tables = new HashSet<String>();
		for (String table : fParser.getTableNames()) {
			tables.add(normalize(table));
		}
		SQLStatement statement = (SQLStatement) create("SQLStatement"); //$NON-NLS-1$
		List segments = statement.getSegments();
		StringBuilder text = new StringBuilder();
		String previous = ""; //$NON-NLS-1$
		boolean inFrom = false;
		int i = 0;
		while (i < sql.length()) {
			char c = sql.charAt(i);
			if (c == '\'') {
				int end = i + 1;
				while (end < sql.length()) {
					if (sql.charAt(end) == '\'' && !(end + 1 < sql.length() && sql.charAt(end + 1) == '\'')) {
						end++;
						break;
					}
					end += sql.charAt(end) == '\'' ? 2 : 1;
				}
				text.append(sql, i, end);
				previous = "'"; //$NON-NLS-1$
				i = end;
			} else if (c == ':' && i + 1 < sql.length() && isWordStart(sql.charAt(i + 1))) {
				int end = wordEnd(sql, i + 1);
				flush(text, segments);
				EObject expression = create("SQLSimpleExpression"); //$NON-NLS-1$
				set(expression, "text", sql.substring(i, end)); //$NON-NLS-1$
				add(statement, "expressions", expression, segments); //$NON-NLS-1$
				previous = ":"; //$NON-NLS-1$
				i = end;
			} else if (isWordStart(c)) {
				int end = wordEnd(sql, i);
				String word = sql.substring(i, end);
				String upper = word.toUpperCase(Locale.ENGLISH);
				boolean tablePosition = TABLE_STARTS.contains(previous) || (inFrom && ",".equals(previous)); //$NON-NLS-1$
				if (tablePosition && tables.contains(normalize(word))) {
					int aliasStart = skipSpace(sql, end);
					String alias = wordAt(sql, aliasStart);
					if ("AS".equalsIgnoreCase(alias)) { //$NON-NLS-1$
						aliasStart = skipSpace(sql, aliasStart + 2);
						alias = wordAt(sql, aliasStart);
					}
					if (alias != null && CLAUSE_WORDS.contains(alias.toUpperCase(Locale.ENGLISH))) {
						alias = null;
					}
					flush(text, segments);
					EObject fromTable = create("SQLFromTable"); //$NON-NLS-1$
					set(fromTable, "name", word); //$NON-NLS-1$
					EObject correlation = create("SQLCorrelation"); //$NON-NLS-1$
					set(correlation, "name", alias); //$NON-NLS-1$
					set(correlation, "SQLFromTable", fromTable); //$NON-NLS-1$
					add(statement, "correlations", correlation, segments); //$NON-NLS-1$
					previous = "TABLE"; //$NON-NLS-1$
					i = alias == null ? end : aliasStart + alias.length();
				} else {
					text.append(word);
					inFrom = "FROM".equals(upper) || "UPDATE".equals(upper) || (inFrom && !CLAUSE_WORDS.contains(upper)); //$NON-NLS-1$ //$NON-NLS-2$
					previous = upper;
					i = end;
				}
			} else {
				text.append(c);
				if (!Character.isWhitespace(c)) {
					previous = String.valueOf(c);
				}
				i++;
			}
		}
		flush(text, segments);
		return statement;
	}

	private static EObject create(String className) {
		return SQLQueryPackage.eINSTANCE.getEFactoryInstance().create((EClass) SQLQueryPackage.eINSTANCE.getEClassifier(className));
	}

	private static void set(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}

	private static void add(SQLStatement statement, String feature, EObject part, List segments) {
		((List) statement.eGet(statement.eClass().getEStructuralFeature(feature))).add(part);
		segments.add(part);
	}

	private static void flush(StringBuilder text, List segments) {
		if (text.length() > 0) {
			segments.add(text.toString());
			text.setLength(0);
		}
	}

	private static boolean isWordStart(char c) {
		return Character.isLetter(c) || c == '_' || c == '"';
	}

	/** The end of a (qualified, maybe quoted) name that starts at the index. */
	private static int wordEnd(String sql, int start) {
		int i = start;
		while (i < sql.length()) {
			char c = sql.charAt(i);
			if (c == '"') {
				int close = sql.indexOf('"', i + 1);
				i = close < 0 ? sql.length() : close + 1;
			} else if (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '@' || c == '.') {
				i++;
			} else {
				break;
			}
		}
		return i;
	}

	private static int skipSpace(String sql, int index) {
		int i = index;
		while (i < sql.length() && Character.isWhitespace(sql.charAt(i))) {
			i++;
		}
		return i;
	}

	private static String wordAt(String sql, int index) {
		return index < sql.length() && isWordStart(sql.charAt(index)) ? sql.substring(index, wordEnd(sql, index)) : null;
	}

	private static String normalize(String name) {
		return name.replace("\"", "").toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
