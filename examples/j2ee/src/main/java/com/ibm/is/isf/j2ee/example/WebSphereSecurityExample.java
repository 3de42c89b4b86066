/*
 * Runs four independent checks in order against the server's security setup, each printing its
 * outcome. The directory checks come first. Then the same user logs in with the good and the wrong
 * password, first through the client JAAS entry and then through WEB_INBOUND. Each trust
 * association interceptor gets a synthetic basic-auth request. Finally, the JACC provider grants
 * or denies role-guarded URLs. The only state carried between steps is `caller`: the last
 * WEB_INBOUND subject that holds a J2EEPrincipal. The JACC step needs it and is skipped when no
 * login produced one.
 */
package com.ibm.is.isf.j2ee.example;

import com.ibm.is.isf.j2ee.J2EEClient;
import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.security.GroupNotFoundException;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;
import com.ibm.is.isf.j2ee.security.UserNotFoundException;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;
import com.ibm.wsspi.security.authorization.RoleConfigurationFactory;
import com.ibm.wsspi.security.tai.TAIResult;
import com.ibm.wsspi.security.tai.TrustAssociationInterceptor;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.Policy;
import java.security.Principal;
import java.security.ProtectionDomain;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import javax.management.ObjectName;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.security.jacc.PolicyConfiguration;
import javax.security.jacc.PolicyConfigurationFactory;
import javax.security.jacc.PolicyContext;
import javax.security.jacc.WebResourcePermission;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Runs in a WebSphere server process (the stand-in one is named by the system properties was.cell.name,
 * was.node.name, was.server.name, its profile by user.install.root, its working folder being the profile) and
 * does the server's part for the ISF security of its security.xml, for a user with a good and a wrong password:
 * the directory as the first call (also for a user and a group it doesn't hold), the client login
 * asb-client-was, the system login WEB_INBOUND, the trust association interceptors of the LTPA trust
 * association with HTTP basic authentication, and the JACC provider of authConfig on an application
 * "example" whose web module guards /role/* by each role given.
 * Arguments: user password wrong-password role...
 */
public class WebSphereSecurityExample {

	public static void main(String[] args) throws Exception {
		String user = args[0];
		String[] passwords = { args[1], args[2] };

		J2EEDirectory directory = J2EEFactory.getCurrentServer().getJ2EEDirectory();
		System.out.println("J8  directory " + directory.getRealm() + ": users " + directory.getUsers("*", 0) + ", groups of " + user + " " + directory.getGroupsForUser(user));
		try {
			// Only the lookups for an unknown user and an unknown group are wrapped, so their
			// not-found exceptions are printed rather than ending the run.
			System.out.println("    groups of nobody " + directory.getGroupsForUser("nobody"));
		} catch (UserNotFoundException e) {
			System.out.println("    groups of nobody: " + e);
		}
		try {
			System.out.println("    users of nogroup " + directory.getUsersForGroup("nogroup", 0));
		} catch (GroupNotFoundException e) {
			System.out.println("    users of nogroup: " + e);
		}

		J2EEClient client = J2EEFactory.getCurrentClient();
		for (String password : passwords) {
			// The client supplies both the JAAS entry name and a callback handler preloaded with
			// the credentials; a failed login yields null and skips the principal listing.
			Subject subject = login(client.getJAASConfigName(), client.getCallbackHandler(user, password, null), user, password, "J2  client login");
			if (subject != null)
				System.out.println("    principals " + names(subject));
		}
		Subject caller = null;
		for (String password : passwords) {
			Subject subject = login("WEB_INBOUND", new WSCallbackHandlerImpl(user, password), user, password, "J11 system login");
			// A failed login gives null, and the empty set skips the loop. With a good then a
			// wrong password, `caller` therefore keeps the subject of the good login.
			for (J2EEPrincipal p : subject == null ? Collections.<J2EEPrincipal>emptySet() : subject.getPrincipals(J2EEPrincipal.class)) {
				System.out.println("    " + p.getName() + ": groups " + List.of(p.getGroups()) + ", roles " + List.of(p.getRoles()));
				caller = subject;
			}
		}

		ConfigService config = AdminServiceFactory.getAdminService().getConfigService();
		Session s = new Session();
		// Reads the cell's security configuration through a fresh config session, taking the first
		// Security object and its first TrustAssociation child.
		ObjectName security = config.resolve(s, "Security")[0];
		ObjectName trust = config.resolve(s, security, "TrustAssociation")[0];
		// Boolean.TRUE.equals treats a missing attribute the same as false, so the interceptors
		// are skipped unless the trust association is enabled.
		if (Boolean.TRUE.equals(config.getAttribute(s, trust, "enabled"))) {
			for (Object interceptor : (List<?>) config.getAttribute(s, trust, "interceptors")) {
				// Each configured interceptor is instantiated by its class name and initialized
				// with empty properties before it sees any request.
				TrustAssociationInterceptor tai = (TrustAssociationInterceptor) newInstance(config.getAttribute(s, (ObjectName) interceptor, "interceptorClassName"));
				tai.initialize(new Properties());
				for (String password : passwords) {
					// The header is "Basic " followed by the Base64 of "user:password" in UTF-8,
					// as HTTP basic authentication defines it.
					HttpServletRequest request = request("Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
					// negotiateValidateandEstablishTrust is called only when the interceptor
					// claims the request; otherwise the result stays null and is printed as "not
					// its request".
					TAIResult result = tai.isTargetInterceptor(request) ? tai.negotiateValidateandEstablishTrust(request, response()) : null;
					System.out.println("J12 " + tai.getType() + " basic auth " + user + "/" + password + ": "
						+ (result == null ? "not its request" : "HTTP " + result.getStatus() + (result.getSubject() == null ? "" : " " + names(result.getSubject()))));
				}
			}
		}

		ObjectName auth = (ObjectName) config.getAttribute(s, security, "authConfig");
		// Requires the JACC provider to be enabled and a subject from a successful WEB_INBOUND
		// login.
		if (Boolean.TRUE.equals(config.getAttribute(s, auth, "useJACCProvider")) && caller != null) {
			ObjectName jacc = (ObjectName) ((List<?>) config.getAttribute(s, auth, "authorizationProviders")).get(0);
			// Per JACC, requesting the context "example/web" with remove=true discards any earlier
			// policy statements of that context.
			PolicyConfiguration web = ((PolicyConfigurationFactory) newInstance(config.getAttribute(s, jacc, "policyConfigurationFactoryImplClassName")))
				.getPolicyConfiguration("example/web", true);
			for (int i = 3; i < args.length; i++)
				web.addToRole(args[i], new WebResourcePermission("/" + args[i] + "/*", "GET"));
			// The policy configuration must be committed before the refresh below, or the
			// provider's Policy would not see the new role statements.
			web.commit();
			((RoleConfigurationFactory) newInstance(config.getAttribute(s, jacc, "roleConfigurationFactoryImplClassName"))).getRoleConfiguration("example", true).commit();
			Policy policy = (Policy) newInstance(config.getAttribute(s, jacc, "j2eePolicyImplClassName"));
			policy.refresh();
			// JACC Policy decisions are made in the thread's context ID, so it must be set before
			// implies is called.
			PolicyContext.setContextID("example/web");
			ProtectionDomain domain = new ProtectionDomain(null, null, null, caller.getPrincipals().toArray(new Principal[0]));
			for (int i = 3; i < args.length; i++)
				System.out.println("J13 " + policy.getClass().getName() + " " + user + " GET /" + args[i] + "/index.html: "
					+ (policy.implies(domain, new WebResourcePermission("/" + args[i] + "/index.html", "GET")) ? "granted" : "denied"));
		}
	}

	/**
	 * Logs in through the JAAS entry named by alias and prints the outcome labelled by what.
	 * Returns the subject, or null when the login throws LoginException.
	 */
	private static Subject login(String alias, CallbackHandler handler, String user, String password, String what) {
		try {
			LoginContext login = new LoginContext(alias, handler);
			login.login();
			System.out.println(what + " " + alias + " " + user + "/" + password + ": logged in");
			return login.getSubject();
		} catch (LoginException e) {
			System.out.println(what + " " + alias + " " + user + "/" + password + ": " + e);
			return null;
		}
	}

	private static List<String> names(Subject subject) {
		return subject.getPrincipals().stream().map(Principal::getName).toList();
	}

	/**
	 * The config attribute must be a String class name whose class has a public no-argument
	 * constructor.
	 */
	private static Object newInstance(Object className) throws ReflectiveOperationException {
		return Class.forName((String) className).getDeclaredConstructor().newInstance();
	}

	/** An HTTP request to the suite's console with the Authorization header. */
	private static HttpServletRequest request(String authorization) {
		// The proxy answers only four methods and returns null for every other call. The
		// Authorization header is matched case-sensitively, and any other header name gives null.
		return (HttpServletRequest) Proxy.newProxyInstance(WebSphereSecurityExample.class.getClassLoader(), new Class[] { HttpServletRequest.class }, (p, m, a) -> switch (m.getName()) {
			case "getHeader" -> "Authorization".equals(a[0]) ? authorization : null;
			case "getHeaderNames" -> Collections.enumeration(List.of("Authorization"));
			case "getContextPath" -> "/ibm/iis/console";
			case "getRequestURL" -> new StringBuffer("http://localhost/ibm/iis/console");
			default -> null;
		});
	}

	/**
	 * Every method of this response returns null, so nothing the interceptor writes to it is kept.
	 */
	private static HttpServletResponse response() {
		return (HttpServletResponse) Proxy.newProxyInstance(WebSphereSecurityExample.class.getClassLoader(), new Class[] { HttpServletResponse.class }, (p, m, a) -> null);
	}
}
