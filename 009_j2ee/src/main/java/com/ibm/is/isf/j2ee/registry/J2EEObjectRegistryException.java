package com.ibm.is.isf.j2ee.registry;

/**
 * Exception class for communicating errors associated with the J2EEObjectRegistry
 */

public class J2EEObjectRegistryException extends Exception {
	
	static final long serialVersionUID = 1L;
	
	public J2EEObjectRegistryException(String msg) {
		super(msg);
	}

	public J2EEObjectRegistryException(Throwable inner) {
		super(inner);
	}

	public J2EEObjectRegistryException(String msg, Throwable inner) {
		super(msg,inner);
	}

}
