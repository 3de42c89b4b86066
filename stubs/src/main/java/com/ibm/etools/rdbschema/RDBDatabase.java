/*
 * Stand-in for com.ibm.etools.rdbschema.RDBDatabase of IBM's SQL model and parser: only the members the plug-in calls.
 */
package com.ibm.etools.rdbschema;

public interface RDBDatabase {
}
