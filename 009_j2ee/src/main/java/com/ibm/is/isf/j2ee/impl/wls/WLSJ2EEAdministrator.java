/*
 * Wraps the WLSRuntimeProperties instance fetched once at construction and hands out its MBean
 * server, server name and JNDI environment. Failures from the runtime properties come back as
 * WLSJ2EEAdministratorException with the original message and cause; getMBeanServer passes its
 * call straight through.
 */
package com.ibm.is.isf.j2ee.impl.wls;

import com.ibm.is.isf.j2ee.impl.wls.util.WLSRuntimeProperties;

import java.util.Hashtable;

import javax.management.MBeanServer;

/**
 * The administration of the WebLogic server this code runs in, through its runtime MBean server.
 */
public class WLSJ2EEAdministrator {

	private WLSRuntimeProperties runtime;

	public WLSJ2EEAdministrator() throws WLSJ2EEAdministratorException {
		try {
			// If this fails, construction fails too, so every instance that exists holds a
			// runtime.
			runtime = WLSRuntimeProperties.getInstance();
		} catch (Exception e) {
			throw new WLSJ2EEAdministratorException(e.getMessage(), e);
		}
	}

	public MBeanServer getMBeanServer() {
		return runtime.getMBeanServer();
	}

	public String getServerName() throws WLSJ2EEAdministratorException {
		try {
			return runtime.getServerName();
		} catch (Exception e) {
			throw new WLSJ2EEAdministratorException(e.getMessage(), e);
		}
	}

	public Hashtable getJNDIEnv() throws WLSJ2EEAdministratorException {
		try {
			return runtime.getEnv();
		} catch (Exception e) {
			throw new WLSJ2EEAdministratorException(e.getMessage(), e);
		}
	}
}
