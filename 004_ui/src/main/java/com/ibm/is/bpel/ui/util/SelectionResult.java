package com.ibm.is.bpel.ui.util;

import com.ascential.rti.metadata.ApplicationInfo;
import com.ascential.rti.metadata.ServiceInfo;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;

import javax.wsdl.Definition;

/**
 * A data object which contains all the information which the wizard needs to display the wizard pages.
 * 
 */
public class SelectionResult {

	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	private ServiceInfo fService;
	private InfoServerOperation fOperation;
	private String serviceURI;
	private String fUser;
	private String fPassword;
	private String namespace;
	private String fWsdlPort;
	private String fJndiPort;
	private String server;
	private ApplicationInfo fApplication;
	private Definition wsdlDefinition;

	/**
	 * @return the operation
	 */
	public InfoServerOperation getOperation() {
		return fOperation;
	}

	/**
	 * @param operation
	 *            the operation to set
	 */
	public void setOperation(InfoServerOperation operation) {
		this.fOperation = operation;
	}

	/**
	 * @return the service
	 */
	public ServiceInfo getService() {
		return fService;
	}

	/**
	 * @param service
	 *            the service to set
	 */
	public void setService(ServiceInfo service) {
		this.fService = service;
	}

	/**
	 * @return the namespace
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * @param namespace
	 *            the namespace to set
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * @return the servicePort
	 */
	public String getServicePort() {
		return fWsdlPort;
	}

	/**
	 * @param pServicePort
	 *            the servicePort to set
	 */
	public void setServicePort(String pServicePort) {
		this.fWsdlPort = pServicePort;
	}

	/**
	 * @return the serviceURI
	 */
	public String getServiceURI() {
		return serviceURI;
	}

	/**
	 * @param serviceURI
	 *            the serviceURI to set
	 */
	public void setServiceURI(String serviceURI) {
		this.serviceURI = serviceURI;
	}

	/**
	 * @return the server
	 */
	public String getServer() {
		return server;
	}

	/**
	 * @param server
	 *            the server to set
	 */
	public void setServer(String server) {
		this.server = server;
	}

	/**
	 * @param application
	 *            the application to set
	 */
	public void setApplication(ApplicationInfo application) {
		this.fApplication = application;
	}

	/**
	 * @return the application
	 */
	public ApplicationInfo getApplication() {
		return fApplication;
	}

	/**
	 * @return the jndiPort
	 */
	public String getBootStrapPort() {
		return fJndiPort;
	}

	/**
	 * @param jndiPort
	 *            the jndiPort to set
	 */
	public void setBootStrapPort(String jndiPort) {
		this.fJndiPort = jndiPort;
	}

	/**
	 * @return the wsdlDefinition
	 */
	public Definition getWsdlDefinition() {
		return wsdlDefinition;
	}

	/**
	 * @param wsdlDefinition
	 *            the wsdlDefinition to set
	 */
	public void setWsdlDefinition(Definition wsdlDefinition) {
		this.wsdlDefinition = wsdlDefinition;
	}

	/**
	 * @return the fPassword
	 */
	public String getPassword() {
		return fPassword;
	}

	/**
	 * @param pw
	 *            the fPassword to set
	 */
	public void setPassword(String pw) {
		fPassword = pw;
	}

	/**
	 * @return the fUser
	 */
	public String getUser() {
		return fUser;
	}

	/**
	 * @param user
	 *            the fUser to set
	 */
	public void setUser(String user) {
		fUser = user;
	}

}
