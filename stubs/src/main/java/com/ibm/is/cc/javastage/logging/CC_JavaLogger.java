/*
 * Stand-in for the DataStage engine's Java stage logger (com.ibm.is.cc.javastage.logging.CC_JavaLogger).
 * The engine's job log is not available here: messages go to standard error, one line each.
 * A fatal message aborts the job, as it does in the engine. Debug messages are written when the
 * system property cc.javastage.debug is true.
 */
package com.ibm.is.cc.javastage.logging;

public class CC_JavaLogger
{
    private static String s_componentID = "JAVA";

    public static void fatal(String message)
    {
        log("Fatal", message);
        throw new IllegalStateException(message);
    }

    public static void warn(String message)
    {
        log("Warning", message);
    }

    public static void info(String message)
    {
        log("Info", message);
    }

    public static void debug(String message)
    {
        if (isDebugEnabled())
        {
            log("Debug", message);
        }
    }

    public static void warn(int messageNumber, String message)
    {
        warn(numbered(messageNumber, message));
    }

    public static void info(int messageNumber, String message)
    {
        info(numbered(messageNumber, message));
    }

    public static void debug(int messageNumber, String message)
    {
        debug(numbered(messageNumber, message));
    }

    public static boolean isDebugEnabled()
    {
        return Boolean.getBoolean("cc.javastage.debug");
    }

    public static String getComponentID()
    {
        return s_componentID;
    }

    public static void setComponentID(String componentID)
    {
        s_componentID = componentID;
    }

    private static String numbered(int messageNumber, String message)
    {
        return s_componentID + String.format("%06d", messageNumber) + ": " + message;
    }

    private static void log(String severity, String message)
    {
        System.err.println(severity + ": " + message);
    }
}
