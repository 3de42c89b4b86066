/*
 * Stand-in for com.ibm.wbit.index.extension.IIndexWriter of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.extension;

public interface IIndexWriter {
}
