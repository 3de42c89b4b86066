// Stand-in for the Information Server services tier's SourcesService session bean (the services tier can't be had
// here): answers the client from the repository of its server (SourcesServiceHomeImpl): the hosts, databases and
// connections it was given as data graphs, the connectors and the live data that the server's settings name.
package com.ascential.asb.services.sources.standin;

import ASCLModel.DataSchema;

import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.model.sources.ConnectionObject;
import com.ibm.is.common.model.sources.ConnectionParameterObject;
import com.ibm.is.common.model.sources.SourcesPackage;
import com.ibm.is.common.pojo.sources.ConnectionParameterInfo;
import com.ibm.is.common.pojo.sources.ConnectionTestResult;
import com.ibm.is.common.pojo.sources.ConnectorInfo;
import com.ibm.is.common.pojo.sources.ImportResult;
import com.ibm.is.common.pojo.sources.ImportResultStack;
import com.ibm.is.common.pojo.sources.LiveDataBrowseInfo;
import com.ibm.is.common.pojo.sources.SourcesErrorList;
import com.ibm.is.common.pojo.sources.TargetDBInfo;
import com.ibm.is.common.sources.server.SourcesServiceRemote;
import com.ibm.is.common.sources.util.DataSchemaDisplayDVO;
import com.ibm.is.common.sources.util.DataStoreTypeUtils;
import com.ibm.is.common.sources.util.DatabaseTypeUtils;
import com.ibm.is.common.sources.util.LiveDataMultiPartName;

