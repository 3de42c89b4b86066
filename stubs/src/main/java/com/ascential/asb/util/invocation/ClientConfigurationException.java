// Stand-in for the ASB invocation framework's ClientConfigurationException (not served): the message of the failure.
package com.ascential.asb.util.invocation;

public class ClientConfigurationException extends Exception {

	public ClientConfigurationException(String message) {
		super(message);
	}
}
