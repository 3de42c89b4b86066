/*
 * WebLogic authentication provider that reads its settings from the provider MBean and gives
 * WebLogic JAAS entries naming WLSCustomLoginModule. initialize must run first, because it builds
 * the description, the WLSAuthenticatorDatabase and the control flag that the configuration
 * methods put into each AppConfigurationEntry. The login and identity-assertion configurations
 * share one private builder, which adds the database as the auth_database option. Principals are
 * checked by WebLogic's default validator, and getIdentityAsserter returns null.
 */
package com.ibm.is.isf.j2ee.impl.wls.security;

import com.ibm.is.isf.j2ee.resources.Constants;

import java.util.HashMap;
import java.util.logging.Logger;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;

import weblogic.management.security.ProviderMBean;
import weblogic.management.security.authentication.AuthenticatorMBean;
import weblogic.security.provider.PrincipalValidatorImpl;
import weblogic.security.spi.AuthenticationProviderV2;
import weblogic.security.spi.IdentityAsserterV2;
import weblogic.security.spi.PrincipalValidator;
import weblogic.security.spi.SecurityServices;

public final class WLSCustomAuthenticationProvider implements
		AuthenticationProviderV2 {

	private String description;

	private LoginModuleControlFlag controlFlag;

	private WLSAuthenticatorDatabase authDatabase;

	private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);

	public void initialize(ProviderMBean mbean, SecurityServices services) {
		logger.entering(this.getClass().getName(), "initialize");

		AuthenticatorMBean isfMBean = (AuthenticatorMBean) mbean;

		// Joins description and version with a newline, so "X" and "1.0" give "X\n1.0".
		description = isfMBean.getDescription() + "\n" + isfMBean.getVersion();

		authDatabase = new WLSAuthenticatorDatabase(isfMBean);

		String flag = isfMBean.getControlFlag();
		logger.fine("The control flag for ISFAuthenticator is " + flag );
		// Matching ignores case, so "required" also maps to REQUIRED; any other value throws and
		// aborts initialization, and a null flag fails here with NullPointerException.
		if (flag.equalsIgnoreCase("REQUIRED")) {
			controlFlag = LoginModuleControlFlag.REQUIRED;
		} else if (flag.equalsIgnoreCase("OPTIONAL")) {
			controlFlag = LoginModuleControlFlag.OPTIONAL;
		} else if (flag.equalsIgnoreCase("REQUISITE")) {
			controlFlag = LoginModuleControlFlag.REQUISITE;
		} else if (flag.equalsIgnoreCase("SUFFICIENT")) {
			controlFlag = LoginModuleControlFlag.SUFFICIENT;
		} else {
			throw new IllegalArgumentException("Invalid flag value" + flag);
		}

		logger.exiting(this.getClass().getName(), "initialize");
	}

	public String getDescription() {
		return description;
	}

	public void shutdown() {
		logger.fine(this.getClass().getName() + ": shutdown");
	}

	public AppConfigurationEntry getAssertionModuleConfiguration() {
		HashMap options = new HashMap();
		// This extra option is the only difference from the plain login configuration.
		options.put("IdentityAssertion", "true");
		return getConfiguration(options);
	}

	public IdentityAsserterV2 getIdentityAsserter() {
		return null;
	}

	public AppConfigurationEntry getLoginModuleConfiguration() {
		logger.fine(this.getClass().getName() + " : getLoginModuleConfiguration");
		HashMap options = new HashMap();
		return getConfiguration(options);
	}

	/**
	 * Adds the database to the caller's map, which is why each public method passes a new HashMap.
	 */
	private AppConfigurationEntry getConfiguration(HashMap options) {
		options.put("auth_database", authDatabase);
		return new AppConfigurationEntry(
				"com.ibm.is.isf.j2ee.impl.wls.security.WLSCustomLoginModule",
				controlFlag, options);
	}

	public PrincipalValidator getPrincipalValidator() {
		logger.fine("Using weblogic default principal validator");
		return new PrincipalValidatorImpl();
	}
}
