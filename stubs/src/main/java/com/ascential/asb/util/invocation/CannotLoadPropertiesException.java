// Stand-in for the ASB invocation framework's CannotLoadPropertiesException (not served): the message of the failure.
package com.ascential.asb.util.invocation;

public class CannotLoadPropertiesException extends Exception {

	public CannotLoadPropertiesException(String message) {
		super(message);
	}
}
