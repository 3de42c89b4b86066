// Stand-in for Information Analyzer's ConnectorException (not served): a failure reaching a data source through a connector.
package com.ibm.investigate.common.exception;

public class ConnectorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectorException(String message) {
		super(message);
	}
}
