/*
 * Stand-in for com.ibm.wbit.visual.utils.tree.ITreeNode of WebSphere Integration Developer (WID): a node of a
 * model tree, showing one model object.
 */
package com.ibm.wbit.visual.utils.tree;

public interface ITreeNode {

	Object getModelObject();

	/** The parent node, or null for a top node. */
	ITreeNode getParent();
}
