/*
 * Stand-in for com.ibm.etools.sqlquery.SQLSimpleExpression of IBM's SQL model and parser: only the members the plug-in calls.
 */
package com.ibm.etools.sqlquery;

public interface SQLSimpleExpression {
}
