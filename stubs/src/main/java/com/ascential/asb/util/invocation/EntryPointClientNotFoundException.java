// Stand-in for the ASB invocation framework's EntryPointClientNotFoundException (not served): the message of the failure.
package com.ascential.asb.util.invocation;

public class EntryPointClientNotFoundException extends Exception {

	public EntryPointClientNotFoundException(String message) {
		super(message);
	}
}
