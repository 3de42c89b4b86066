package com.ibm.is.isf.j2ee.deployer;

import java.io.File;

/**
 *    J2EEDeployer provides an api for deploying J2EE applications.
 *
 * As the server specific functions are much more complicated then simply deploying an application this interface is a starting
 * point to look at
 *
 */

public interface J2EEDeployer {
    
    
    /**
     * Deploys the package file (EAR).  The API assumes that if the server support application naming that the
     * application being deployed will be named the same as the package.  Return the application name alends with implementation
     * to determine if there are any internal differencs to note
     * @param packagePath
     * @return the name of the application as suppor by the implementation
     */
    public String deploy(String packagePath)
    throws J2EEDeployerException;
    
    /**
     * Deploys the package file (EAR).  The API assumes that if the server supports application naming that the name parameter
     * will be used when deploying the application.  Where application naming is not supported (e.g., websphere) the API may need
     * to make some additional decisions as far as what name to use
     * @param name
     * @param file
     * @throws J2EEDeployerException
     */
    public String deploy(String name, File file)
    throws J2EEDeployerException;
    
    
    /**
     * Removes the application from the repository
     * @param name
     * @throws J2EEDeployerException
     */
    public void undeploy(String name)
    throws J2EEDeployerException;
    
    /**
     * Sets the ClassLoader to use if server implementation supports it.  This is used when extenderd classes will
     * deployed to the server
     * @param cl
     */
    public void setClassLoader(ClassLoader cl);
}
