/*
 * Stand-in for com.ibm.etools.sqlparse.DOBSQLParser of IBM's SQL model and parser: only the members the plug-in calls.
 */
package com.ibm.etools.sqlparse;

public class DOBSQLParser {
}
