package com.ibm.is.isf.j2ee.impl.was;

/**
 * The WebSphere administration could not be reached or answered with an error.
 */
public class WASJ2EEAdministratorException extends Exception {

	private static final long serialVersionUID = 1L;

	public WASJ2EEAdministratorException(String message) {
		super(message);
	}

	public WASJ2EEAdministratorException(String message, Throwable cause) {
		super(message, cause);
	}
}
