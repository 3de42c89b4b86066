package com.ibm.is.isf.j2ee.security;

/**
 * J2EEDirectory Exception.
 */
public class J2EEDirectoryException extends Exception {

    /**
     * serialVersionUID.
     */
    static final long serialVersionUID = 1L;

    /**
     * Constructs J2EEDirectoryException with the specified detail message.
     * @param msg The detail message.
     */
    public J2EEDirectoryException(String msg) {
        super(msg);
    }

    /**
     * Constructs J2EEDirectoryException with the specified cause.
     * @param inner The cause.
     */
    public J2EEDirectoryException(Throwable inner) {
        super(inner);
    }

    /**
     * Constructs J2EEDirectoryException with the specified detail message and
     * cause.
     * @param msg The detail message.
     * @param inner The cause.
     */
    public J2EEDirectoryException(String msg, Throwable inner) {
        super(msg, inner);
    }
}
