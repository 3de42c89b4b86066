/*
 * Gets a SourcesService client from the factory, then creates a host and a connection through it
 * and lists what the service holds. It then deletes both and lists again, printing each answer.
 * The connection is built on the first connector the service reports, so the listing of
 * connections uses that connector's parent host, which need not be DBHOST.
 */
package com.ibm.is.common.sources.example;

import com.ascential.asb.services.sources.standin.ModelDataGraph;
import com.ibm.is.common.model.sources.ConnectionObject;
import com.ibm.is.common.model.sources.ConnectionParameterObject;
import com.ibm.is.common.model.sources.HostObject;
import com.ibm.is.common.model.sources.SourcesFactory;
import com.ibm.is.common.pojo.sources.ConnectorInfo;
import com.ibm.is.common.pojo.sources.LiveDataBrowseInfo;
import com.ibm.is.common.sources.SourcesService;
import com.ibm.is.common.sources.SourcesServiceFactory;
import com.ibm.is.common.sources.util.LiveDataMultiPartName;

/**
 * Gets a SourcesService client from the SourcesServiceFactory and creates, lists and deletes a host and a
 * connection through it, printing what the service answers. The services tier is found through JNDI
 * (java.naming.factory.initial).
 */
public class SourcesServiceExample {

	public static void main(String[] args) throws Exception {
		// Prints the class of the implementation the factory picked.
		SourcesService service = new SourcesServiceFactory().getImplementation();
		System.out.println("client: " + service.getClass().getName());

		HostObject host = SourcesFactory.eINSTANCE.createHostObject();
		host.setName("DBHOST");
		host.setLocation("Lab 2");
		System.out.println("createHost DBHOST: " + service.createHost(new ModelDataGraph(host)));

		// Takes the first connector; an empty array stops the example here with an
		// ArrayIndexOutOfBoundsException.
		ConnectorInfo connector = service.getConnectorInfos()[0];
		System.out.println("connector: " + connector.getName() + " on " + connector.getParentHostName());
		ConnectionObject connection = SourcesFactory.eINSTANCE.createConnectionObject();
		connection.setName("SAMPLE_CONNECTION");
		connection.setConnectorRid(connector.getRid());
		// Each pair is a name and a value, and becomes one ConnectionParameterObject on the
		// connection.
		String[][] parameters = { { "Database", "SAMPLE" }, { "Username", "db2admin" }, { "Password", "db2admin" } };
		for (int i = 0; i < parameters.length; i++) {
			ConnectionParameterObject parameter = SourcesFactory.eINSTANCE.createConnectionParameterObject();
			parameter.setName(parameters[i][0]);
			parameter.setValue(parameters[i][1]);
			connection.getConnectionParameters().add(parameter);
		}
		System.out.println("createConnection SAMPLE_CONNECTION: " + service.createConnection(new ModelDataGraph(connection)));

		// Every filter argument is null, and the result is printed under the title hosts.
		print("hosts", service.getLiveDataBrowseInfo(null, null, null, null, false, false));
		// The connector's parent host name is passed as the multi-part name, to list what lies
		// under that host.
		print("connections on " + connector.getParentHostName(), service.getLiveDataBrowseInfo(null, null, new LiveDataMultiPartName(connector.getParentHostName()), null, false, false));

		System.out.println("deleteConnection SAMPLE_CONNECTION: " + service.deleteConnection("SAMPLE_CONNECTION"));
		System.out.println("deleteHost DBHOST: " + service.deleteHost("DBHOST"));
		// Lists again after the deletes, so the output shows whether DBHOST is gone.
		print("hosts", service.getLiveDataBrowseInfo(null, null, null, null, false, false));
	}

	/**
	 * Prints the title and each multi-part name, separated by spaces, on one line; an empty array
	 * prints only the title.
	 */
	private static void print(String title, LiveDataBrowseInfo[] infos) {
		System.out.print(title + ":");
		for (int i = 0; i < infos.length; i++) {
			System.out.print(" " + infos[i].getMultiPartName());
		}
		System.out.println();
	}
}
