/*
 * Stand-in for com.ibm.wbit.index.exception.IndexException of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.exception;

public class IndexException extends Exception {
}
