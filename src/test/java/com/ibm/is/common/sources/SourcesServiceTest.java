/*
 * Exercises the sources service client through the JNDI context factory named in a system
 * property. Setup resolves the service once and keeps the connector info found by name in db2.
 * Every test then calls the shared service to create, read, update and delete hosts, databases and
 * connections, to test connections, to browse live data by dotted names and to import metadata.
 * Objects made by one test stay in the shared service, so each test uses names of its own, such as
 * CRUDHOST, BROWSECONN or IMPORTHOST.
 */
package com.ibm.is.common.sources;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ascential.asb.services.sources.standin.ModelDataGraph;
import com.ascential.asb.util.invocation.EntryPointInstantiationException;
import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.model.sources.ConnectionObject;
import com.ibm.is.common.model.sources.ConnectionParameterObject;
import com.ibm.is.common.model.sources.DatabaseObject;
import com.ibm.is.common.model.sources.HostObject;
import com.ibm.is.common.model.sources.SourcesFactory;
import com.ibm.is.common.pojo.sources.ConnectionTestResult;
import com.ibm.is.common.pojo.sources.ConnectorInfo;
import com.ibm.is.common.pojo.sources.ImportResult;
import com.ibm.is.common.pojo.sources.ImportResultStack;
import com.ibm.is.common.pojo.sources.LiveDataBrowseInfo;
import com.ibm.is.common.sources.ejb.EJBSourcesService;
import com.ibm.is.common.sources.util.LiveDataMultiPartName;

import commonj.sdo.DataGraph;

import java.rmi.RemoteException;
import java.util.Arrays;

import javax.naming.Context;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client that SourcesServiceFactory hands out, against the stand-in services tier. */
class SourcesServiceTest {

	/**
	 * Shared by all tests and created once in connect.
	 */
	private static SourcesService service;

	/**
	 * Its rid becomes the connector of every connection the tests build.
	 */
	private static ConnectorInfo db2;

	@BeforeAll
	static void connect() throws Exception {
		// Must be set before getImplementation, which looks the service up through JNDI;
		// disconnect clears it again.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "com.ascential.asb.services.sources.standin.SourcesContextFactory");
		service = new SourcesServiceFactory().getImplementation();
		// get() fails the whole class setup if no connector of that name is listed.
		db2 = Arrays.stream(service.getConnectorInfos()).filter(c -> c.getName().equals("DB2Connector")).findFirst().get();
	}

	@AfterAll
	static void disconnect() {
		System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
	}

	private static DataGraph host(String name) {
		HostObject host = SourcesFactory.eINSTANCE.createHostObject();
		host.setName(name);
		// Wraps the host as the root of a data graph, the form in which the service takes and
		// returns objects.
		return new ModelDataGraph(host);
	}

	private static ConnectionObject connection(String name, String... parameters) {
		ConnectionObject connection = SourcesFactory.eINSTANCE.createConnectionObject();
		connection.setName(name);
		connection.setConnectorRid(db2.getRid());
		// Parameters come as name and value pairs; an odd count would index past the array at
		// parameters[i + 1].
		for (int i = 0; i < parameters.length; i += 2) {
			ConnectionParameterObject parameter = SourcesFactory.eINSTANCE.createConnectionParameterObject();
			parameter.setName(parameters[i]);
			parameter.setValue(parameters[i + 1]);
			connection.getConnectionParameters().add(parameter);
		}
		return connection;
	}

	private static String[] names(LiveDataBrowseInfo[] infos) {
		// Keeps the order in which the service returned the entries.
		return Arrays.stream(infos).map(LiveDataBrowseInfo::getName).toArray(String[]::new);
	}

	@Test
	void getClientBindsTheEJBThroughTheConfiguration() {
		assertTrue(service instanceof EJBSourcesService);
		assertEquals("ENGINEHOST", db2.getParentHostName());
		// The connector belongs to the engine host and has three parameter infos.
		assertEquals(3, db2.getParameterInfos().size());
	}

