package com.ibm.is.isf.j2ee.impl.was.security.jacc.ext;

import com.ibm.wsspi.security.authorization.RoleConfiguration;
import com.ibm.wsspi.security.authorization.RoleConfigurationException;
import com.ibm.wsspi.security.authorization.RoleConfigurationFactory;

import java.util.HashMap;

public class ASBRoleConfigurationFactory implements RoleConfigurationFactory {
	private static HashMap roleConfigs = new HashMap();
	
	/**
	 * Generate a <code>ASBRoleConfiguration</code> for the requested context id
	 * 
	 * @param contextID The context to use for the configuration
	 * @param remove Whether an existing configuration is reloaded before it is reopened
	 */
	public RoleConfiguration getRoleConfiguration(String contextID, boolean remove)
			throws RoleConfigurationException {
		synchronized (roleConfigs) {
			ASBRoleConfiguration config = (ASBRoleConfiguration) roleConfigs.get(contextID);
			if (config == null) {
				config = new ASBRoleConfiguration(contextID);
				roleConfigs.put(contextID, config);
			} else {
				if (remove) config.reset();
				config.markOpen();
			}
			return config;
		}
	}
	
}
