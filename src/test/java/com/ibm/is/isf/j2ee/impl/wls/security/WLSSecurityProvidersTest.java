/*
 * Drives the WebLogic authentication provider and role mapper through a JAAS LoginContext built
 * from the provider's own login or identity-assertion module entry, then inspects the Subject it
 * produces. Both providers are initialized with the same in-test AuthenticatorMBean. Class-wide
 * setup sets TestSecurityProvider.server to a WLSJ2EEServer before any test and clears it after
 * all of them, so every test runs with that static set.
 */
package com.ibm.is.isf.j2ee.impl.wls.security;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.is.isf.j2ee.impl.wls.WLSJ2EEServer;
import com.ibm.is.isf.j2ee.impl.wls.security.authorization.ISFCustomRoleMapperProvider;
import com.ibm.is.isf.j2ee.security.spi.TestSecurityProvider;

import java.security.PrivilegedAction;
import java.util.Map;
import java.util.Set;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import weblogic.management.security.authentication.AuthenticatorMBean;

/** The WebLogic authentication provider and role mapper as WebLogic drives them. */
class WLSSecurityProvidersTest {

	/**
	 * Minimal provider configuration; the provider joins description and version with a newline,
	 * giving "ISF authenticator\n1.0" as asserted below.
	 */
	static final AuthenticatorMBean CONFIG = new AuthenticatorMBean() {
		public String getDescription() {
			return "ISF authenticator";
		}

		public String getVersion() {
			return "1.0";
		}

		public String getControlFlag() {
			return "REQUIRED";
		}
	};

	@BeforeAll
	static void weblogicPrincipals() {
		WASTestServer.start();
		TestSecurityProvider.server = new WLSJ2EEServer();
	}

	@AfterAll
	static void factoryPrincipals() {
		// Resets the shared static so it does not carry into test classes run later in the same
		// JVM.
		TestSecurityProvider.server = null;
	}

	static Subject login(WLSCustomAuthenticationProvider provider, String user, String password) throws LoginException {
		return login(provider.getLoginModuleConfiguration(), user, password);
	}

	/** Logs in through the given module; without a password, the callback handler names the user only. */
	static Subject login(AppConfigurationEntry module, String user, String password) throws LoginException {
		// Hands back the one given module for any name, so the name passed to LoginContext only
		// labels the login.
		Configuration jaas = new Configuration() {
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] { module };
			}
		};
		// The casts assume the module asks for a NameCallback first and, when a password is
		// needed, a PasswordCallback second.
		LoginContext login = new LoginContext("weblogic", new Subject(), (Callback[] callbacks) -> {
			((NameCallback) callbacks[0]).setName(user);
			if (password != null)
				((PasswordCallback) callbacks[1]).setPassword(password.toCharArray());
		}, jaas);
		// A rejected login throws LoginException, which the wrong-password check relies on; on
		// success the returned subject holds the principals.
		login.login();
		return login.getSubject();
	}

	@Test
	void authenticationProviderLogsInThroughItsLoginModule() throws Exception {
		WLSCustomAuthenticationProvider provider = new WLSCustomAuthenticationProvider();
		provider.initialize(CONFIG, null);
		assertEquals("ISF authenticator\n1.0", provider.getDescription());
		Subject subject = login(provider, "alice", "secret");
		// Takes the first WLSJ2EEPrincipalImpl; alice is expected to carry the groups "admins"
		// then "users", in that order.
		WLSJ2EEPrincipalImpl alice = subject.getPrincipals(WLSJ2EEPrincipalImpl.class).iterator().next();
		assertArrayEquals(new String[] { "admins", "users" }, alice.getGroups());
		// Under runAs with this subject, the server must return the very same principal instance,
		// not an equal copy.
		assertSame(alice, weblogic.security.Security.runAs(subject, (PrivilegedAction<Object>) () -> TestSecurityProvider.server.getCurrentJ2EEPrincipal(null)));
		// A principal the validator has signed must then pass its validation.
		assertTrue(provider.getPrincipalValidator().sign(alice));
		assertTrue(provider.getPrincipalValidator().validate(alice));
		assertThrows(LoginException.class, () -> login(provider, "alice", "guess"));
	}

	@Test
	void identityAssertionLogsTheAssertedUserInWithoutPassword() throws Exception {
		WLSCustomAuthenticationProvider provider = new WLSCustomAuthenticationProvider();
		provider.initialize(CONFIG, null);
		Subject subject = login(provider.getAssertionModuleConfiguration(), "alice", null);
		WLSJ2EEPrincipalImpl alice = subject.getPrincipals(WLSJ2EEPrincipalImpl.class).iterator().next();
		assertArrayEquals(new String[] { "admins", "users" }, alice.getGroups());
	}

	@Test
	void roleMapperGivesThePrincipalsRoles() throws Exception {
		WLSCustomAuthenticationProvider authentication = new WLSCustomAuthenticationProvider();
		authentication.initialize(CONFIG, null);
		ISFCustomRoleMapperProvider roles = new ISFCustomRoleMapperProvider();
		roles.initialize(CONFIG, null);
		// Only the subject is given; the result maps each role name to its SecurityRole. Alice
		// gets exactly SuiteAdmin, and bob gets an empty map.
		Map<?, ?> granted = roles.getRoleMapper().getRoles(login(authentication, "alice", "secret"), null, null);
		assertEquals(Set.of("SuiteAdmin"), granted.keySet());
		assertEquals("SuiteAdmin", ((weblogic.security.service.SecurityRole) granted.get("SuiteAdmin")).getName());
		assertTrue(roles.getRoleMapper().getRoles(login(authentication, "bob", "pw"), null, null).isEmpty());
	}
}
