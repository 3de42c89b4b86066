// Stand-in for the ASB invocation framework's DoesNotImplementEntryPointException (not served): the message of the failure.
package com.ascential.asb.util.invocation;

public class DoesNotImplementEntryPointException extends Exception {

	public DoesNotImplementEntryPointException(String message) {
		super(message);
	}
}
