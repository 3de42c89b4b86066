// Stand-in for the connector access service's ConnectorServiceException (not served).
package com.ascential.asb.cas.shared;

public class ConnectorServiceException extends Exception {

	public ConnectorServiceException(String message) {
		super(message);
	}
}
