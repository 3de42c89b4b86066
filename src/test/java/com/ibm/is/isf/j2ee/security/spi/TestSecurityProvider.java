/*
 * Acts as both the authentication and the user registry provider over two fixed sorted maps:
 * PASSWORDS maps users to passwords and GROUPS maps each user to a group list. Unique ids add a
 * uid= prefix for users and a cn= prefix for groups, and the reverse methods strip that many
 * leading characters. A login with a password checks it. The principal comes from the static
 * server when it is set, otherwise from the factory's current server. Remember-me reads a cookie
 * named rememberMe and accepts any known user name.
 */
package com.ibm.is.isf.j2ee.security.spi;

import com.ibm.is.isf.j2ee.security.J2EEPrincipal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.security.auth.Subject;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The integrator's providers of the tests: users alice (admins, users; role SuiteAdmin) and bob (users), remember-me
 * cookie "rememberMe". A login without password (a token or remember-me login) gives a trusted principal of the server.
 */
public class TestSecurityProvider implements CustomAuthenticationProvider, CustomUserRegistryProvider {

	/** The server whose principals the provider makes; the factory's current one when not set. */
	public static com.ibm.is.isf.j2ee.J2EEServer server;

	/**
	 * TreeMap keeps the keys sorted, so user lists come out as alice then bob whatever order
	 * Map.of iterates in.
	 */
	static final Map<String, String> PASSWORDS = new TreeMap<>(Map.of("alice", "secret", "bob", "pw"));
	static final Map<String, List<String>> GROUPS = new TreeMap<>(Map.of("alice", List.of("admins", "users"), "bob", List.of("users")));
	public static Throwable rootLoginException;

	/**
	 * A null password fails. An unknown user also fails, because PASSWORDS.get returns null for
	 * it, which never equals a password.
	 */
	public void checkPassword(String user, String password) throws FailedLoginException {
		if (password == null || !password.equals(PASSWORDS.get(user)))
			throw new FailedLoginException("bad password for " + user);
	}

	/**
	 * Replaces * with .* and matches the whole name with String.matches; for example, "b*" becomes
	 * "b.*" and matches only bob. Other regex characters in the pattern keep their regex meaning.
	 */
	private static List<String> match(java.util.Collection<String> names, String pattern) {
		List<String> found = new ArrayList<>();
		for (String n : names)
			if (n.matches(pattern.replace("*", ".*")))
				found.add(n);
		return found;
	}

	public List findUsers(String pattern) {
		return match(PASSWORDS.keySet(), pattern);
	}

	public String getUserUniqueId(String userName) {
		return userName != null && PASSWORDS.containsKey(userName) ? "uid=" + userName : null;
	}

	/**
	 * Strips the four characters of uid=, so the argument must be a uid= id; a string shorter than
	 * four characters throws StringIndexOutOfBoundsException.
	 */
	public String getUserId(String uniqueUserName) {
		return uniqueUserName.substring(4);
	}

	public List findGroups(String pattern) {
		return match(new java.util.TreeSet<>(List.of("admins", "users")), pattern);
	}

	public String getGroupUniqueId(String groupName) {
		return groupName != null && List.of("admins", "users").contains(groupName) ? "cn=" + groupName : null;
	}

	/**
	 * Strips the three characters of cn=.
	 */
	public String getGroupId(String uniqueGroupName) {
		return uniqueGroupName.substring(3);
	}

	/**
	 * Accepts a unique id or a plain name, because getUserGroups accepts both; an unknown user
	 * gives an empty list.
	 */
	public List getUserGroupUniqueIds(String uniqueUserName) {
		List<String> ids = new ArrayList<>();
		for (String g : getUserGroups(uniqueUserName))
			ids.add(getGroupUniqueId(g));
		return ids;
	}

	public List<String> getUserGroups(String uniqueUserName) {
		// For example, uid=alice becomes alice and yields [admins, users], while an unknown name
		// yields an empty list.
		return GROUPS.getOrDefault(uniqueUserName.startsWith("uid=") ? getUserId(uniqueUserName) : uniqueUserName, List.of());
	}

	public List getGroupUsers(String uniqueGroupName) {
		List<String> users = new ArrayList<>();
		String group = uniqueGroupName.startsWith("cn=") ? getGroupId(uniqueGroupName) : uniqueGroupName;
		// Walks GROUPS in key order, so members come out sorted; users gives [alice, bob].
		GROUPS.forEach((u, g) -> { if (g.contains(group)) users.add(u); });
		return users;
	}

	public void initialize(Subject subject, Map options) {
	}

	public void login(J2EEPrincipal user, String password) throws LoginException {
		checkPassword(user.getName(), password);
	}

	public J2EEPrincipal login(String userName, String password) throws LoginException {
		return login(userName, password, false);
	}

	public J2EEPrincipal login(String userName, String password, boolean rememberMe) throws LoginException {
		if (password != null)
			checkPassword(userName, password);
		J2EEPrincipal p = (server != null ? server : com.ibm.is.isf.j2ee.J2EEFactory.getCurrentServer()).createJ2EEPrincipal(userName);
		p.setSessionId("session-" + userName);
		// The principal is trusted exactly when no password was given, as in token and remember-me
		// logins.
		p.setIsTrusted(password == null);
		// Only alice gets a role; every other user gets an empty array.
		p.setRoles(userName.equals("alice") ? new String[] { "SuiteAdmin" } : new String[0]);
		return p;
	}

	public boolean postLoginCheck() {
		return true;
	}

	public void commit() {
	}

	public void logout() {
	}

	public void abort() {
	}

	public void setRootLoginException(Throwable exception) {
		rootLoginException = exception;
	}

	private static String cookie(HttpServletRequest request) {
		// getCookies can return null; that is treated as no cookies.
		for (Cookie c : request.getCookies() == null ? new Cookie[0] : request.getCookies())
			if (c.getName().equals("rememberMe"))
				return c.getValue();
		return null;
	}

	public boolean isRememberMeEnabled(HttpServletRequest request) {
		return cookie(request) != null;
	}

	public String getRememberMeId(HttpServletRequest request) {
		return cookie(request);
	}

	/**
	 * Only checks that the id is a known user name; the request is not read.
	 */
	public void verifyRememberMeId(HttpServletRequest request, String rememberMeId) throws LoginException {
		if (!PASSWORDS.containsKey(rememberMeId))
			throw new FailedLoginException("unknown remember-me user " + rememberMeId);
	}

	/**
	 * An empty cookie with max age 0 tells the browser to delete rememberMe.
	 */
	public void cleanRememberMeCookie(HttpServletRequest request, HttpServletResponse response) {
		Cookie c = new Cookie("rememberMe", "");
		c.setMaxAge(0);
		response.addCookie(c);
	}
}
