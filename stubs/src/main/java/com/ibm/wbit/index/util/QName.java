/*
 * Stand-in for com.ibm.wbit.index.util.QName of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.util;

public class QName {
}
