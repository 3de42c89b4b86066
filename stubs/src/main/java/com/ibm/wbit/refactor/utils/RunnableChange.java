/*
 * Stand-in for com.ibm.wbit.refactor.utils.RunnableChange of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

public class RunnableChange {
}
