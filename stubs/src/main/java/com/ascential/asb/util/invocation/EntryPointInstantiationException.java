// Stand-in for the ASB invocation framework's EntryPointInstantiationException (not served): the message of the failure.
package com.ascential.asb.util.invocation;

public class EntryPointInstantiationException extends Exception {

	public EntryPointInstantiationException(String message) {
		super(message);
	}
}
