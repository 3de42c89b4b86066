/*
 * Stand-in for com.ibm.wbit.cei.ui.IMonExtensionDelegate of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.cei.ui;

public interface IMonExtensionDelegate {
}
