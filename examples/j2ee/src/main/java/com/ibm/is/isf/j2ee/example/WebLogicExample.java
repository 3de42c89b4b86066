package com.ibm.is.isf.j2ee.example;

import com.ibm.is.isf.j2ee.impl.wls.WLSJ2EEServer;
import com.ibm.is.isf.j2ee.impl.wls.util.WLSRuntimeProperties;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import weblogic.management.security.authentication.AuthenticatorMBean;
import weblogic.security.spi.AuthenticationProviderV2;
import weblogic.security.spi.RoleProvider;
import weblogic.security.spi.SecurityProvider;

/**
 * Boots the stand-in WebLogic server in this JVM (settings weblogic.Name, weblogic.Domain, weblogic.DomainVersion,
 * weblogic.ListenAddress, weblogic.ListenPort; the process' name space by java.naming.factory.initial) and, through
 * WLSJ2EEServer, prints its name, version, status and JNDI environment. As the administrator would, it creates
 * the user with its password in the group Administrators of the DefaultAuthenticator, and searches the realm,
 * also for a name the realm doesn't hold. Then it does the server's part for the security providers of the realm
 * file: loads each by its ProviderClassName, logs the user in with a good and a wrong password through the
 * authentication providers' login modules, and asks the role mappers whether the user holds each role given.
 * Arguments: realm-file user password wrong-password role...
 */
public class WebLogicExample {

	public static void main(String[] args) throws Exception {
		// args[0] is the realm file, args[1] the user, args[2] its password, args[3] a wrong
		// password, args[4] onwards the roles.
		String user = args[1];
		// The server is booted in this JVM first; everything below works against it.
		weblogic.Server.main(new String[0]);
		WLSJ2EEServer server = new WLSJ2EEServer();
		MBeanServer runtime = WLSRuntimeProperties.getInstance().getMBeanServer();
		ObjectName authenticator = WLSRuntimeProperties.getInstance().getDefaultAuthenticationProvider();
		// The user is created before the directory is searched, so it shows among the users and in
		// Administrators.
		runtime.invoke(authenticator, "createUser", new Object[] { user, args[2] }, null);
		runtime.invoke(authenticator, "createGroup", new Object[] { "Administrators" }, null);
		runtime.invoke(authenticator, "addMemberToGroup", new Object[] { "Administrators", user }, null);
		System.out.println("J1  server " + server.getServerName() + ", version " + server.getServerVersion() + ", status " + server.getServerStatus()
			+ ", administrator " + server.getDefaultAdminId() + ", JNDI " + server.getJNDIEnv().get(Context.PROVIDER_URL));
		J2EEDirectory directory = server.getJ2EEDirectory();
		// nobody and nogroup are names the realm doesn't hold, to show what the directory answers
		// for them.
		System.out.println("J8  directory " + directory.getRealm() + ": users " + directory.getUsers("*", 0) + ", groups of " + user + " "
			+ directory.getGroupsForUser(user) + ", groups of nobody " + directory.getGroupsForUser("nobody") + ", users of Administrators "
			+ directory.getUsersForGroup("Administrators", 0) + ", users of nogroup " + directory.getUsersForGroup("nogroup", 0));

		Properties realm = new Properties();
		try (InputStream in = new FileInputStream(args[0])) {
			realm.load(in);
		}
		List<AppConfigurationEntry> loginModules = new ArrayList<AppConfigurationEntry>();
		// The property lists provider names separated by commas; each provider's settings are the
		// keys that start with its name and a dot.
		for (String name : realm.getProperty("AuthenticationProviders", "").split(","))
			loginModules.add(((AuthenticationProviderV2) provider(realm, name)).getLoginModuleConfiguration());
		Configuration logins = new Configuration() {
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				// Every application name gets the same entries, so "myrealm" below needs no entry
				// of its own.
				return loginModules.toArray(new AppConfigurationEntry[0]);
			}
		};
		// Keeps the subject of the last login that succeeded; a failed later login leaves it as it
		// was, and it stays null when both fail. The role mappers are asked for this subject.
		Subject subject = null;
		for (String password : new String[] { args[2], args[3] }) {
			try {
				// Assumes the login modules pass a NameCallback first and a PasswordCallback
				// second.
				LoginContext login = new LoginContext("myrealm", new Subject(), (Callback[] callbacks) -> {
					((NameCallback) callbacks[0]).setName(user);
					((PasswordCallback) callbacks[1]).setPassword(password.toCharArray());
				}, logins);
				login.login();
				subject = login.getSubject();
				System.out.println("J14 login " + user + "/" + password + ": " + subject.getPrincipals().stream().map(Principal::getName).toList());
			} catch (LoginException e) {
				System.out.println("J14 login " + user + "/" + password + ": " + e);
			}
		}
		for (String name : realm.getProperty("RoleMappers", "").split(",")) {
			Map<?, ?> roles = ((RoleProvider) provider(realm, name)).getRoleMapper().getRoles(subject, null, null);
			// The roles start at args[4]; with no roles nothing is printed.
			for (int i = 4; i < args.length; i++)
				System.out.println("J15 " + name + " " + user + " role " + args[i] + ": " + (roles.containsKey(args[i]) ? "held" : "not held"));
		}
	}

	/** The provider of the name, loaded by its ProviderClassName and initialized with its MBean's attributes. */
	private static SecurityProvider provider(Properties realm, String name) throws ReflectiveOperationException {
		// Each provider needs a public constructor without arguments.
		SecurityProvider provider = (SecurityProvider) Class.forName(realm.getProperty(name + ".ProviderClassName")).getDeclaredConstructor().newInstance();
		// The MBean hands the provider the file's Description, Version and ControlFlag under its
		// name.
		provider.initialize(new AuthenticatorMBean() {
			public String getDescription() {
				return realm.getProperty(name + ".Description");
			}

			public String getVersion() {
				return realm.getProperty(name + ".Version");
			}

			public String getControlFlag() {
				return realm.getProperty(name + ".ControlFlag");
			}
		}, null);
		return provider;
	}
}
