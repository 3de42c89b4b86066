/*
 * Drives the WebSphere-facing security classes the way the application server calls them and
 * checks what comes through from the integrator's provider behind them. It covers the custom user
 * registry, the OS registry that reads passwd and group files, the JAAS login module with a
 * password and with an LTPA token, and the trust association interceptor with Basic auth, a
 * remember-me cookie and its logging. Requests and responses are dynamic proxies. The response
 * proxy records the first argument of each call by method name, so a test can read what was sent.
 */
package com.ibm.is.isf.j2ee.impl.was.security;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;
import com.ibm.wsspi.security.tai.TAIResult;
import com.ibm.wsspi.security.token.WSSecurityPropagationHelper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The WebSphere security providers called as WebSphere calls them, handing on to the test provider. */
class WASSecurityProvidersTest {

	@BeforeAll
	static void startServer() {
		// Runs once in @BeforeAll, so every test of the class shares one started server and its
		// state.
		WASTestServer.start();
	}

	@Test
	void customUserRegistry() throws Exception {
		WASCustomUserRegistry registry = new WASCustomUserRegistry();
		registry.initialize(new Properties());
		assertEquals("ASBRealm", registry.getRealm());
		assertEquals("alice", registry.checkPassword("alice", "secret"));
		assertThrows(PasswordCheckFailedException.class, () -> registry.checkPassword("alice", "guess"));
		// A limit of 1 on "*" returns only alice while bob still matches, so hasMore is expected
		// to be true.
		Result users = registry.getUsers("*", 1);
		assertEquals(List.of("alice"), users.getList());
		assertTrue(users.hasMore());
		// Round trip: the unique id, which the provider builds as uid=alice, maps back to the
		// plain security name.
		assertEquals("alice", registry.getUserSecurityName(registry.getUniqueUserId("alice")));
		assertThrows(EntryNotFoundException.class, () -> registry.getUniqueUserId("nobody"));
		assertEquals(List.of("admins", "users"), registry.getGroupsForUser("alice"));
		// This method takes a unique user id and returns cn= prefixed unique group ids, while
		// getGroupsForUser takes and returns plain names.
		assertEquals(List.of("cn=admins", "cn=users"), registry.getUniqueGroupIds("uid=alice"));
		// A limit of 0 returns every member; alice and bob are both in the users group.
		assertEquals(List.of("alice", "bob"), registry.getUsersForGroup("users", 0).getList());
	}

	@Test
	void osRegistryReadsTheUserAndGroupFiles() throws Exception {
		File os = new File(getClass().getResource("/os/passwd").toURI()).getParentFile();
		Properties props = new Properties();
		props.setProperty("pam.user.file", new File(os, "passwd").getPath());
		// First points at a file named nogroup and expects initialize to fail with
		// CustomRegistryException. The same Properties and the same registry are then used again
		// with the real group file.
		props.setProperty("pam.group.file", new File(os, "nogroup").getPath());
		WASExtendedCustomUserRegistry registry = new WASExtendedCustomUserRegistry();
		assertThrows(CustomRegistryException.class, () -> registry.initialize(props));
		props.setProperty("pam.group.file", new File(os, "group").getPath());
		registry.initialize(props);
		Result all = registry.getUsers("ds*", 0);
		assertEquals(List.of("dsadm"), all.getList());
		// Unlike the limit of 1 above, a limit of 0 leaves nothing more to fetch.
		assertFalse(all.hasMore()); // limit 0 means all
		// Compared as sets because the test does not assert the order in which groups are read
		// from the file.
		assertEquals(Set.of("dstage", "isgroup"), Set.copyOf(registry.getGroupsForUser("dsadm")));
		assertEquals(List.of("dsadm"), registry.getUsersForGroup("dstage", 0).getList());
		assertEquals("DataStage Admin", registry.getUserDisplayName("dsadm"));
	}

