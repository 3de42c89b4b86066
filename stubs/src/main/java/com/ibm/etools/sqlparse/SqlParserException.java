/*
 * Stand-in for com.ibm.etools.sqlparse.SqlParserException of IBM's SQL model and parser: only the members the plug-in calls.
 */
package com.ibm.etools.sqlparse;

public class SqlParserException extends Exception {
}
