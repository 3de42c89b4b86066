package com.ibm.is.isf.j2ee.impl.wls.registry;

import com.ibm.is.isf.j2ee.impl.common.registry.AbstractMBeanObjectRegistry;
import com.ibm.is.isf.j2ee.impl.wls.util.WLSRuntimeProperties;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistryException;

import java.util.logging.Level;

import javax.management.MBeanServer;

/** 
  * A WebLogic implementation of abstract AbstractMBeanObjectRegistry class.
  * It gets MBeanServer object on WLS that will be used by AbstractMBeanObjectRegistry
  * to get connection to the MBean running on the WLS server.
  * 
  * @see AbstractMBeanObjectRegistry
  */
public class WLSMBeanObjectRegistry extends AbstractMBeanObjectRegistry {

    /**
      * The only method that must be implemented to work with WebLogic
      */
    protected synchronized MBeanServer getMBeanServer() throws J2EEObjectRegistryException {
        logger.entering(this.getClass().getName(), "getMBeanServer" );
        try {
			mbeanServer = WLSRuntimeProperties.getInstance().getMBeanServer();
		} catch (Exception exp) {
			if (logger.isLoggable(Level.FINER)){
				logger.throwing(this.getClass().getName(), "getMBeanServer", exp);
			}
			throw new J2EEObjectRegistryException(exp);
		}

        logger.exiting(this.getClass().getName(), "getMBeanServer" );
        
        return mbeanServer;
	}
}