import commonj.sdo.DataGraph;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SourcesServiceBean implements SourcesServiceRemote {

	private static final String[] CATALOG_TYPES = { LiveDataBrowseInfo.TYPE_SCHEMA, LiveDataBrowseInfo.TYPE_TABLE, LiveDataBrowseInfo.TYPE_COLUMN };

	private final SourcesServiceHomeImpl fHome;

	SourcesServiceBean(SourcesServiceHomeImpl home) {
		fHome = home;
	}

	// --- the repository's objects, read reflectively by their features

	static String feature(EObject object, String name) {
		return (String) object.eGet(object.eClass().getEStructuralFeature(name));
	}

	static EObject find(Map store, String name) {
		for (Iterator i = store.values().iterator(); i.hasNext();) {
			EObject object = (EObject) i.next();
			if (Objects.equals(feature(object, "name"), name)) {
				return object;
			}
		}
		return null;
	}

	private EObject findDatabase(String hostName, String name) {
		EObject host = find(fHome.fHosts, hostName);
		for (Iterator i = fHome.fDatabases.values().iterator(); (host != null) && i.hasNext();) {
			EObject database = (EObject) i.next();
			if (Objects.equals(feature(database, "name"), name) && feature(host, "rid").equals(fHome.fDatabaseHosts.get(feature(database, "rid")))) {
				return database;
			}
		}
		return null;
	}

	private static EObject root(DataGraph dg, EClass type) throws RemoteException {
		EObject root = (dg instanceof ModelDataGraph) ? ((ModelDataGraph) dg).getERootObject() : null;
		if ((root == null) || (root.eClass() != type)) {
			throw new RemoteException("A data graph with a " + type.getName() + " root is expected");
		}
		return root;
	}

	private static DataGraph graph(Object object) {
		return (object == null) ? null : new ModelDataGraph(EcoreUtil.copy((EObject) object));
	}

	// Keeps a copy of the given object under a new rid.
	private static String add(Map store, EObject given) throws RemoteException {
		String name = feature(given, "name");
		if ((name == null) || (name.trim().length() == 0)) {
			throw new RemoteException("A " + given.eClass().getName() + " needs a name");
		}
		EObject kept = EcoreUtil.copy(given);
		String rid = SourcesServiceHomeImpl.newRid();
		kept.eSet(kept.eClass().getEStructuralFeature("rid"), rid);
		store.put(rid, kept);
		return rid;
	}

	// Replaces the object held under the given one's rid, unless another object holds its name.
	private static boolean replace(Map store, EObject given, EObject sameName) {
		String rid = feature(given, "rid");
		if (!store.containsKey(rid) || ((sameName != null) && !feature(sameName, "rid").equals(rid))) {
			return false;
		}
		store.put(rid, EcoreUtil.copy(given));
		return true;
	}

	private ConnectorInfo connector(ConnectionObject connection) throws ConnectorException {
		ConnectorInfo connector = (ConnectorInfo) fHome.fConnectors.get(connection.getConnectorRid());
		if (connector == null) {
			throw new ConnectorException("No connector " + connection.getConnectorRid());
		}
		return connector;
	}

	private static Map parameters(ConnectionObject connection) {
		Map values = new HashMap();
		for (Iterator i = connection.getConnectionParameters().iterator(); i.hasNext();) {
			ConnectionParameterObject parameter = (ConnectionParameterObject) i.next();
			values.put(parameter.getName(), parameter.getValue());
		}
		return values;
	}

	// --- hosts, databases and connections

	public DataGraph getHost(String hostName) {
		return graph(find(fHome.fHosts, hostName));
	}

	public DataGraph getDatabase(String databaseName) {
		return graph(find(fHome.fDatabases, databaseName));
	}

	public DataGraph getConnection(String connectionName) {
		return graph(find(fHome.fConnections, connectionName));
	}

	public Map getConnectionsMap(List connectionNames) {
		Map connections = new LinkedHashMap();
		for (Iterator i = connectionNames.iterator(); i.hasNext();) {
			String name = (String) i.next();
			if (find(fHome.fConnections, name) != null) {
				connections.put(name, getConnection(name));
			}
		}
		return connections;
	}

	public boolean updateHost(DataGraph dg) throws RemoteException {
		EObject host = root(dg, SourcesPackage.eINSTANCE.getHostObject());
		return replace(fHome.fHosts, host, find(fHome.fHosts, feature(host, "name")));
	}

	public boolean updateDatabase(DataGraph dg) throws RemoteException {
		EObject database = root(dg, SourcesPackage.eINSTANCE.getDatabaseObject());
		EObject host = (EObject) fHome.fHosts.get(fHome.fDatabaseHosts.get(feature(database, "rid")));
		return (host != null) && replace(fHome.fDatabases, database, findDatabase(feature(host, "name"), feature(database, "name")));
	}

	public boolean updateConnection(DataGraph dg) throws RemoteException, ConnectorException {
		ConnectionObject connection = (ConnectionObject) root(dg, SourcesPackage.eINSTANCE.getConnectionObject());
		connector(connection);
		return replace(fHome.fConnections, connection, find(fHome.fConnections, connection.getName()));
	}

	public String createHost(DataGraph dg) throws RemoteException {
		EObject host = root(dg, SourcesPackage.eINSTANCE.getHostObject());
		if (!isHostNameUnique(feature(host, "name"))) {
			throw new RemoteException("A host named " + feature(host, "name") + " exists");
		}
		return add(fHome.fHosts, host);
	}

	public String createDatabase(DataGraph dg, String hostName) throws RemoteException {
		EObject database = root(dg, SourcesPackage.eINSTANCE.getDatabaseObject());
		EObject host = find(fHome.fHosts, hostName);
		if (host == null) {
			throw new RemoteException("No host " + hostName);
		}
		if (!isDatastoreNameUnique(hostName, feature(database, "name"))) {
			throw new RemoteException("The host " + hostName + " has a database named " + feature(database, "name"));
		}
		String rid = add(fHome.fDatabases, database);
		fHome.fDatabaseHosts.put(rid, feature(host, "rid"));
		return rid;
	}

	public String createConnection(DataGraph dg) throws RemoteException, ConnectorException {
		ConnectionObject connection = (ConnectionObject) root(dg, SourcesPackage.eINSTANCE.getConnectionObject());
		connector(connection);
		if (!isConnectionNameUnique(connection.getName())) {
			throw new RemoteException("A connection named " + connection.getName() + " exists");
		}
		return add(fHome.fConnections, connection);
	}

	public boolean deleteHost(String hostName) {
		EObject host = find(fHome.fHosts, hostName);
		if (host == null) {
			return false;
		}
		String rid = feature(host, "rid");
		fHome.fHosts.remove(rid);
		for (Iterator i = fHome.fDatabaseHosts.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			if (rid.equals(entry.getValue())) {
				fHome.fDatabases.remove(entry.getKey());
				i.remove();
			}
		}
		return true;
	}

	public boolean deleteDatabase(String databaseName) {
		EObject database = find(fHome.fDatabases, databaseName);
		if (database == null) {
			return false;
		}
		fHome.fDatabases.remove(feature(database, "rid"));
		fHome.fDatabaseHosts.remove(feature(database, "rid"));
		return true;
	}

	public boolean deleteConnection(String connectionName) {
		EObject connection = find(fHome.fConnections, connectionName);
		return (connection != null) && (fHome.fConnections.remove(feature(connection, "rid")) != null);
	}

	public boolean isConnectionNameUnique(String connectionName) {
		return find(fHome.fConnections, connectionName) == null;
	}

	public boolean isHostNameUnique(String hostName) {
		return find(fHome.fHosts, hostName) == null;
	}

	public boolean isDatastoreNameUnique(String hostName, String datastoreName) {
		return findDatabase(hostName, datastoreName) == null;
	}

	public String getHostRidfromDSRid(String dsRid) {
		return (String) fHome.fDatabaseHosts.get(dsRid);
	}

	public String getAccess_DSRid(String dsRid) {
		return fHome.fDatabases.containsKey(dsRid) ? dsRid : null;
	}

	public String getAclObjectNameByRid(String rid, boolean hostconn) {
		Object object = hostconn ? (fHome.fHosts.containsKey(rid) ? fHome.fHosts.get(rid) : fHome.fConnections.get(rid)) : fHome.fDatabases.get(rid);
		return (object == null) ? null : feature((EObject) object, "name");
	}

	// --- connectors and the data sources behind them

	public ConnectorInfo[] getConnectorInfos() {
		return (ConnectorInfo[]) fHome.fConnectors.values().toArray(new ConnectorInfo[0]);
	}

	// Null when the user may read the data source, else why not.
	private String login(String database, String username, String password) {
		if ((database == null) || (fHome.fSettings.getProperty("livedata." + database) == null)) {
			return "The data source " + database + " is not reachable";
		}
		List users = fHome.list("livedata." + database + ".users");
		if (!users.isEmpty() && !users.contains(username + ":" + password)) {
			return "Login to " + database + " failed for the user " + username;
		}
		return null;
	}

	public ConnectionTestResult testConnection(DataGraph dg) throws RemoteException, ConnectorException {
		ConnectionObject connection = (ConnectionObject) root(dg, SourcesPackage.eINSTANCE.getConnectionObject());
		ConnectorInfo connector = connector(connection);
		Map values = parameters(connection);
		SourcesErrorList errors = new SourcesErrorList();
		for (Iterator i = connector.getParameterInfos().iterator(); i.hasNext();) {
			ConnectionParameterInfo info = (ConnectionParameterInfo) i.next();
			String value = (String) values.get(info.getName());
			if (info.isRequired() && ((value == null) || (value.length() == 0))) {
				errors.addMessage("The parameter " + info.getName() + " is required");
			}
		}
		String database = (String) values.get("Database");
		String failure = (errors.getMessageCount() > 0) ? null : login(database, (String) values.get("Username"), (String) values.get("Password"));
		if (failure != null) {
			errors.addMessage(failure);
		}
		if (errors.getMessageCount() > 0) {
			return new ConnectionTestResult(errors);
		}
		String settings = "connector." + connector.getName();
		return new ConnectionTestResult(new TargetDBInfo(database, connector.getConnectorType(), null, fHome.fSettings.getProperty(settings + ".vendor"),
				fHome.fSettings.getProperty(settings + ".version"), DataStoreTypeUtils.getDataStoreType(connector.getConnectorType())));
	}

	// The live data of a database below the given path (schema, table): each entry's path and its data type.
	private List catalog(String database, String[] path) {
		List entries = new ArrayList();
		for (String entry : fHome.list("livedata." + database)) {
			String[] column = entry.split(":");
			String[] parts = column[0].split("\\.");
			boolean below = true;
			for (int i = 0; i < path.length; i++) {
				below = below && parts[i].equals(path[i]);
			}
			if (below) {
				entries.add(new String[] { parts[0], parts[1], parts[2], column[1] });
			}
		}
		return entries;
	}

	public LiveDataBrowseInfo[] getLiveDataBrowseInfo(String datastoreType, String hostName, LiveDataMultiPartName mpName, String browseType, boolean url, boolean system) throws ConnectorException {
		return browse(hostName, mpName, system, null, null, false);
	}

	public LiveDataBrowseInfo[] getLiveDataBrowseInfoWithUserInfo(String datastoreType, String hostName, LiveDataMultiPartName mpName, String browseType, boolean url, boolean system, String username, String password, boolean testmode) throws ConnectorException {
		return browse(hostName, mpName, system, username, password, testmode);
	}

	// The children of the named object: the hosts at the root, a host's connections (by their connector's host),
	// a connection's database, then the live schemas, tables and columns of that database.
	private LiveDataBrowseInfo[] browse(String hostName, LiveDataMultiPartName name, boolean system, String username, String password, boolean testmode) throws ConnectorException {
		if ((name == null) && (hostName != null)) {
			name = new LiveDataMultiPartName(hostName, null, null, null, null, null);
		}
		List children = new ArrayList();
		if (name == null) {
			for (Iterator i = fHome.fHosts.values().iterator(); i.hasNext();) {
				EObject host = (EObject) i.next();
				children.add(new LiveDataBrowseInfo(feature(host, "rid"), feature(host, "name"), LiveDataBrowseInfo.TYPE_HOST, new LiveDataMultiPartName(feature(host, "name")), null, null));
			}
			return (LiveDataBrowseInfo[]) children.toArray(new LiveDataBrowseInfo[0]);
		}
		if (find(fHome.fHosts, name.getHostPart()) == null) {
			throw new ConnectorException("No host " + name.getHostPart());
		}
		if (name.getDepth() == 1) {
			for (Iterator i = fHome.fConnections.values().iterator(); i.hasNext();) {
				ConnectionObject connection = (ConnectionObject) i.next();
				if (connector(connection).getParentHostName().equals(name.getHostPart())) {
					children.add(new LiveDataBrowseInfo(connection.getRid(), connection.getName(), LiveDataBrowseInfo.TYPE_CONNECTION,
							new LiveDataMultiPartName(name + "." + connection.getName()), connection.getRid(), null));
				}
			}
			return (LiveDataBrowseInfo[]) children.toArray(new LiveDataBrowseInfo[0]);
		}
		ConnectionObject connection = (ConnectionObject) find(fHome.fConnections, name.getConnectionPart());
		if (connection == null) {
			throw new ConnectorException("No connection " + name.getConnectionPart());
		}
		Map values = parameters(connection);
		String database = (String) values.get("Database");
		String failure = (username != null) ? login(database, username, password) : login(database, (String) values.get("Username"), (String) values.get("Password"));
		if (failure != null) {
			throw new ConnectorException(failure);
		}
		if (testmode) {
			return new LiveDataBrowseInfo[0];
		}
		if (name.getDepth() == 2) {
			children.add(new LiveDataBrowseInfo(null, database, LiveDataBrowseInfo.TYPE_DATABASE, new LiveDataMultiPartName(name + "." + database), connection.getRid(), null));
		} else if (!database.equals(name.getDatabasePart())) {
			throw new ConnectorException("The connection " + connection.getName() + " reaches no database " + name.getDatabasePart());
		} else {
			int level = name.getDepth() - 3;
			String[] path = level == 0 ? new String[0] : (level == 1 ? new String[] { name.getSchemaPart() } : new String[] { name.getSchemaPart(), name.getTablePart() });
			Set names = new LinkedHashSet();
			Map dataTypes = new HashMap();
			for (Iterator i = catalog(database, path).iterator(); i.hasNext();) {
				String[] entry = (String[]) i.next();
				names.add(entry[level]);
				dataTypes.put(entry[level], level == 2 ? entry[3] : null);
			}
			if ((level == 0) && !system) {
				names = shownSchemas(names, connector(connection).getConnectorType());
			}
			for (Iterator i = names.iterator(); i.hasNext();) {
				String child = (String) i.next();
				children.add(new LiveDataBrowseInfo(null, child, CATALOG_TYPES[level], new LiveDataMultiPartName(name + "." + child), connection.getRid(), (String) dataTypes.get(child)));
			}
		}
		return (LiveDataBrowseInfo[]) children.toArray(new LiveDataBrowseInfo[0]);
	}

	// The schemas shown when system schemas are left out, as DatabaseTypeUtils has it for the DBMS.
	private static Set shownSchemas(Set names, String dbms) {
		List schemas = new ArrayList();
		for (Iterator i = names.iterator(); i.hasNext();) {
			DataSchema schema = new DataSchema();
			schema.setName((String) i.next());
			schemas.add(schema);
		}
		Set shown = new LinkedHashSet();
		List displayed = DatabaseTypeUtils.getSchemasToDisplay(schemas, DatabaseTypeUtils.getDBSourceType(dbms).getValue());
		for (Iterator i = displayed.iterator(); i.hasNext();) {
			shown.add(((DataSchemaDisplayDVO) i.next()).getDisplayName());
		}
		return shown;
	}

	// --- metadata import

	public ImportResultStack importMetadata(LiveDataBrowseInfo[] infos, String datastoreType, String databaseName, String path) throws ConnectorException {
		EObject database = find(fHome.fDatabases, databaseName);
		if (database == null) {
			throw new ConnectorException("No database " + databaseName);
		}
		return importInto(infos, database);
	}

	public ImportResultStack importMetadata(LiveDataBrowseInfo[] infos, String datastoreType, String asHost, DataGraph asDatabase) throws RemoteException, ConnectorException {
		String databaseName = feature(root(asDatabase, SourcesPackage.eINSTANCE.getDatabaseObject()), "name");
		if (findDatabase(asHost, databaseName) == null) {
			createDatabase(asDatabase, asHost);
		}
		return importInto(infos, findDatabase(asHost, databaseName));
	}

	public ImportResultStack importMetadata(LiveDataBrowseInfo[] infos, String datastoreType, DataGraph asHost, DataGraph asDatabase) throws RemoteException, ConnectorException {
		String hostName = feature(root(asHost, SourcesPackage.eINSTANCE.getHostObject()), "name");
		if (find(fHome.fHosts, hostName) == null) {
			createHost(asHost);
		}
		return importMetadata(infos, datastoreType, hostName, asDatabase);
	}

	// Imports the live schemas, tables and columns named into the database; an object imported again keeps its rid.
	private ImportResultStack importInto(LiveDataBrowseInfo[] infos, EObject database) {
		ImportResultStack results = new ImportResultStack();
		for (int i = 0; i < infos.length; i++) {
			LiveDataMultiPartName name = infos[i].getMultiPartName();
			String[] path = (name == null) ? null : new String[] { name.getSchemaPart(), name.getTablePart(), name.getColumnPart() };
			int depth = (name == null) ? -1 : name.getDepth();
			if ((depth < 4) || catalog(name.getDatabasePart(), Arrays.copyOf(path, depth - 3)).isEmpty()) {
				results.push(new ImportResult(infos[i].getName(), infos[i].getType(), ImportResult.IMPORT_FAILED, "No live schema, table or column " + name));
				continue;
			}
			String key = feature(database, "rid") + "/" + name;
			if (!fHome.fImported.containsKey(key)) {
				fHome.fImported.put(key, SourcesServiceHomeImpl.newRid());
			}
			results.push(new ImportResult(infos[i].getName(), infos[i].getType(), ImportResult.IMPORT_SUCCESSFUL,
					"Imported " + name + " into " + feature(database, "name"), (String) fHome.fImported.get(key)));
		}
		return results;
	}

	// --- ODBC and Teradata servers

	private List serverList(String server, String key) throws ConnectorException {
		if (fHome.fSettings.getProperty(key) == null) {
			throw new ConnectorException("The server " + server + " is not reachable");
		}
		return fHome.list(key);
	}

	public List getODBCDataSourceList(String serverName, String username, String password) throws ConnectorException {
		return serverList(serverName, "odbc." + serverName);
	}

	public List getTDDefaultServer(String serverName, String username, String password) throws ConnectorException {
		return serverList(serverName, "teradata." + serverName + ".defaultServer");
	}

	public List getTDDatabases(String serverName, String username, String password) throws ConnectorException {
		return serverList(serverName, "teradata." + serverName + ".databases");
	}

	public List getTDClientCharacterSets(String serverName, String username, String password) throws ConnectorException {
		return serverList(serverName, "teradata." + serverName + ".charsets");
	}

	public List getTDAMPs(String serverName, String username, String password) throws ConnectorException {
		return serverList(serverName, "teradata." + serverName + ".amps");
	}

	// --- the EJB object

	public EJBHome getEJBHome() {
		return fHome;
	}

	/**
	 * Throws here. The EJB object of a real container returns a Handle that can later reach the
	 * same session object again.
	 */
	public Handle getHandle() throws RemoteException {
		throw new RemoteException("The stand-in server hands out no handles");
	}

	public Object getPrimaryKey() throws RemoteException {
		throw new RemoteException("Session objects have no primary key");
	}

	public boolean isIdentical(EJBObject other) {
		return other == this;
	}

	/**
	 * Does nothing in this stub, so the object stays usable. Under the EJB specification, remove
	 * ends the session object, and later calls on it fail.
	 */
	public void remove() {
	}
}
