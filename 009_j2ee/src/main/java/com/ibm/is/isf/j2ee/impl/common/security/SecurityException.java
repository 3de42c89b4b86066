package com.ibm.is.isf.j2ee.impl.common.security;

/**
 * Failure of the OS (PAM) authentication and registry implementations.
 */
public class SecurityException extends Exception {

	private static final long serialVersionUID = 1L;

	public SecurityException(String message) {
		super(message);
	}

	public SecurityException(String message, Throwable cause) {
		super(message, cause);
	}
}
