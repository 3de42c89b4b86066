// Stand-in for the connector access service client (not served): persists repository objects under their rids
// and keeps the connection parameters of each data connection, in this process.
package com.ascential.asb.cas.client;

import ASCLModel.DataConnection;
import ASCLModel.MainObject;

import com.ascential.asb.cas.shared.ConnectorServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ConnectorAccessorClient {

	private static final Map fObjects = new HashMap();

	private static final Map fParameters = new HashMap();

	ConnectorAccessorClient() {
	}

	public String persist(Object object, boolean commit) throws ConnectorServiceException {
		if (!(object instanceof MainObject)) {
			throw new ConnectorServiceException("Not a repository object: " + object);
		}
		MainObject mainObject = (MainObject) object;
		if (mainObject.get_xmeta_repos_object_id() == null) {
			mainObject.set_xmeta_repos_object_id(UUID.randomUUID().toString());
		}
		synchronized (fObjects) {
			fObjects.put(mainObject.get_xmeta_repos_object_id(), mainObject);
		}
		return mainObject.get_xmeta_repos_object_id();
	}

	public Object retrieveObject(String rid, boolean lock) throws ConnectorServiceException {
		synchronized (fObjects) {
			Object object = fObjects.get(rid);
			if (object == null) {
				throw new ConnectorServiceException("No repository object " + rid);
			}
			return object;
		}
	}

	public List getDataConnectionParameters(DataConnection connection) throws ConnectorServiceException {
		synchronized (fParameters) {
			List parameters = (List) fParameters.get(connection);
			return parameters == null ? new ArrayList() : new ArrayList(parameters);
		}
	}

	public void setDataConnectionParameters(DataConnection connection, List parameters) throws ConnectorServiceException {
		synchronized (fParameters) {
			fParameters.put(connection, new ArrayList(parameters));
		}
	}
}
