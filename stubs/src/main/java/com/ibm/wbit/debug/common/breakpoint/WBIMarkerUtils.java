/*
 * Stand-in for com.ibm.wbit.debug.common.breakpoint.WBIMarkerUtils of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.debug.common.breakpoint;

public class WBIMarkerUtils {
}
