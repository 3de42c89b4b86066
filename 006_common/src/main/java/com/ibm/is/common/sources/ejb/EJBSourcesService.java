/*
 * Client-side proxy for the remote sources service bean. EJBServiceCreator gets the locator and
 * the "SourcesService" entry point, and its inherited _service field holds the target. This class
 * tells it which home interface and JNDI property names to use and how to create the remote object
 * from a home. Every EJBObject and SourcesService method casts _service and forwards the call
 * unchanged, so results, RemoteException and ConnectorException come straight from the remote
 * bean. The local-lookup hooks return null.
 */
package com.ibm.is.common.sources.ejb;

import com.ascential.asb.util.invocation.EntryPointInstantiationException;
import com.ascential.asb.util.invocation.ServiceLocator;
import com.ascential.asb.util.invocation.ejb.EJBServiceCreator;
import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.pojo.sources.ConnectionTestResult;
import com.ibm.is.common.pojo.sources.ConnectorInfo;
import com.ibm.is.common.pojo.sources.ImportResultStack;
import com.ibm.is.common.pojo.sources.LiveDataBrowseInfo;
import com.ibm.is.common.sources.SourcesService;
import com.ibm.is.common.sources.server.SourcesServiceHome;
import com.ibm.is.common.sources.util.LiveDataMultiPartName;

