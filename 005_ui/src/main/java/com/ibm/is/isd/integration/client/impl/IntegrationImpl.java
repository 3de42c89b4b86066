package com.ibm.is.isd.integration.client.impl;

import com.ibm.is.isd.integration.client.Integration;

/**
 * The client of the Information Services Director integration service at a host and port.
 */
public class IntegrationImpl implements Integration {

  private final String fHost;
  private final int fPort;

  public IntegrationImpl(String host, int port) {
    fHost = host;
    fPort = port;
  }

  public String getHost() {
    return fHost;
  }

  public int getPort() {
    return fPort;
  }
}
