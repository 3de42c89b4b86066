package com.ibm.is.common.sources;

import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.pojo.sources.ConnectionTestResult;
import com.ibm.is.common.pojo.sources.ConnectorInfo;
import com.ibm.is.common.pojo.sources.ImportResultStack;
import com.ibm.is.common.pojo.sources.LiveDataBrowseInfo;
import com.ibm.is.common.sources.util.LiveDataMultiPartName;

import commonj.sdo.DataGraph;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface SourcesService extends Remote {

    public DataGraph getHost(String hostName) throws RemoteException;

    public DataGraph getDatabase(String databaseName) throws RemoteException;

    public DataGraph getConnection(String connectionName) throws RemoteException,
        ConnectorException;

    /**
     * Get all the connections associated with the connectionNames
     * @param connectionNames list of String
     * @throws RemoteException
     */
    public Map getConnectionsMap(List connectionNames) throws RemoteException;

    public boolean updateHost(DataGraph dg) throws RemoteException;

    public boolean updateDatabase(DataGraph dg) throws RemoteException;

    public boolean updateConnection(DataGraph dg) throws RemoteException, ConnectorException;

    public String createHost(DataGraph dg) throws RemoteException;

    public String createDatabase(DataGraph dg, String hostName) throws RemoteException;

    public String createConnection(DataGraph dg) throws RemoteException, ConnectorException;

    public boolean deleteHost(String hostName) throws RemoteException;

    public boolean deleteDatabase(String databseName) throws RemoteException;

    public boolean deleteConnection(String connectionName) throws RemoteException;

    public ConnectorInfo[] getConnectorInfos() throws RemoteException, ConnectorException;

    public ConnectionTestResult testConnection(DataGraph dg) throws RemoteException,
            ConnectorException;

    public LiveDataBrowseInfo[] getLiveDataBrowseInfo(String datastoreType, String hostName, LiveDataMultiPartName mpName, String bowseType, boolean url, boolean system) throws RemoteException, ConnectorException;

    /**
     * Same as getLiveDataBrowseInfo, with the user credentials passed along.
     * 
     * @param username user name for the data source
     * @param password password for the data source
     */
    public LiveDataBrowseInfo[] getLiveDataBrowseInfoWithUserInfo(String datastoreType, String hostName, LiveDataMultiPartName mpName, String bowseType, boolean url, boolean system, String username, String password, boolean testmode) throws RemoteException, ConnectorException;

    /**
     * 
     * @param serverName
     * @param username user name for the server
     * @param password password for the server
     */
    public List getODBCDataSourceList(String serverName, String username, String password) throws RemoteException, ConnectorException;

    /**
     * 
     * @param serverName teradata server.
     * @param username for the Teradata server.
     * @param password for the Teradata server.
     * @throws RemoteException
     * @throws ConnectorException
     */
    public List getTDDefaultServer(String serverName, String username, String password) throws RemoteException, ConnectorException;
    
    /**
     * 
     * @param serverName teradata server
     * @param username for the Teradata server.
     * @param password for the Teradata server.
     * @return databases for the selected teradata server(s)
     * @throws RemoteException
     * @throws ConnectorException
     */    
    public List getTDDatabases(String serverName, String username, String password) throws RemoteException, ConnectorException;
    
    /**
     * 
     * @param serverName teradata server
     * @param username for the Teradata server.
     * @param password for the Teradata server.
     * @return character sets supported by client for the selected teradata server(s)
     * @throws RemoteException
     * @throws ConnectorException
     */    
    public List getTDClientCharacterSets(String serverName, String username, String password) throws RemoteException, ConnectorException;
    
    /**
     * 
     * @param serverName teradata server
     * @param username for the Teradata server.
     * @param password for the Teradata server.
     * @return AMPs names for the selected teradata server(s)
     * @throws RemoteException
     * @throws ConnectorException
     */        
    public List getTDAMPs(String serverName, String username, String password) throws RemoteException, ConnectorException;
    
    public ImportResultStack importMetadata(LiveDataBrowseInfo[] infos, String datastoreType, String databaseName, String path) throws RemoteException, ConnectorException;

    public ImportResultStack importMetadata(LiveDataBrowseInfo[] infos, String datastoreType, String asHost, DataGraph asDatabase) throws RemoteException, ConnectorException;

    public ImportResultStack importMetadata(LiveDataBrowseInfo[] infos, String datastoreType, DataGraph asHost, DataGraph asDatabase) throws RemoteException, ConnectorException;

    public boolean isConnectionNameUnique(String connectionName) throws RemoteException;

    public boolean isHostNameUnique(String hostName) throws RemoteException;

    public boolean isDatastoreNameUnique(String hostName, String datastoreName) throws RemoteException;
    
    public String getHostRidfromDSRid(String dsRid) throws RemoteException;
    
    public String getAccess_DSRid(String dsRid) throws RemoteException;
    
    public String getAclObjectNameByRid(String rid, boolean hostconn) throws RemoteException;

}