	@Test
	void getClientFailsWithoutTheNamingService() throws Exception {
		SourcesServiceFactory factory = new SourcesServiceFactory();
		// The factory is created first; only getImplementation fails once the property is gone.
		System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
		try {
			assertThrows(EntryPointInstantiationException.class, factory::getImplementation);
		} finally {
			// Restored so that the later tests see the setting that setup left.
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "com.ascential.asb.services.sources.standin.SourcesContextFactory");
		}
	}

	@Test
	void createReadUpdateAndDeleteHostDatabaseAndConnection() throws Exception {
		String hostRid = service.createHost(host("CRUDHOST"));
		assertFalse(service.isHostNameUnique("CRUDHOST"));
		// A second host with a name already taken is refused with a RemoteException.
		assertThrows(RemoteException.class, () -> service.createHost(host("CRUDHOST")));

		// getHost returns a data graph whose root is the stored host; its rid equals the one
		// createHost returned.
		HostObject read = (HostObject) ((ModelDataGraph) service.getHost("CRUDHOST")).getERootObject();
		assertEquals(hostRid, read.getRid());
		read.setLocation("Lab 1");
		assertTrue(service.updateHost(new ModelDataGraph(read)));
		assertEquals("Lab 1", ((HostObject) ((ModelDataGraph) service.getHost("CRUDHOST")).getERootObject()).getLocation());

		DatabaseObject database = SourcesFactory.eINSTANCE.createDatabaseObject();
		database.setName("CRUDDB");
		String databaseRid = service.createDatabase(new ModelDataGraph(database), "CRUDHOST");
		// Datastore names are unique per host: CRUDDB is taken on CRUDHOST but still free on
		// ENGINEHOST.
		assertFalse(service.isDatastoreNameUnique("CRUDHOST", "CRUDDB"));
		assertTrue(service.isDatastoreNameUnique("ENGINEHOST", "CRUDDB"));
		assertEquals(hostRid, service.getHostRidfromDSRid(databaseRid));
		// Called with false for a database rid here and with true for a connection rid below.
		assertEquals("CRUDDB", service.getAclObjectNameByRid(databaseRid, false));

		String connectionRid = service.createConnection(new ModelDataGraph(connection("CRUDCONN", "Database", "SAMPLE")));
		assertFalse(service.isConnectionNameUnique("CRUDCONN"));
		assertEquals("CRUDCONN", service.getAclObjectNameByRid(connectionRid, true));
		ConnectionObject kept = (ConnectionObject) ((ModelDataGraph) service.getConnection("CRUDCONN")).getERootObject();
		assertEquals("SAMPLE", ((ConnectionParameterObject) kept.getConnectionParameters().get(0)).getValue());
		// Only the existing connection gets an entry; NOCONN adds none.
		assertEquals(1, service.getConnectionsMap(Arrays.asList("CRUDCONN", "NOCONN")).size());

		assertTrue(service.deleteConnection("CRUDCONN"));
		assertTrue(service.isConnectionNameUnique("CRUDCONN"));
		assertTrue(service.deleteHost("CRUDHOST"));
		// Deleting the host also removes its database.
		assertNull(service.getDatabase("CRUDDB"));
		// Deleting or updating a host that is gone returns false instead of throwing.
		assertFalse(service.deleteHost("CRUDHOST"));
		assertFalse(service.updateHost(new ModelDataGraph(read)));
	}

	@Test
	void createConnectionNeedsAKnownConnector() {
		ConnectionObject connection = connection("NOCONNECTOR");
		connection.setConnectorRid("unknown");
		// An unknown connector rid makes creation fail with a ConnectorException.
		assertThrows(ConnectorException.class, () -> service.createConnection(new ModelDataGraph(connection)));
	}

	@Test
	void testConnectionReportsTheTargetOrTheErrors() throws Exception {
		ConnectionTestResult result = service.testConnection(new ModelDataGraph(connection("T", "Database", "SAMPLE", "Username", "db2admin", "Password", "db2admin")));
		// A successful test has no error list at all, not an empty one.
		assertNull(result.getErrorList());
		assertEquals("SAMPLE", result.getTargetDBInfo().getName());
		assertEquals("DB2 UDB", result.getTargetDBInfo().getDBMS());

		result = service.testConnection(new ModelDataGraph(connection("T", "Database", "SAMPLE", "Username", "db2admin", "Password", "wrong")));
		assertEquals(Arrays.asList("Login to SAMPLE failed for the user db2admin"), result.getErrorList().getMessages());
		result = service.testConnection(new ModelDataGraph(connection("T", "Database", "SAMPLE")));
		// Without user name and password, the result carries two messages.
		assertEquals(2, result.getErrorList().getMessageCount());
	}

	@Test
	void browseLiveDataAndImportMetadata() throws Exception {
		// The connection must exist for its name to appear as a level under the host.
		service.createConnection(new ModelDataGraph(connection("BROWSECONN", "Database", "SAMPLE", "Username", "db2admin", "Password", "db2admin")));
		// The name has the form host.connection.database; each browse call lists the children of
		// the name it is given, one level deeper each time.
		LiveDataMultiPartName database = new LiveDataMultiPartName("ENGINEHOST.BROWSECONN.SAMPLE");
		assertTrue(Arrays.asList(names(service.getLiveDataBrowseInfo("database", null, new LiveDataMultiPartName("ENGINEHOST"), null, false, false))).contains("BROWSECONN"));
		assertArrayEquals(new String[] { "SAMPLE" }, names(service.getLiveDataBrowseInfo("database", null, new LiveDataMultiPartName("ENGINEHOST.BROWSECONN"), null, false, false)));
		assertArrayEquals(new String[] { "DB2ADMIN" }, names(service.getLiveDataBrowseInfo("database", null, database, null, false, false)));
		// The last flag adds system schemas, so SYSIBM appears only when it is true.
		assertArrayEquals(new String[] { "DB2ADMIN", "SYSIBM" }, names(service.getLiveDataBrowseInfo("database", null, database, null, false, true)));
		LiveDataBrowseInfo[] columns = service.getLiveDataBrowseInfo("database", null, new LiveDataMultiPartName("ENGINEHOST.BROWSECONN.SAMPLE.DB2ADMIN.EMPLOYEE"), null, false, false);
		assertArrayEquals(new String[] { "EMPNO", "LASTNAME" }, names(columns));
		// At table depth the entries are columns, and each carries its data type.
		assertEquals("CHAR", columns[0].getDataType());
		// When the user info is given explicitly, a wrong password throws a ConnectorException.
		assertThrows(ConnectorException.class, () -> service.getLiveDataBrowseInfoWithUserInfo("database", null, database, null, false, false, "db2admin", "wrong", true));

		DatabaseObject target = SourcesFactory.eINSTANCE.createDatabaseObject();
		target.setName("IMPORTDB");
		// One real column and one entry for a table that does not exist; the results come back in
		// the same order.
		LiveDataBrowseInfo[] infos = { columns[0],
				new LiveDataBrowseInfo(null, "NOTABLE", LiveDataBrowseInfo.TYPE_TABLE, new LiveDataMultiPartName("ENGINEHOST.BROWSECONN.SAMPLE.DB2ADMIN.NOTABLE"), null, null) };
		ImportResultStack results = service.importMetadata(infos, "database", host("IMPORTHOST"), new ModelDataGraph(target));
		assertEquals(ImportResult.IMPORT_SUCCESSFUL, ((ImportResult) results.get(0)).getImportStatus());
		assertEquals(ImportResult.IMPORT_FAILED, ((ImportResult) results.get(1)).getImportStatus());
		// One failed import makes the whole stack report failed.
		assertTrue(results.failed());
		// Imports into the database created above, addressed by name; the same column keeps the
		// rid of the first import.
		ImportResultStack again = service.importMetadata(new LiveDataBrowseInfo[] { columns[0] }, "database", "IMPORTDB", "");
		assertFalse(again.failed());
		assertEquals(((ImportResult) results.get(0)).getRid(), ((ImportResult) again.get(0)).getRid());
		assertNotNull(service.getDatabase("IMPORTDB"));
		assertEquals(Arrays.asList("RETAIL", "FINANCE"), service.getTDDatabases("TDSERVER", "u", "p"));
		// An unknown server name throws rather than giving an empty list.
		assertThrows(ConnectorException.class, () -> service.getODBCDataSourceList("NOSERVER", "u", "p"));
	}
}
