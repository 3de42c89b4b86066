/*
 * Stand-in for the index of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.exception;

/** A failure while a file is indexed. */
public class IndexException extends Exception {

	private static final long serialVersionUID = 1L;

	public IndexException(String message, Throwable cause) {
		super(message, cause);
	}
}