import commonj.sdo.DataGraph;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class EJBSourcesService extends EJBServiceCreator implements SourcesService, EJBObject {

	/**
	 * Caches the SourcesServiceHome Class after the first getRemoteHomeClass call.
	 */
	static Class class$com$ibm$is$common$sources$server$SourcesServiceHome;

	public EJBSourcesService(ServiceLocator serviceLocator) throws EntryPointInstantiationException {
		// This entry point string matches the one in DefaultConfiguration and
		// SourcesServiceFactory.
		super(serviceLocator, "SourcesService");
	}
	
	public EJBHome getEJBHome() throws RemoteException {
		// The EJBObject methods cast _service to EJBObject, so they throw ClassCastException if
		// the bound object is not an EJB remote reference.
		return ((EJBObject) _service).getEJBHome();
	}
	
	public Handle getHandle() throws RemoteException {
		return ((EJBObject) _service).getHandle();
	}
	
	public Object getPrimaryKey() throws RemoteException {
		return ((EJBObject) _service).getPrimaryKey();
	}
	
	public boolean isIdentical(EJBObject other) throws RemoteException {
		return ((EJBObject) _service).isIdentical(other);
	}
	
	/**
	 * Forwards removal to the remote bean. This proxy keeps its _service reference afterwards.
	 */
	public void remove() throws RemoveException, RemoteException {
		((EJBObject) _service).remove();
	}

	protected Class getRemoteHomeClass() {
 		// Resolved through class$ on first use and stored, then reused on every later call.
 		return class$com$ibm$is$common$sources$server$SourcesServiceHome == null ? (class$com$ibm$is$common$sources$server$SourcesServiceHome = class$("com.ibm.is.common.sources.server.SourcesServiceHome")) : class$com$ibm$is$common$sources$server$SourcesServiceHome;
 	}

	protected String getJndiLookupNameProperty() {
		// The property keys join the client name "SourcesServiceApp", the entry point and the
		// binding kind. This key is for the remote JNDI name, and the next one is for the
		// implementation JNDI name.
		return "SourcesServiceApp.SourcesService.binding.ejb.jndiName";	
	}

	protected String getImplJndiLookupNameProperty() {
		return "SourcesServiceApp.SourcesService.binding.ejb.implJndiName";	
	}

	protected String getLocalJndiLookupNameProperty() {
		// Returning null here and in createLocalObject matches the null localJndiNames in
		// DefaultConfiguration.
		return null;
	}

	protected EJBObject createRemoteObject(EJBHome homeInf) throws CreateException, RemoteException {
		// homeInf must be a SourcesServiceHome, or the cast throws ClassCastException before
		// create is reached.
		SourcesServiceHome home = (SourcesServiceHome) homeInf;
		return home.create();
	}

	protected EJBLocalObject createLocalObject(EJBLocalHome homeInf) throws CreateException {
		return null;
	}
	/**
	 * From here on, each SourcesService method casts _service, forwards its arguments unchanged
	 * and returns the remote result as it comes.
	 */
	public DataGraph getHost(String hostName) throws RemoteException {
		return ((SourcesService) _service).getHost(hostName);
	}

	public DataGraph getDatabase(String databaseName) throws RemoteException {
		return ((SourcesService) _service).getDatabase(databaseName);
	}

	/**
	 * The connection methods declare ConnectorException, which passes through from the remote
	 * service alongside RemoteException.
	 */
	public DataGraph getConnection(String connectionName) throws RemoteException,ConnectorException {
		return ((SourcesService) _service).getConnection(connectionName);
	}

	/**
	 * The list goes across unchanged, and the keys and values of the returned Map are whatever the
	 * remote service builds.
	 */
	public Map getConnectionsMap(List connectionNames) throws RemoteException {
		return ((SourcesService) _service).getConnectionsMap(connectionNames);
	}

	public boolean updateHost(DataGraph dg) throws RemoteException {
		return ((SourcesService) _service).updateHost(dg);
	}

	public boolean updateDatabase(DataGraph dg) throws RemoteException {
		return ((SourcesService) _service).updateDatabase(dg);
	}

	public boolean updateConnection(DataGraph dg) throws RemoteException,ConnectorException {
		return ((SourcesService) _service).updateConnection(dg);
	}

	public String createHost(DataGraph dg) throws RemoteException {
		return ((SourcesService) _service).createHost(dg);
	}

	public String createDatabase(DataGraph dg, String hostName) throws RemoteException {
		return ((SourcesService) _service).createDatabase(dg, hostName);
	}

	public String createConnection(DataGraph dg) throws RemoteException,ConnectorException {
		return ((SourcesService) _service).createConnection(dg);
	}

	public boolean deleteHost(String hostName) throws RemoteException {
		return ((SourcesService) _service).deleteHost(hostName);
	}

	public boolean deleteDatabase(String databaseName) throws RemoteException {
		return ((SourcesService) _service).deleteDatabase(databaseName);
	}

	public boolean deleteConnection(String connectionName) throws RemoteException {
		return ((SourcesService) _service).deleteConnection(connectionName);
	}

	public ConnectorInfo[] getConnectorInfos() throws RemoteException,ConnectorException {
		return ((SourcesService) _service).getConnectorInfos();
	}

	public ConnectionTestResult testConnection(DataGraph dg) throws RemoteException,ConnectorException {
		return ((SourcesService) _service).testConnection(dg);
	}

	public LiveDataBrowseInfo[] getLiveDataBrowseInfo(String datastoreType, String hostName,LiveDataMultiPartName mpName, String browseType, boolean url, boolean system)throws RemoteException,ConnectorException {
		return ((SourcesService) _service).getLiveDataBrowseInfo(datastoreType, hostName, mpName,browseType, url, system);
	}

	/**
	 * Same call as getLiveDataBrowseInfo, but it also forwards username, password and testmode to
	 * the remote side.
	 */
	public LiveDataBrowseInfo[] getLiveDataBrowseInfoWithUserInfo(String datastoreType,String hostName, LiveDataMultiPartName mpName, String browseType, boolean url,boolean system, String username, String password, boolean testmode)throws RemoteException,ConnectorException {
		return ((SourcesService) _service).getLiveDataBrowseInfoWithUserInfo(datastoreType, hostName, mpName, browseType, url, system, username, password, testmode);
	}

	/**
	 * This ODBC lookup and the TD list lookups below each pass the server name and credentials
	 * straight through.
	 */
	public List getODBCDataSourceList(String serverName, String username, String password)throws RemoteException,ConnectorException {
		return ((SourcesService) _service).getODBCDataSourceList(serverName, username, password);
	}

	public List getTDDefaultServer(String serverName, String username, String password)throws RemoteException,ConnectorException {
		return ((SourcesService) _service).getTDDefaultServer(serverName, username, password);
	}

	public List getTDDatabases(String serverName, String username, String password)throws RemoteException,ConnectorException {
		return ((SourcesService) _service).getTDDatabases(serverName, username, password);
	}

	public List getTDClientCharacterSets(String serverName, String username, String password)throws RemoteException,ConnectorException {
		return ((SourcesService) _service).getTDClientCharacterSets(serverName, username, password);
	}

	public List getTDAMPs(String serverName, String username, String password) throws RemoteException,ConnectorException {
		return ((SourcesService) _service).getTDAMPs(serverName, username, password);
	}

	/**
	 * The three importMetadata overloads differ only in how the target is given: a database name
	 * and path here, then a host name with the database as a DataGraph, then both host and
	 * database as DataGraphs.
	 */
	public ImportResultStack importMetadata(LiveDataBrowseInfo[] infos, String datastoreType,String databaseName, String path) throws RemoteException, ConnectorException {
		return ((SourcesService) _service).importMetadata(infos, datastoreType, databaseName, path);
	}

	public ImportResultStack importMetadata(LiveDataBrowseInfo[] infos, String datastoreType,String asHost, DataGraph asDatabase) throws RemoteException, ConnectorException {
		return ((SourcesService) _service).importMetadata(infos, datastoreType, asHost, asDatabase);
	}

	public ImportResultStack importMetadata(LiveDataBrowseInfo[] infos, String datastoreType,DataGraph asHost, DataGraph asDatabase) throws RemoteException, ConnectorException {
		return ((SourcesService) _service).importMetadata(infos, datastoreType, asHost, asDatabase);
	}

	/**
	 * The uniqueness checks return the remote service's answer. isDatastoreNameUnique takes the
	 * host name together with the datastore name.
	 */
	public boolean isConnectionNameUnique(String connectionName) throws RemoteException {
		return ((SourcesService) _service).isConnectionNameUnique(connectionName);
	}

	public boolean isHostNameUnique(String hostName) throws RemoteException {
		return ((SourcesService) _service).isHostNameUnique(hostName);
	}

	public boolean isDatastoreNameUnique(String hostName, String datastoreName) throws RemoteException {
		return ((SourcesService) _service).isDatastoreNameUnique(hostName, datastoreName);
	}

	public String getHostRidfromDSRid(String dsRid) throws RemoteException {
		return ((SourcesService) _service).getHostRidfromDSRid(dsRid);
	}

	public String getAccess_DSRid(String dsRid) throws RemoteException {
		return ((SourcesService) _service).getAccess_DSRid(dsRid);
	}

	public String getAclObjectNameByRid(String rid, boolean hostconn) throws RemoteException {
	// Both rid and hostconn are forwarded unchanged.
	return ((SourcesService) _service).getAclObjectNameByRid(rid, hostconn);
}
	/**
	 * Same helper as in SourcesServiceFactory: it resolves a class by name and rethrows
	 * ClassNotFoundException as NoClassDefFoundError.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
