package com.ibm.is.isf.j2ee.security;

/**
 * User Not Found Exception. This exception is thrown when a user
 * cannot be found in the user directory.
 */
public class UserNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a UserNotFoundException with the specified cause.
	 * @param inner The cause.
	 */
	public UserNotFoundException(Throwable inner) {
		super(inner);
	}
}
