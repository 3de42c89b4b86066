/*
 * Stand-in for com.ibm.wbit.refactor.elementlevel.IElement of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.elementlevel;

public interface IElement {
}
