/*
 * Stand-in for com.ibm.wbit.refactor.utils.temporary.ElementRenameArgWrapper of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils.temporary;

public class ElementRenameArgWrapper {
}
