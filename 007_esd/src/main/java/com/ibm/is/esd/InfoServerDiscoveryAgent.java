package com.ibm.is.esd;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.is.bpel.ui.util.GetMetaData;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;

/**
 * The discovery agent of Information Server services, which WID's Enterprise Service Discovery framework finds
 * through plugin.xml. It connects to the Information Server named by its connection properties, hands out the
 * InfoServerSearchTree of its projects, applications and services, makes the InfoServerImportResult of the
 * selected services and hands out the InfoServerWorkspaceWriter that writes it into a module.
 */
public class InfoServerDiscoveryAgent implements IDiscoveryAgent {

	public static final String PG_CONNECTION_PROPERTYGROUP = "InfoServerDiscoveryAgent.ConnectionPropertyGroup"; //$NON-NLS-1$

	public static final String PG_HOST_PROP = "InfoServerDiscoveryAgent.Host"; //$NON-NLS-1$

	public static final String PG_BOOTSTRAP_PORT_PROP = "InfoServerDiscoveryAgent.BootstrapPort"; //$NON-NLS-1$

	public static final String PG_HTTP_PORT_PROP = "InfoServerDiscoveryAgent.HttpPort"; //$NON-NLS-1$

	public static final String PG_USER_PROP = "InfoServerDiscoveryAgent.User"; //$NON-NLS-1$

	public static final String PG_PASSWORD_PROP = "InfoServerDiscoveryAgent.Password"; //$NON-NLS-1$

	public static final String MSG_METADATA_LOOKUP_FAILED = "InfoServerDiscoveryAgent.MetaDataLookupFailed"; //$NON-NLS-1$

	public static final String MSG_RETRIEVE_WSDL_INFO_FAILED = "InfoServerDiscoveryAgent.RetrieveWSDLInfoFailed"; //$NON-NLS-1$

	// the metadata of the Information Server the search tree was made for
	private InfoServerMetaData fMetaData;

	/**
	 * The properties of the connection: host, bootstrap (JNDI) port, HTTP port, user and password.
	 */
	public IPropertyGroup createConnectionProperties() throws ImportException {
		try {
			BasePropertyGroup group = PropertyGroupUtil.createBasePropertyGroup(PG_CONNECTION_PROPERTYGROUP);
			String[] names = { PG_HOST_PROP, PG_BOOTSTRAP_PORT_PROP, PG_HTTP_PORT_PROP, PG_USER_PROP, PG_PASSWORD_PROP };
			for (int i = 0; i < names.length; i++)
				PropertyGroupUtil.createSingleValuedProperty(names[i], String.class, group).setRequired(true);
			return group;
		} catch (CoreException e) {
			EsdPlugin.getDefault().logException(e);
			String message = InfoServerESDMessageUtil.getString("InfoServerDiscoveryAgent.CouldNotCreatePropertyGroup"); //$NON-NLS-1$
			throw new ImportException(message, e);
		}
	}

	/**
	 * Retrieves the metadata of the Information Server and returns the search tree over it.
	 */
	public ISearchTree getSearchTree(IPropertyGroup connectionProperties, IImportEnvironment env)
			throws ImportException {
		GetMetaData getMetaData = new GetMetaData(value(connectionProperties, PG_HOST_PROP),
				value(connectionProperties, PG_USER_PROP), value(connectionProperties, PG_PASSWORD_PROP),
				Integer.parseInt(value(connectionProperties, PG_BOOTSTRAP_PORT_PROP)),
				Integer.parseInt(value(connectionProperties, PG_HTTP_PORT_PROP)));
		try {
			getMetaData.run(env.getProgressMonitor());
		} catch (InvocationTargetException e) {
			EsdPlugin.getDefault().logException(e.getCause());
			throw new ImportException(InfoServerESDMessageUtil.getString(MSG_METADATA_LOOKUP_FAILED), e.getCause());
		} catch (InterruptedException e) {
			throw new ImportException(InfoServerESDMessageUtil.getString(MSG_METADATA_LOOKUP_FAILED), e);
		}
		fMetaData = getMetaData.getInfoServerMetaData();
		return new InfoServerSearchTree(fMetaData);
	}

	private static String value(IPropertyGroup group, String name) {
		return (String) PropertyGroupUtil.getSimpleValue(group, name);
	}

	/**
	 * Makes the import data of each selected service from its WSDL.
	 */
	public IImportResult performImport(IResultNodeSelection selection, IImportEnvironment env)
			throws ImportException {
		InfoServerImportResult result = new InfoServerImportResult();
		IResultNode[] nodes = selection.getSelection();
		for (int i = 0; i < nodes.length; i++) {
			InfoServerService service = (InfoServerService) nodes[i].getData();
			String serviceName = service.getServiceInfo().getName();
			ISMetaDataLookup.AdditionalWSDLInfo info;
			try {
				info = ISMetaDataLookup.extractAdditionalWSDLInfo(service, fMetaData.getServer(),
						Integer.parseInt(fMetaData.getServicePort()), env.getProgressMonitor());
			} catch (IOException e) {
				EsdPlugin.getDefault().logException(e);
				throw new ImportException(InfoServerESDMessageUtil.getString(MSG_RETRIEVE_WSDL_INFO_FAILED, serviceName), e);
			}
			ServiceImportData data = new ServiceImportData();
			data.setHostName(fMetaData.getServer());
			data.setHttpPortAsString(fMetaData.getServicePort());
			data.setApplicationName(((InfoServerApplication) service.getParent()).getApplicationInfo().getName());
			data.setServiceName(serviceName);
			data.setImportName(serviceName);
			data.setNamespace(info.getNamespace());
			data.setWsdlPort(info.getPort());
			data.setUrl(service.getServiceInfo().getWsdlLocation());
			// the endpoint is the SOAP address of the service's port
			Service wsdlService = info.getWsdlDefinition().getService(
					new QName(info.getWsdlDefinition().getTargetNamespace(), serviceName));
			Port port = wsdlService.getPort(info.getPort());
			for (Object element : port.getExtensibilityElements())
				if (element instanceof SOAPAddress)
					data.setEndpoint(((SOAPAddress) element).getLocationURI());
			result.add(data);
		}
		return result;
	}

	public IWorkspaceResourceWriter getWorkspaceResourceWriter() {
		return new InfoServerWorkspaceWriter();
	}
}
