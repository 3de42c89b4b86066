package com.ibm.is.isf.j2ee.security;

/**
 * Group Not Found Exception. This exception is thrown when a group
 * cannot be found in the user directory.
 */
public class GroupNotFoundException extends Exception {

    // serialVersionUID
	private static final long serialVersionUID = 1L;

	/**
     * Constructs a GroupNotFoundException with the specified detail message.
     * @param msg The detail message.
     */
    public GroupNotFoundException(String msg) {
        super(msg);
    }

    /**
     * Constructs a GroupNotFoundException with the specified cause.
     * @param inner The cause.
     */
    public GroupNotFoundException(Throwable inner) {
        super(inner);
    }

    /**
     * Constructs a GroupNotFoundException with the specified detail message and cause.
     * @param msg The detail message.
     * @param inner The cause.
     */
    public GroupNotFoundException(String msg, Throwable inner) {
        super(msg, inner);
    }
}
