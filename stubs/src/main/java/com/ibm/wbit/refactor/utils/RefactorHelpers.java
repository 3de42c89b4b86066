/*
 * Stand-in for com.ibm.wbit.refactor.utils.RefactorHelpers of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

public class RefactorHelpers {
}
