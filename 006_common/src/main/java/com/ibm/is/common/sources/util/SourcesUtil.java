package com.ibm.is.common.sources.util;

import ASCLModel.Connector;
import ASCLModel.DataConnection;
import ASCLModel.Database;
import ASCLModel.HostSystem;

import com.ascential.acs.logging.LoggingServiceLogHelper;
import com.ascential.asb.cas.client.ConnectorAccessorClient;
import com.ascential.asb.cas.client.ConnectorAccessorClientFactory;
import com.ascential.asb.cas.shared.ConnectionParameter;
import com.ascential.asb.cas.shared.ConnectorServiceException;
import com.ascential.xmeta.client.repository.core.ISandboxClient;
import com.ascential.xmeta.exception.ServiceException;
import com.ascential.xmeta.exception.data.DataAccessException;
import com.ascential.xmeta.exception.usage.InvalidUsageException;
import com.ibm.investigate.common.XMetaHelper;
import com.ibm.is.common.model.sources.ConnectionObject;
import com.ibm.is.common.model.sources.ConnectionParameterObject;
import com.ibm.is.common.model.sources.DatabaseObject;
import com.ibm.is.common.model.sources.HostObject;
import com.ibm.is.common.model.sources.SourcesFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A collection of utility methods at is.common.sources level.
 *
 *  Because of restrictions across different service providers like
 *  XMeta, the methods in this class operate on XMeta high-level client
 *  classes. We do not want these interfaces to 'leak' into our model
 *  classes, though.
 * 
 * Therefore, this class will implement methods providing the functionality
 * to operate on both worlds, and will offer the possibility to copy properties
 * from one world to another, and back. 
 *
 */
public class SourcesUtil
{
    //
    // private constructor
    //
    private SourcesUtil() {}
    
    /**
     * Copies all properties from an XMeta database to a database model object.
     * 
     * @param fromXMetaDatabase the source XMeta database
     * @param toDatabaseObject the database model object
     * @return true if both objects are not null, false else
     */
    public static boolean copyDatabaseProperties(Database fromXMetaDatabase,
                                                       DatabaseObject toDatabaseObject)
    {
        if ((fromXMetaDatabase == null) 
            || (toDatabaseObject == null)) {
            return false;
        }
        
        toDatabaseObject.setRid(fromXMetaDatabase.get_xmeta_repos_object_id());
        toDatabaseObject.setName(fromXMetaDatabase.getName());
        toDatabaseObject.setShortDescription(fromXMetaDatabase.getShortDescription());
        toDatabaseObject.setLongDescription(fromXMetaDatabase.getLongDescription());
        
        return true;
    }
    
    /**
     * Copies all properties from a database model object to an XMeta database.
     * 
     * @param fromDatabaseObject the database model object
     * @param toXMetaDatabase the destination XMeta database
     * @return true if both objects are not null, false else
     */
    public static boolean copyDatabaseProperties(DatabaseObject fromDatabaseObject,
                                                       Database toXMetaDatabase)
    {
        if ((fromDatabaseObject == null) 
            || (toXMetaDatabase == null)) {
            return false;
        }
        
        toXMetaDatabase.setName(fromDatabaseObject.getName());
        toXMetaDatabase.setShortDescription(fromDatabaseObject.getShortDescription());
        toXMetaDatabase.setLongDescription(fromDatabaseObject.getLongDescription());
        
        return true;
    }

    /**
     * Copies all properties from an XMeta host to a host model object.
     * 
     * @param fromXMetaHost the source XMeta host
     * @param toHostObject the host model object
     * @return true if both objects are not null, false else
     */
    public static boolean copyHostProperties(HostSystem fromXMetaHost,
                                                   HostObject toHostObject)
    {
        if ((fromXMetaHost == null) 
            || (toHostObject == null)) {
            return false;
        }
        
        toHostObject.setRid(fromXMetaHost.get_xmeta_repos_object_id());
        toHostObject.setName(fromXMetaHost.getName());
        toHostObject.setLocation(fromXMetaHost.getLocation());
        toHostObject.setShortDescription(fromXMetaHost.getShortDescription());
        toHostObject.setLongDescription(fromXMetaHost.getLongDescription());
        
        return true;
    }

    /**
     * Copies all properties from a host model object to an XMeta host.
     * 
     * @param fromHostObject the host model object
     * @param toXMetaHost the destination XMeta host
     * @return true if both objects are not null, false else
     */
    public static boolean copyHostProperties(HostObject fromHostObject,
                                             HostSystem toXMetaHost)
    {
        if ((fromHostObject == null) 
            || (toXMetaHost == null)) {
            return false;
        }
        
        toXMetaHost.setName(fromHostObject.getName());
        toXMetaHost.setLocation(fromHostObject.getLocation());
        toXMetaHost.setShortDescription(fromHostObject.getShortDescription());
        toXMetaHost.setLongDescription(fromHostObject.getLongDescription());
        
        return true;
    }

