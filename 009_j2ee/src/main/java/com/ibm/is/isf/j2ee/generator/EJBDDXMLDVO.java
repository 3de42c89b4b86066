package com.ibm.is.isf.j2ee.generator;

import com.ascential.asb.util.common.PropertyMap;

import java.io.File;

/**
 * Data bag class for the EJBDD XML generation setup.  Allows for passing in
 * needed information to get the XML processed.  
 */
public class EJBDDXMLDVO {

	private String id = null;
	private String jndiName = null;
	private String implJndiName = null;
	private String ejbName = null;
	private String name = null;
	private PropertyMap map = null;
	private String appName = null;
	private String serviceName = null;
	private String ejbRefName;

	private File tempDir;
	
    // Types of EJBs the engine supports
	/**
	 * Blank EJB stub type 
	 */
	public static final int EJB_TYPE = 1;
	/**
	 * SOAP EJB jms prot type
	 */
	public static final int EJB_SOAP_JMS_TYPE = 2;
	
	/**
	 * Text EJB stub type
	 */
	public static final int EJB_TEXT_TYPE = 3;
	

	/**
	 * SOAP EJB stub type
	 */
	public static final int EJB_SOAP_TYPE = 4;
    
	/**
	 * SOAP JMS EJB Router type 
	 */
	public static final int EJB_SOAP_JMS_ROUTER_TYPE = 5;

    /**
     * Product specific EJB 
     */
    public static final int EJB_PRODUCT_TYPE = 6;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public String getImplJndiName() {
		return this.implJndiName;
	}

	public void setImplJndiName(String implJndiName) {
		this.implJndiName = implJndiName;
	}

	public String getEjbName() {
		return ejbName;
	}

	public void setEjbName(String ejbName) {
		this.ejbName = ejbName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PropertyMap getPropertyMap() {
		return map;
	}

	public void setPropertyMap(PropertyMap map) {
		this.map = map;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String applicationName) {
		this.appName = applicationName;
	}

	/**
		 * @return service name
		 */
		public String getServiceName() {
			return this.serviceName;
	}
    
	public void setServiceName(String string) {
		serviceName = string;
	}

	public String getEjbRefName() {
		return ejbRefName;
	}

	public void setEjbRefName(String ejbRefName) {
		this.ejbRefName = ejbRefName;
	}

	public File getTempDir() {
		return tempDir;
	}

	public void setTempDir(File tempDir) {
		this.tempDir = tempDir;
	}

}
