package com.ibm.is.isf.j2ee.config;

import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;

import java.util.Hashtable;
import java.util.Properties;

/**
 *    J2EEConfigurator provides the API for performing several configuration
 *  functions such as setting configuration parameters, creating user accounts.
 *  It also includes deploying applications in a non production environment.
 *  Applications will be exported to a specified directory for production
 *  deployment
 */

public interface J2EEConfigurator {
    
    //Configuration keyword constants
    /** Product install home */
    public static final String INSTALL_HOME = "install.home";
    
    /** Repository database type * */
    public static final String DB_TYPE = "db.type";
    
    /** Repository database host* */
    public static final String DB_HOST = "db.host";
    
    /** Repository database port * */
    public static final String DB_PORT = "db.port";
    
    /** Repository database name * */
    public static final String DB_DATABASE = "db.database";
    
    /** Repository database user * */
    public static final String DB_USER = "db.user";
    
    /** Repository database password * */
    public static final String DB_PASSWORD = "db.password";
    
    
    /**
     * Initializes the configurator
     * @param configProperties java.util.Properties containing keywords for
     * each of the parameters
     */
    public void initialize(Properties configProperties)
    throws J2EEConfiguratorException;
    
    /**
     * Checks to see if the instance has been initialized.  If initialize has been called then
     * isInitialized returns true, otherwise it returns false.
     * @return boolean indicating whether intialize has been called.
     */
    public boolean isInitialized();
    
    /**
     * Provides a handle to the J2EEDeployer instance for the flavor associated with this
     * instance of the configurator.
     * @return J2EEDeployer for this Configurator instance
     */
    public J2EEDeployer getDeployer()
    throws J2EEConfiguratorException;
    
    
    /**
     * Performs all configuration tasks.  
     */
    public void configure()
    throws J2EEConfiguratorException;
    
    
    /**
     * Configures the user registry
     */
    
    public void configureUserRegistry(String filePath)
    throws J2EEConfiguratorException;
    
    /**
     * Export applications for flavor
     */
    public String[] exportApplications(String destDir)
    throws J2EEConfiguratorException;
    
    /**
     * Returns jndi environment properties for flavor.
     */
    public Hashtable getJNDIEnv()
    throws J2EEConfiguratorException;
    
}
