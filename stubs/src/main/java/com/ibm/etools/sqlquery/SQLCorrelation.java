/*
 * Stand-in for com.ibm.etools.sqlquery.SQLCorrelation of IBM's SQL model and parser: only the members the plug-in calls.
 */
package com.ibm.etools.sqlquery;

public interface SQLCorrelation {
}
