/*
 * A mutable holder that carries the user's selection out of the browsing dialog. It stores the
 * chosen operation, service and application details, the endpoint URI, namespace, WSDL port and
 * server, the credentials, and a parsed javax.wsdl Definition. Every field starts as null and is
 * filled only by its setter. No setter validates its argument or touches any other field.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.isd.integration.client.ApplicationDetails;
import com.ibm.is.isd.integration.client.ServiceDetails;

import javax.wsdl.Definition;

public class SelectionResult {

	/**
     * Copyright
     */
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor 2006, 2008 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();
	
	/**
	 * Each field holds only the reference passed to its setter, so changes to a mutable object
	 * after it is set remain visible here.
	 */
	private InfoServerOperation fOperation;
	private ServiceDetails fService;
	private String serviceURI;
	private String fUser;
	private String fPassword;
	private String namespace;
	/**
	 * Exposed as getServicePort and setServicePort, not under the field's own name.
	 */
	private String fWsdlPort;
	private String server;
	private ApplicationDetails fApplication;
	private Definition wsdlDefinition;

	public InfoServerOperation getOperation() {
		return fOperation;
	}

	public void setOperation(InfoServerOperation operation) {
		this.fOperation = operation;
	}

	public ServiceDetails getService() {
		return fService;
	}

	public void setService(ServiceDetails service) {
		fService = service;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	/**
	 * Returns whatever setServicePort last stored, or null if it was never called.
	 */
	public String getServicePort ()
	{
		return fWsdlPort;
	}
	
	public void setServicePort (String wsdlPort)
	{
		fWsdlPort = wsdlPort;
	}

	public String getServiceURI() {
		return serviceURI;
	}

	public void setServiceURI(String serviceURI) {
		this.serviceURI = serviceURI;
	}

	public String getServer() {
		return server;
	}
	
	public void setServer (String server)
	{
		this.server = server;
	}

	public void setApplication (ApplicationDetails applicationDetails)
	{
		this.fApplication = applicationDetails;
	}

	public ApplicationDetails getApplication ()
	{
		return fApplication;
	}

	public Definition getWsdlDefinition() {
		return wsdlDefinition;
	}

	public void setWsdlDefinition(Definition wsdlDefinition) {
		this.wsdlDefinition = wsdlDefinition;
	}

	/**
	 * @return Returns the fPassword.
	 */
	public String getPassword() {
		// Returned exactly as it was last set, or null if setPassword was never called.
		return fPassword;
	}

	/**
	 * @param password The fPassword to set.
	 */
	public void setPassword(String password) {
		fPassword = password;
	}

	/**
	 * @return Returns the fUser.
	 */
	public String getUser() {
		// Returned exactly as it was last set, or null if setUser was never called.
		return fUser;
	}

	/**
	 * @param user The fUser to set.
	 */
	public void setUser(String user) {
		fUser = user;
	}
}