	/**
	 * Builds an in-memory JAAS Configuration that answers every application name with one REQUIRED
	 * entry for WASCustomLoginModule, so no JAAS file is needed. WEB_INBOUND is passed as the name
	 * and a fresh Subject is passed in.
	 */
	private static Subject login(CallbackHandler handler) throws LoginException {
		Configuration jaas = new Configuration() {
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] { new AppConfigurationEntry(WASCustomLoginModule.class.getName(), AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Map.of()) };
			}
		};
		LoginContext login = new LoginContext("WEB_INBOUND", new Subject(), handler, jaas);
		login.login();
		return login.getSubject();
	}

	@Test
	void loginModuleWithPasswordAndToken() throws Exception {
		// alice logs in with a password and is expected to be untrusted. bob logs in with an LTPA
		// token valid for 60000 ms and is expected to be trusted, which matches the provider
		// trusting logins made without a password.
		J2EEPrincipal alice = login(new WSCallbackHandlerImpl("alice", "secret")).getPrincipals(J2EEPrincipal.class).iterator().next();
		assertEquals("uid=alice", alice.getUniqueId());
		assertFalse(alice.isTrusted());
		Subject bob = login(new WSCallbackHandlerImpl(WSSecurityPropagationHelper.issueLTPAToken("user:ASBRealm/bob", 60000)));
		assertTrue(bob.getPrincipals(J2EEPrincipal.class).iterator().next().isTrusted());
		// A handler built from raw bytes and a token issued with a negative lifetime are both
		// expected to make the login fail.
		assertThrows(LoginException.class, () -> login(new WSCallbackHandlerImpl("bob".getBytes(StandardCharsets.UTF_8))));
		assertThrows(LoginException.class, () -> login(new WSCallbackHandlerImpl(WSSecurityPropagationHelper.issueLTPAToken("user:ASBRealm/bob", -1))));
	}

	/**
	 * Answers getHeader from at most one Authorization header and getCookies with the varargs
	 * array, which is empty when no cookies are given. It returns a fixed context path and URL,
	 * and null for every other method; a method with a primitive return type would throw if
	 * called.
	 */
	private static HttpServletRequest request(String authorization, Cookie... cookies) {
		Map<String, String> headers = authorization == null ? Map.of() : Map.of("Authorization", authorization);
		return (HttpServletRequest) Proxy.newProxyInstance(getClass(HttpServletRequest.class), new Class[] { HttpServletRequest.class }, (p, m, a) -> switch (m.getName()) {
			case "getHeader" -> headers.get(a[0]);
			case "getHeaderNames" -> Collections.enumeration(headers.keySet());
			case "getCookies" -> cookies;
			case "getContextPath" -> "/ibm/iis/console";
			case "getRequestURL" -> new StringBuffer("http://localhost/ibm/iis/console");
			default -> null;
		});
	}

	/**
	 * Returns the class loader of the given interface, which the request and response proxies use
	 * as their loader.
	 */
	private static ClassLoader getClass(Class<?> c) {
		return c.getClassLoader();
	}

	/**
	 * Records each call in sent under its method name, with the first argument, or null when there
	 * are no arguments. A later call of the same method overwrites the earlier entry, and every
	 * method returns null.
	 */
	private static HttpServletResponse response(Map<String, Object> sent) {
		return (HttpServletResponse) Proxy.newProxyInstance(getClass(HttpServletResponse.class), new Class[] { HttpServletResponse.class }, (p, m, a) -> {
			sent.put(m.getName(), a == null ? null : a[0]);
			return null;
		});
	}

	@Test
	void trustAssociationInterceptorWithBasicAuthAndRememberMe() throws Exception {
		WASTrustAssociationInterceptor tai = new WASTrustAssociationInterceptor();
		tai.initialize(new Properties());
		// Basic credentials are the Base64 of user:password, here alice:secret.
		String basic = "Basic " + Base64.getEncoder().encodeToString("alice:secret".getBytes(StandardCharsets.UTF_8));
		assertTrue(tai.isTargetInterceptor(request(basic)));
		// With neither an Authorization header nor a cookie, the interceptor is expected not to
		// claim the request.
		assertFalse(tai.isTargetInterceptor(request(null)));
		TAIResult result = tai.negotiateValidateandEstablishTrust(request(basic), response(new HashMap<>()));
		assertEquals(HttpServletResponse.SC_OK, result.getStatus());
		J2EEPrincipal alice = result.getSubject().getPrincipals(J2EEPrincipal.class).iterator().next();
		assertTrue(alice.isHTTPBasicAuth());

		// A rememberMe cookie alone, with no header, is expected to make the interceptor claim the
		// request, and bob is a known user, so trust is established.
		HttpServletRequest remembered = request(null, new Cookie("rememberMe", "bob"));
		assertTrue(tai.isTargetInterceptor(remembered));
		assertEquals(HttpServletResponse.SC_OK, tai.negotiateValidateandEstablishTrust(remembered, response(new HashMap<>())).getStatus());

		Map<String, Object> sent = new HashMap<>();
		String wrong = "Basic " + Base64.getEncoder().encodeToString("alice:guess".getBytes(StandardCharsets.UTF_8));
		// With a wrong password, the result status is 401, and the response proxy also recorded
		// sendError with 401 as its first argument.
		assertEquals(HttpServletResponse.SC_UNAUTHORIZED, tai.negotiateValidateandEstablishTrust(request(wrong), response(sent)).getStatus());
		assertEquals(HttpServletResponse.SC_UNAUTHORIZED, sent.get("sendError"));
		// mallory is not among the provider's users, so the remember-me verification fails and the
		// status is 401.
		assertEquals(HttpServletResponse.SC_UNAUTHORIZED, tai.negotiateValidateandEstablishTrust(request(null, new Cookie("rememberMe", "mallory")), response(new HashMap<>())).getStatus());
	}

	@Test
	void trustAssociationInterceptorKeepsCredentialsOutOfTheLog() throws Exception {
		WASTrustAssociationInterceptor tai = new WASTrustAssociationInterceptor();
		tai.initialize(new Properties());
		String credentials = Base64.getEncoder().encodeToString("alice:secret".getBytes(StandardCharsets.UTF_8));
		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord r) {
				logged.add(String.valueOf(r.getMessage()));
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// Lowers the security logger to FINER and attaches a capturing handler. The finally block
		// removes the handler and restores the old level even if the call throws. The test then
		// expects the header name to appear in the log but never the encoded credentials.
		Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);
		Level level = logger.getLevel();
		logger.setLevel(Level.FINER);
		logger.addHandler(handler);
		try {
			assertTrue(tai.isTargetInterceptor(request("Basic " + credentials)));
		} finally {
			logger.removeHandler(handler);
			logger.setLevel(level);
		}
		assertTrue(logged.stream().anyMatch(m -> m.contains("[Authorization]")));
		assertTrue(logged.stream().noneMatch(m -> m.contains(credentials)));
	}
}
