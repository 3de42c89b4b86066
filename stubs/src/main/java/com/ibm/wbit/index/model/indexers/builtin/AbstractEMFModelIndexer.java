/*
 * Stand-in for com.ibm.wbit.index.model.indexers.builtin.AbstractEMFModelIndexer of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.model.indexers.builtin;

public abstract class AbstractEMFModelIndexer {
}
