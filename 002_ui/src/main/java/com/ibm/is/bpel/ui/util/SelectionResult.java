/*
 * Plain mutable holder for what was chosen when selecting a service operation: the service, its
 * application and operation, the server, namespace, port and service URI, the WSDL definition and
 * the user credentials. Every field starts null and has one getter and one setter, which store and
 * return references exactly as given, with no checks or links between fields.
 */
package com.ibm.is.bpel.ui.util;

import com.ascential.rti.metadata.ApplicationInfo;
import com.ascential.rti.metadata.ServiceInfo;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;

import javax.wsdl.Definition;

public class SelectionResult {
	
	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n\n".intern();

	private ServiceInfo fService;
	private InfoServerOperation fOperation;
	/**
	 * User and password are kept as plain Strings alongside the other selection data.
	 */
	private String fUser;
	private String fPassword;
	private String namespace;
	/**
	 * Backs getServicePort and setServicePort.
	 */
	private String fWsdlPort;
	private String serviceURI;
	private String server;
	private ApplicationInfo fApplication;
	private Definition wsdlDefinition;
	
	public SelectionResult() {
		
	}

	public InfoServerOperation getOperation() {
		return fOperation;
	}

	public void setOperation(InfoServerOperation operation) {
		this.fOperation = operation;
	}

	public ServiceInfo getService() {
		return fService;
	}

	public void setService(ServiceInfo service) {
		this.fService = service;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	public String getServicePort() {
		return fWsdlPort;
	}

	public void setServicePort(String wsdlPort) {
		this.fWsdlPort = wsdlPort;
	}

	public String getServiceURI() {
		return serviceURI;
	}

	public void setServiceURI(String serviceURI) {
		this.serviceURI = serviceURI;
	}

	public String getServer() {
		return this.server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setApplication(ApplicationInfo application) {
		fApplication = application;
	}
	
	public ApplicationInfo getApplication() {
		return fApplication;
	}

	public Definition getWsdlDefinition() {
		return wsdlDefinition;
	}

	public void setWsdlDefinition(Definition wsdlDefinition) {
		this.wsdlDefinition = wsdlDefinition;
	}

	public String getPassword() {
		return fPassword;
	}

	public void setPassword(String password) {
		this.fPassword = password;
	}

	public String getUser() {
		return fUser;
	}

	public void setUser(String user) {
		this.fUser = user;
	}
}
