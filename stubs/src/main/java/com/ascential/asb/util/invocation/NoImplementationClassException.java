// Stand-in for the ASB invocation framework's NoImplementationClassException (not served): the message of the failure.
package com.ascential.asb.util.invocation;

public class NoImplementationClassException extends Exception {

	public NoImplementationClassException(String message) {
		super(message);
	}
}
