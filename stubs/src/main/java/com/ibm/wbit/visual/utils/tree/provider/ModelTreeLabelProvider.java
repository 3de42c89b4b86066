/*
 * Stand-in for com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.visual.utils.tree.provider;

public class ModelTreeLabelProvider {
}
