/*
 * Copies host and connection properties between repository objects, persisted through a connector
 * accessor client, and the EMF sources model in both directions. Each test persists the repository
 * side first, copies it into a new EMF object and checks the copied ids and values. It then
 * changes the EMF object, copies it back and checks the boolean that each copy returns.
 */
package com.ibm.is.common.sources.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ASCLModel.Connector;
import ASCLModel.DataConnection;
import ASCLModel.HostSystem;

import com.ascential.asb.cas.client.ConnectorAccessorClient;
import com.ascential.asb.cas.client.ConnectorAccessorClientFactory;
import com.ascential.asb.cas.shared.ConnectionParameter;
import com.ascential.xmeta.client.repository.core.ISandboxClient;
import com.ibm.is.common.model.sources.ConnectionObject;
import com.ibm.is.common.model.sources.ConnectionParameterObject;
import com.ibm.is.common.model.sources.HostObject;
import com.ibm.is.common.model.sources.SourcesFactory;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** SourcesUtil copies between the XMeta objects and the EMF model, both ways. */
class SourcesUtilTest {

	/**
	 * An instance field, so each test gets its own client from the factory.
	 */
	private final ConnectorAccessorClient cas = ConnectorAccessorClientFactory.createConnectorAccessorClient();

	@Test
	void copiesHostPropertiesBothWays() throws Exception {
		HostSystem xmetaHost = new HostSystem();
		xmetaHost.setName("H");
		xmetaHost.setLocation("Lab");
		cas.persist(xmetaHost, true);
		HostObject host = SourcesFactory.eINSTANCE.createHostObject();
		assertTrue(SourcesUtil.copyHostProperties(xmetaHost, host));
		// The EMF rid comes from the repository object id.
		assertEquals(xmetaHost.get_xmeta_repos_object_id(), host.getRid());
		assertEquals("Lab", host.getLocation());

		host.setLongDescription("long");
		HostSystem copy = new HostSystem();
		assertTrue(SourcesUtil.copyHostProperties(host, copy));
		assertEquals("long", copy.getLongDescription());
		// A null target gives false rather than an exception.
		assertFalse(SourcesUtil.copyHostProperties(host, (HostSystem) null));
	}

	@Test
	void copiesConnectionPropertiesBothWays() throws Exception {
		HostSystem engine = new HostSystem();
		cas.persist(engine, true);
		Connector connector = new Connector();
		connector.setHostedBy_HostSystem(engine);
		// The connector is hosted by the engine and persisted before the connection that uses it.
		cas.persist(connector, true);
		DataConnection xmetaConnection = new DataConnection();
		xmetaConnection.setName("C");
		xmetaConnection.setUsedBy_Connector(connector);
		xmetaConnection.setHostedBy_HostSystem(engine);
		// Parameters are set through the client, not on the DataConnection itself, and are read
		// back the same way below.
		cas.setDataConnectionParameters(xmetaConnection, Arrays.asList(new ConnectionParameter("Database", 0, "SAMPLE")));
		cas.persist(xmetaConnection, true);

		ConnectionObject connection = SourcesFactory.eINSTANCE.createConnectionObject();
		assertTrue(SourcesUtil.copyConnectionProperties(xmetaConnection, connection));
		assertEquals(connector.get_xmeta_repos_object_id(), connection.getConnectorRid());
		ConnectionParameterObject parameter = (ConnectionParameterObject) connection.getConnectionParameters().get(0);
		assertEquals("SAMPLE", parameter.getValue());

		// No methods are overridden; the copy back still reaches the persisted connection, as the
		// asserts on xmetaConnection show.
		ISandboxClient sandbox = new ISandboxClient() {
		};
		connection.setName("C2");
		parameter.setValue("SALES");
		assertTrue(SourcesUtil.copyConnectionProperties(connection, sandbox));
		assertEquals("C2", xmetaConnection.getName());
		assertEquals("SALES", ((ConnectionParameter) cas.getDataConnectionParameters(xmetaConnection).get(0)).getValue());

		// A connector rid with no repository object makes the copy return false.
		connection.setConnectorRid("unknown");
		assertFalse(SourcesUtil.copyConnectionProperties(connection, sandbox));
		assertFalse(SourcesUtil.copyConnectionProperties(connection, (ISandboxClient) null));
	}
}
