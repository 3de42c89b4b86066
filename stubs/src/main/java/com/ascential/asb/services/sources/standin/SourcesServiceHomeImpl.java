// Stand-in for the Information Server services tier's SourcesService EJB deployment (the services tier can't be had
// here): the home, bound under the service's JNDI names, creates SourcesServiceBean objects over the one repository
// that this server keeps: the hosts, databases and connections it is given, and the connectors and live data that
// its settings (sources-server.properties) name.
package com.ascential.asb.services.sources.standin;

import com.ibm.is.common.model.sources.HostObject;
import com.ibm.is.common.model.sources.SourcesFactory;
import com.ibm.is.common.pojo.sources.ConnectionParameterInfo;
import com.ibm.is.common.pojo.sources.ConnectorInfo;
import com.ibm.is.common.sources.server.SourcesServiceHome;
import com.ibm.is.common.sources.server.SourcesServiceRemote;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.naming.NamingException;

public class SourcesServiceHomeImpl implements SourcesServiceHome {

	private static final String[] JNDI_NAMES = { "ibm/wsis/isf/ejb/SourcesService", SourcesServiceHome.JNDI_NAME };

	private static SourcesServiceHomeImpl fDeployed;

	final Properties fSettings = new Properties();

	// rid -> HostObject, DatabaseObject, ConnectionObject; database rid -> host rid; imported name -> rid
	final Map fHosts = new LinkedHashMap();

	final Map fDatabases = new LinkedHashMap();

	final Map fDatabaseHosts = new LinkedHashMap();

	final Map fConnections = new LinkedHashMap();

	final Map fImported = new LinkedHashMap();

	// connector rid -> ConnectorInfo
	final Map fConnectors = new LinkedHashMap();

	private SourcesServiceHomeImpl() throws IOException {
		try (InputStream in = getClass().getResourceAsStream("sources-server.properties")) {
			fSettings.load(in);
		}
		for (String name : list("connectors")) {
			String hostName = fSettings.getProperty("connector." + name + ".host");
			HostObject host = (HostObject) SourcesServiceBean.find(fHosts, hostName);
			if (host == null) {
				host = SourcesFactory.eINSTANCE.createHostObject();
				host.setName(hostName);
				host.setRid(newRid());
				fHosts.put(host.getRid(), host);
			}
			List parameters = new ArrayList();
			for (String parameter : list("connector." + name + ".parameters")) {
				String[] p = parameter.split(":");
				parameters.add(new ConnectionParameterInfo(p[0], Integer.parseInt(p[1]), Boolean.parseBoolean(p[2])));
			}
			String rid = newRid();
			fConnectors.put(rid, new ConnectorInfo(rid, name, fSettings.getProperty("connector." + name + ".type"), host.getRid(), hostName, parameters));
		}
	}

	// The deployment bound under the name, started at its first lookup.
	static synchronized Object lookup(String jndiName) throws NamingException {
		for (int i = 0; i < JNDI_NAMES.length; i++) {
			if (JNDI_NAMES[i].equals(jndiName)) {
				if (fDeployed == null) {
					try {
						fDeployed = new SourcesServiceHomeImpl();
					} catch (IOException e) {
						NamingException failure = new NamingException("Cannot read the server's settings");
						failure.setRootCause(e);
						throw failure;
					}
				}
				return fDeployed;
			}
		}
		return null;
	}

	static String newRid() {
		return UUID.randomUUID().toString();
	}

	// The comma-separated values of a setting, none when it is not set.
	List<String> list(String key) {
		String value = fSettings.getProperty(key);
		List<String> values = new ArrayList<String>();
		if (value != null) {
			for (String v : value.split(",")) {
				values.add(v.trim());
			}
		}
		return values;
	}

	public SourcesServiceRemote create() {
		return new SourcesServiceBean(this);
	}

	public EJBMetaData getEJBMetaData() throws RemoteException {
		throw new RemoteException("The stand-in server keeps no EJB metadata");
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		throw new RemoteException("The stand-in server hands out no home handles");
	}

	public void remove(Handle handle) throws RemoveException {
		throw new RemoveException("Session objects are not removed by handle");
	}

	public void remove(Object primaryKey) throws RemoveException {
		throw new RemoveException("Session objects have no primary key");
	}
}
