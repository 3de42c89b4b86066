/*
 * Stand-in for com.ibm.wbit.visual.utils.tree.ITreeNode of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.visual.utils.tree;

public interface ITreeNode {
}
