package com.ibm.is.isf.j2ee.security.spi;

public class CustomUserRegistryProviderException extends Exception {
    static final long serialVersionUID = 1L;
    
    /**
     * Constructs CustomUserRegistryProviderException with the specified detail message.
     * @param msg The detail message.
     */
    public CustomUserRegistryProviderException(String msg) {
        super(msg);
    }
    
    /**
     * Constructs CustomUserRegistryProviderException with the specified cause.
     * @param inner The cause.
     */
    public CustomUserRegistryProviderException(Throwable inner) {
        super(inner);
    }

    /**
     * Constructs CustomUserRegistryProviderException with the specified detail message and
     * cause.
     * @param msg The detail message.
     * @param inner The cause.
     */
    public CustomUserRegistryProviderException(String msg, Throwable inner) {
        super(msg, inner);
    }
}
