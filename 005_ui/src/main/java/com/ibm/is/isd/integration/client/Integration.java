package com.ibm.is.isd.integration.client;

/**
 * The integration service of the Information Services Director on a services tier host,
 * as the 2008 metadata lookup (ISMetaDataLookup.createIntegrationService) hands it out.
 */
public interface Integration {

  /** @return the host of the services tier */
  String getHost();

  /** @return the port of the services tier */
  int getPort();
}
