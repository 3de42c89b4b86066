package com.ibm.is.isf.j2ee.generator;

import com.ascential.asb.util.common.PropertyMap;

import java.io.File;

/**
 * Data bag class for the WSDD XML generation setup.  Allows for passing in
 * needed information to get the XML processed.  This file allows for
 * passing in the jar file arrays and grabbing all details about
 * what is needed to create the WSDD xml.
 */
public class WSDDXMLDVO {

	private String id;
	private String name;
	private String authMechanism;
    private String confMechanism;
	private String tempUri;
	private String applicationName;
	private boolean jmsProp = false;
	private PropertyMap map;
	private String businessInterface;
	private File sourceDir;
	private File libDir;
	private File tempDir;
	private File ejbJarDir;
	private File[] jarList;
	private String[] roles;

	private boolean confidentialityRequired;
	private boolean authenticationRequired;

    /** Jndi name for message bean, blank if using DYNAMICQUEUES * */
    private String jndiName;

    /** Destination type, blank if using DYNAMICQUEUES * */
    private String destType;

    /** Message selector, blank if using DYNAMICQUEUES * */
    private String msgSelector;

	/**
	 * The array of remote methods that should be available to the service
	 * first element contains return type
	 * second element contains method name
	 * third element contains parameters names
	 * fourth element contains parameter java type
	 * fifth element contains exceptions names
	 */
	private Object[][] remoteMethods;
	private String packageName;
	private String remoteHomeInterface;

	// Types of EJBs the engine supports
	/**
	 * SOAP EJB stub type
	 */
	public static final int SOAP_TYPE = 1;

	/**
	 * SOAP witih a JMS prot EJB stub type
	 */
	public static final int SOAP_JMS_TYPE = 2;


	public WSDDXMLDVO() {
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

    public String getAuthMechanism() {
		return authMechanism;
	}

	public void setAuthMechanism(String authMechanism) {
		this.authMechanism = authMechanism;
	}

	public String getTempUri() {
		return tempUri;
	}

	public void setTempUri(String tempUri) {
		this.tempUri = tempUri;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public boolean getJMS() {
		return jmsProp;
	}

	/**
	 * Optional setup for JMS.
	 * @param b
	 */
	public void setJMS(boolean b) {
		this.jmsProp = b;
	}

	public PropertyMap getPropertyMap() {
		return map;
	}

	public void setPropertyMap(PropertyMap map) {
		this.map = map;
	}

	public String getBusinessInterface() {
		return businessInterface;
	}

	public void setBusinessInterface(String businessInterface) {
		this.businessInterface = businessInterface;
	}

	public File getSourceDir() {
		return sourceDir;
	}

	public void setSourceDir(File sourceDir) {
		this.sourceDir = sourceDir;
	}

	public File[] getJarList() {
		return jarList;
	}

	public void setJarList(File[] jarList) {
		this.jarList = jarList;
	}

	public File getTempDir() { return this.tempDir; }
	public void setTempDir(File tempDir) {
		this.tempDir = tempDir;
	}

	public File getLibDir() { return this.libDir; }
	public void setLibDir(File libDir) {
		this.libDir = libDir;
	}

	public File getEjbJarDir() { return this.ejbJarDir; }
	public void setEjbJarDir(File ejbJarDir) {
		this.ejbJarDir = ejbJarDir;
	}

	public String[] getRoles() {
	  return this.roles;
	}

	public void setRoles(String[] roles) {
		this.roles = roles;
	}

	public boolean getAuthenticationRequired() {
		return this.authenticationRequired;
	}
	public void setAuthenticationRequired(
		boolean authenticationRequired) {
		this.authenticationRequired = authenticationRequired;
	}

	public boolean getConfidentialityRequired() {
		return this.confidentialityRequired;
	}
	public void setConfidentialityRequired(
		boolean confidentialityRequired) {
		this.confidentialityRequired = confidentialityRequired;
	}

    /**
     * @return Returns the confMechanism.
     */
    public String getConfMechanism()
    {
    
        return confMechanism;
    }

    
    /**
     * @param confMechanism The confMechanism to set.
     */
    public void setConfMechanism(String confMechanism)
    {
    
        this.confMechanism = confMechanism;
    }

    /**
     * @return Returns the jndiName.
     */
    public String getJndiName() {

        return jndiName;
    }

    
    /**
     * @param jndiName The jndiName to set.
     */
    public void setJndiName(String jndiName) {

        this.jndiName = jndiName;
    }

    
    /**
     * @return Returns the destType.
     */
    public String getDestType() {

        return destType;
    }

    
    /**
     * @param destType The destType to set.
     */
    public void setDestType(String destType) {

        this.destType = destType;
    }

    
    /**
     * @return Returns the msgSelector.
     */
    public String getMsgSelector() {

        return msgSelector;
    }

    
    /**
     * @param msgSelector The msgSelector to set.
     */
    public void setMsgSelector(String msgSelector) {

        this.msgSelector = msgSelector;
    }


	public Object[][] getRemoteMethods()
	{
		return remoteMethods;
	}


	public void setRemoteMethods(Object[][] remoteMethods)
	{
		this.remoteMethods = remoteMethods;
	}


	public String getPackageName()
	{
		return packageName;
	}


	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}


	public String getRemoteHomeInterface()
	{
		return remoteHomeInterface;
	}


	public void setRemoteHomeInterface(String remoteHomeInterface)
	{
		this.remoteHomeInterface = remoteHomeInterface;
	}

}
