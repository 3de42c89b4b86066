package com.ibm.is.isf.j2ee.impl.wls;

/**
 * The WebLogic administration could not be reached or answered with an error.
 */
public class WLSJ2EEAdministratorException extends Exception {

	private static final long serialVersionUID = 1L;

	public WLSJ2EEAdministratorException(String message) {
		super(message);
	}

	public WLSJ2EEAdministratorException(String message, Throwable cause) {
		super(message, cause);
	}
}
