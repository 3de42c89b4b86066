/*
 * Stand-in for com.ibm.wbit.ui.WBIUIConstants of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.ui;

public interface WBIUIConstants {
}
