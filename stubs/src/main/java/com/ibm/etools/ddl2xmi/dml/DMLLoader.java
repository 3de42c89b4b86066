/*
 * Stand-in for com.ibm.etools.ddl2xmi.dml.DMLLoader of IBM's SQL model and parser: only the members the plug-in calls.
 */
package com.ibm.etools.ddl2xmi.dml;

public class DMLLoader {
}