    /**
     * Copies all properties from an XMeta connection to a connection model object.
     * 
     * @param fromXMetaConnection the source XMeta connection
     * @param toConnectionObject the connection model object
     * @return true if both objects are not null, false else
     */
    public static boolean copyConnectionProperties(DataConnection fromXMetaConnection, 
                                                   ConnectionObject toConnectionObject)
        throws ConnectorServiceException
    {
        //
        // check and assure the preconditions
        //
        if ((fromXMetaConnection == null) 
            || (toConnectionObject == null)) {
            return false;
        }
        //
        // now simply copy properties
        //
        toConnectionObject.setRid(fromXMetaConnection.get_xmeta_repos_object_id());
        toConnectionObject.setName(fromXMetaConnection.getName());
        toConnectionObject.setShortDescription(fromXMetaConnection.getShortDescription());
        toConnectionObject.setLongDescription(fromXMetaConnection.getLongDescription());
        //
        // copy relationship to connector
        //
        Connector connector = fromXMetaConnection.getUsedBy_Connector();
        String connectorRid = connector.get_xmeta_repos_object_id();
        toConnectionObject.setConnectorRid(connectorRid);
        //
        // copy all connection parameters
        //
        ConnectorAccessorClient ca = ConnectorAccessorClientFactory.createConnectorAccessorClient();
        List parameterList = ca.getDataConnectionParameters(fromXMetaConnection);
        Iterator i = parameterList.iterator();

        while (i.hasNext()) {
            ConnectionParameter param = (ConnectionParameter)i.next();
            ConnectionParameterObject emfParam = 
                SourcesFactory.eINSTANCE.createConnectionParameterObject();
            emfParam.setName(param.getName());
            emfParam.setValue(param.getValue());
            emfParam.setType(param.getType());
            emfParam.setRequired(true);
            toConnectionObject.getConnectionParameters().add(emfParam);
        }
                
        return true;
    }

    /**
     * Copies all properties from a connection model object back to an
     * XMeta connection.
     * 
     * @param fromConnectionObject the connection model object
     * @param sandboxClient the sandbox client in whose context the copy process must be done
     * @return true if the connection was persisted, false else
     */
    public static boolean copyConnectionProperties(ConnectionObject fromConnectionObject, 
                                                         ISandboxClient sandboxClient)
        throws ConnectorServiceException, ServiceException, DataAccessException, InvalidUsageException
    {
        LoggingServiceLogHelper logHelper = new LoggingServiceLogHelper("MappingService");
        
        //
        // 1. preconditions
        //
        if ((fromConnectionObject == null) 
            || (sandboxClient== null)) {
            return false;
        }

        //
        // 2. fetch the connector and find the owning host for this connection
        //
        String connectorRid = fromConnectionObject.getConnectorRid();
        Connector connector = (Connector)
            XMetaHelper.getAsclObjectByRid(connectorRid, "Connector", sandboxClient, logHelper);
        if (connector == null) {
            return false;
        }
        HostSystem host = connector.getHostedBy_HostSystem();
        if (host == null) {
            return false;
        }
        //
        // 3. Convert the list of connection model parameters to a list of CAS connection parameters
        //
        List connParams = fromConnectionObject.getConnectionParameters();
        List casConnParams = new ArrayList();
        for (Iterator iter = connParams.iterator(); iter.hasNext(); ) {
            ConnectionParameterObject param = (ConnectionParameterObject)iter.next();
            //Resist the temptation to create a constructor with only 3 args - this is a BAD API
            //No defaults, TYPE ALWAYS IS REQUIRED
            casConnParams.add(new ConnectionParameter(param.getName(), param.getType_(), param.getValue()));
        }
                
        //
        // 4. Retrieve the corresponding connection object from repository and update it
        //
        ConnectorAccessorClient ca = ConnectorAccessorClientFactory.createConnectorAccessorClient();
        DataConnection asclConnection = (DataConnection)ca.retrieveObject(fromConnectionObject.getRid(), false); 
        //now set all of the pertinent values - have a look at the connector and host relations (taken from connector)
        //if they are different, set them to the new values
        if (!(asclConnection.getUsedBy_Connector().get_xmeta_repos_object_id().equals(connector.get_xmeta_repos_object_id()))) {
            asclConnection.setUsedBy_Connector(connector);
        }
        if (!(asclConnection.getHostedBy_HostSystem().get_xmeta_repos_object_id().equals(host.get_xmeta_repos_object_id()))) {
            asclConnection.setHostedBy_HostSystem(host);
        }
        // set all of the properties to match the incoming object
        ca.setDataConnectionParameters(asclConnection, casConnParams);        
        asclConnection.setName(fromConnectionObject.getName());
        asclConnection.setShortDescription(fromConnectionObject.getShortDescription());
        asclConnection.setLongDescription(fromConnectionObject.getLongDescription());
        String rid = ca.persist(asclConnection, true);
        return (rid != null);
    }

}
