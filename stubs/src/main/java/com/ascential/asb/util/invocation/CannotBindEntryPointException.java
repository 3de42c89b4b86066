// Stand-in for the ASB invocation framework's CannotBindEntryPointException (not served): the message of the failure.
package com.ascential.asb.util.invocation;

public class CannotBindEntryPointException extends Exception {

	public CannotBindEntryPointException(String message) {
		super(message);
	}
}
