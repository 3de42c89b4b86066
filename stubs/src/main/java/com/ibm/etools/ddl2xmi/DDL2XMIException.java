/*
 * Stand-in for IBM's SQL model loader (com.ibm.etools.ddl2xmi): only the members the plug-in calls.
 */
package com.ibm.etools.ddl2xmi;

/** A statement that cannot be loaded into the SQL model. */
public class DDL2XMIException extends Exception {

	private static final long serialVersionUID = 1L;

	public DDL2XMIException(String message) {
		super(message);
	}
}
