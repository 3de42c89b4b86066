/*
 * Stand-in for com.ibm.etools.ddl2xmi.DDL2XMIException of IBM's SQL model and parser: only the members the plug-in calls.
 */
package com.ibm.etools.ddl2xmi;

public class DDL2XMIException extends Exception {
}
