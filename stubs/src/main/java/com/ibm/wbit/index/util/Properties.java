/*
 * Stand-in for com.ibm.wbit.index.util.Properties of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.util;

public class Properties {
}
