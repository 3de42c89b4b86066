// Stand-in for the connector access service's client factory (not served).
package com.ascential.asb.cas.client;

public class ConnectorAccessorClientFactory {

	public static ConnectorAccessorClient createConnectorAccessorClient() {
		return new ConnectorAccessorClient();
	}
}
