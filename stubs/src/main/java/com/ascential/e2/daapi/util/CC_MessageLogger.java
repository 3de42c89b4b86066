/*
 * Stand-in for the DataStage engine's connector message logger (com.ascential.e2.daapi.util.CC_MessageLogger):
 * hands the message on to the stand-in job log.
 */
package com.ascential.e2.daapi.util;

import com.ibm.is.cc.javastage.logging.CC_JavaLogger;

public class CC_MessageLogger
{
    public static void debug(CC_Message message)
    {
        CC_JavaLogger.debug(message.toString());
    }
}
