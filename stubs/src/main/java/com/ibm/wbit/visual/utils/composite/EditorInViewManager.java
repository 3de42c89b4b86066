/*
 * Stand-in for com.ibm.wbit.visual.utils.composite.EditorInViewManager of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.visual.utils.composite;

public class EditorInViewManager {
}
