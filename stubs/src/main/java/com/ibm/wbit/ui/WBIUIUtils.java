/*
 * Stand-in for com.ibm.wbit.ui.WBIUIUtils of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui;

public class WBIUIUtils {
}
