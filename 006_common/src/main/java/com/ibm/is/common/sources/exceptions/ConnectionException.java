package com.ibm.is.common.sources.exceptions;

public class ConnectionException extends Exception {
    // Serialize ID
    private static final long serialVersionUID = 1L;

    /**
     * Constructs an exception with the specified detail message.
     * 
     * @param message
     *            the detail message.
     */
    public ConnectionException(String message) {
        super(message);
    }
}
