// Stand-in for Information Analyzer's XMetaHelper (not served): reads a repository object of the named
// ASCLModel type by its rid, through the connector access service's store.
package com.ibm.investigate.common;

import com.ascential.acs.logging.LoggingServiceLogHelper;
import com.ascential.asb.cas.client.ConnectorAccessorClientFactory;
import com.ascential.asb.cas.shared.ConnectorServiceException;
import com.ascential.xmeta.client.repository.core.ISandboxClient;
import com.ascential.xmeta.exception.ServiceException;
import com.ascential.xmeta.exception.data.DataAccessException;
import com.ascential.xmeta.exception.usage.InvalidUsageException;

public class XMetaHelper {

	public static Object getAsclObjectByRid(String rid, String className, ISandboxClient sandbox, LoggingServiceLogHelper logHelper) throws ServiceException {
		if ((rid == null) || (sandbox == null)) {
			throw new InvalidUsageException("A rid and a sandbox are required");
		}
		Object object;
		try {
			object = ConnectorAccessorClientFactory.createConnectorAccessorClient().retrieveObject(rid, false);
		} catch (ConnectorServiceException e) {
			logHelper.logDebug(e.getMessage());
			return null;
		}
		if (!object.getClass().getSimpleName().equals(className)) {
			throw new DataAccessException(rid + " is no " + className);
		}
		return object;
	}
}
