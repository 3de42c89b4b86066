/*
 * Stand-in for com.ibm.env.common.SimpleStatus of WID's environment framework: a status with an ID, a message and
 * a severity.
 */
package com.ibm.env.common;

import org.eclipse.core.runtime.Status;

public class SimpleStatus extends Status {

	public SimpleStatus(String id, String message, int severity) {
		super(severity, id, message);
	}
}
