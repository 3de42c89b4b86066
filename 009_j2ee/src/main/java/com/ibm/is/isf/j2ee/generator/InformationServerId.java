package com.ibm.is.isf.j2ee.generator;

/**
 * Provides unique Ids for the information server. This class listens to the
 * system property com.ascential.InformationServerId. The value of this property
 * is used as the base value of the id. Note that once a call to getNextId has
 * been made the value of this property will be ignored.
 */
public final class InformationServerId {
    /**
     * Increasing long value for unique Ids, starting at the system property
     * value or the current time.
     */
    private static long currId = Long.getLong(
        "com.ascential.InformationServerId", System.currentTimeMillis());

    /**
     * Not instantiable.
     */
    private InformationServerId() {
    }

    /**
     * Get the next available unique id.
     * 
     * @return <code>String</code> the next available unique id.
     */
    public static synchronized String getNextId() {
        return String.valueOf(currId++);
    }
}
