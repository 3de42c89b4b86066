/*
 * Stand-in for com.ibm.wbit.ui.IndexSystemUtils of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui;

public class IndexSystemUtils {
}
