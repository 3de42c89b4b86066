/*
 * A mutable holder for one imported service: how it is named (import, service and application
 * names, namespace), where it is reached (host, HTTP port, endpoint, URL, WSDL port), an
 * explicit-annotation flag and attached authentication data. Each field has its own getter and
 * setter, with no checks between them, so callers may fill it in any order.
 */
package com.ibm.is.esd;

public class ServiceImportData {
	
	public static final String COPYRIGHT =
	        "\n\nLicensed Material - Property of Acme\n5724-I66\n" +
	        "\u00a9 Copyright Acme 2007, 2008 - All Rights Reserved.\n" +
	        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
	        "restricted by GSA ADP Schedule Contract with Acme.\n\n".intern(); // $NON-NLS-1$	

	private String importName;
	private String hostName;
	/**
	 * Stays 0 until set, so getHttpPortAsString then returns "0".
	 */
	private int httpPort;
	private String serviceName;
	private String applicationName;
	private String endpoint;
	private String namespace;
	private String url;
	private String wsdlPort;
	/**
	 * Defaults to false until a caller sets it.
	 */
	private boolean explicitAnnotation = false;
	/**
	 * Stored by reference exactly as passed in, so later changes to that object show through here.
	 */
	private AuthDataStorage authenticationData;
	
	public String getApplicationName() {
		return applicationName;
	}
	
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public void setAuthenticationData(AuthDataStorage authenticationData) {
		this.authenticationData = authenticationData;
	}

	public AuthDataStorage getAuthenticationData() {
		return authenticationData;
	}
	
	public String getWsdlPort() {
		return wsdlPort;
	}
	
	public void setWsdlPort(String wsdlPort) {
		this.wsdlPort = wsdlPort;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getEndpoint() {
		return this.endpoint;
	}
	
	public void setEndpoint(String value) {
		this.endpoint = value;
	}
	
	public String getHostName() {
		return hostName;
	}
	
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public int getHttpPort() {
		return httpPort;
	}
	
	public String getHttpPortAsString() {
		return Integer.toString(httpPort);
	}	

	public void setHttpPort(int httpPort) {
		this.httpPort = httpPort;
	}

	/**
	 * Integer.parseInt throws NumberFormatException on null, empty, non-numeric or out-of-range
	 * text, leaving the old port in place; signs pass, so "-1" stores -1.
	 */
	public void setHttpPortAsString(String portString) {
		this.httpPort = Integer.parseInt(portString);
	}
	
	public String getNamespace() {
		return namespace;
	}
	
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	public String getServiceName() {
		return serviceName;
	}
	
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
	public boolean isExplicitAnnotation() {
		return explicitAnnotation;
	}
	
	public void setExplicitAnnotation(boolean explicitAnnotation) {
		this.explicitAnnotation = explicitAnnotation;
	}
	
	public String getImportName() {
		return importName;
	}
	
	public void setImportName(String importName) {
		this.importName = importName;
	}
	

}
