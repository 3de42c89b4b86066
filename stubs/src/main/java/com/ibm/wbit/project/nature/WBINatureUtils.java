/*
 * Stand-in for com.ibm.wbit.project.nature.WBINatureUtils of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.project.nature;

public class WBINatureUtils {
}
