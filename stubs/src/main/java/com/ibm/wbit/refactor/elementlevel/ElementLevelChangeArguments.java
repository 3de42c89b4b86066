/*
 * Stand-in for com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.elementlevel;

public class ElementLevelChangeArguments {
}
