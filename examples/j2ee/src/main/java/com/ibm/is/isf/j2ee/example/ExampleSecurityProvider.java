/*
 * Answers both login and user-registry calls from one Properties table that is loaded once by the
 * constructor and never changed afterwards. field() splits a user's entry into password, groups
 * and roles, and every other method builds on it. Groups are not stored on their own: they are
 * gathered from all users' group fields on each call. Unique ids are made and stripped by adding
 * or removing fixed prefixes. login checks the password only when one is given, then asks the
 * chosen server for a principal and fills in its session id, trust flag and roles.
 */
package com.ibm.is.isf.j2ee.example;

import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.J2EEServer;
import com.ibm.is.isf.j2ee.impl.wls.WLSJ2EEServer;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;
import com.ibm.is.isf.j2ee.security.spi.CustomAuthenticationProvider;
import com.ibm.is.isf.j2ee.security.spi.CustomUserRegistryProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import javax.security.auth.Subject;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An integrator's security provider (named in isf.j2ee.site.properties): the users, their passwords, groups and
 * roles of example-users.properties on the class path (user=password;group,...;role,...). Unique ids are
 * uid=user and cn=group; a login without password (a trusted login) gives a trusted principal. The principals are
 * those of the server the provider runs in: WebLogic when it is booted in this JVM, else the factory's server.
 */
public class ExampleSecurityProvider implements CustomAuthenticationProvider, CustomUserRegistryProvider {

	/**
	 * Keys are user names and values are "password;groups;roles", with groups and roles separated
	 * by commas.
	 */
	private final Properties users = new Properties();

	public ExampleSecurityProvider() throws IOException {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("example-users.properties")) {
			// A missing resource makes construction fail, so no provider exists without users.
			if (in == null)
				throw new IOException("example-users.properties is not on the class path");
			users.load(in);
		}
	}

	private String[] field(String user, int i) {
		// Appending ";;" and splitting with limit -1 keeps every field, even for an unknown user.
		// For example, "pw;admins" becomes ["pw","admins","",""], so field 1 is [admins] and field
		// 2 is empty. An unknown user gives ["","",""].
		String[] fields = (users.getProperty(user, "") + ";;").split(";", -1);
		// An empty field gives an empty array rather than [""].
		return fields[i].isEmpty() ? new String[0] : fields[i].split(",");
	}

	private static List<String> match(java.util.Collection<?> names, String pattern) {
		List<String> found = new ArrayList<String>();
		// The TreeSet sorts the names and drops duplicates, so a group shared by several users is
		// listed once. Only "*" is widened to ".*"; other regex characters keep their meaning. The
		// whole name must match, so "adm*" matches "admins" but not "sysadmins".
		for (Object n : new TreeSet<Object>(names))
			if (((String) n).matches(pattern.replace("*", ".*")))
				found.add((String) n);
		return found;
	}

	private List<String> groups() {
		// A group appears once per member here; callers either dedupe (match) or only test
		// membership.
		List<String> groups = new ArrayList<String>();
		for (Object user : users.keySet())
			groups.addAll(Arrays.asList(field((String) user, 1)));
		return groups;
	}

	public void checkPassword(String userName, String password) throws FailedLoginException {
		// The first field is the password; a null password or an unknown user always fails.
		if (password == null || !users.containsKey(userName) || !password.equals(users.getProperty(userName).split(";")[0]))
			throw new FailedLoginException("wrong user name or password for " + userName);
	}

	public List findUsers(String pattern) {
		return match(users.keySet(), pattern);
	}

	public String getUserUniqueId(String userName) {
		return userName != null && users.containsKey(userName) ? "uid=" + userName : null;
	}

	public String getUserId(String uniqueUserName) {
		// Drops as many leading characters as "uid=" has, without checking that prefix.
		return uniqueUserName.substring("uid=".length());
	}

	public List findGroups(String pattern) {
		return match(groups(), pattern);
	}

	public String getGroupUniqueId(String groupName) {
		return groups().contains(groupName) ? "cn=" + groupName : null;
	}

	public String getGroupId(String uniqueGroupName) {
		return uniqueGroupName.substring("cn=".length());
	}

	public List getUserGroupUniqueIds(String uniqueUserName) {
		List<String> ids = new ArrayList<String>();
		for (Object group : getUserGroups(uniqueUserName))
			ids.add("cn=" + group);
		return ids;
	}

	public List getUserGroups(String uniqueUserName) {
		// Takes either a unique id (uid=alice) or a plain user name.
		return Arrays.asList(field(uniqueUserName.startsWith("uid=") ? getUserId(uniqueUserName) : uniqueUserName, 1));
	}

	public List getGroupUsers(String uniqueGroupName) {
		String group = uniqueGroupName.startsWith("cn=") ? getGroupId(uniqueGroupName) : uniqueGroupName;
		List<String> members = new ArrayList<String>();
		// Matching "*" gives all user names in sorted order.
		for (String user : match(users.keySet(), "*"))
			if (Arrays.asList(field(user, 1)).contains(group))
				members.add(user);
		return members;
	}

	public void initialize(Subject subject, Map options) {
	}

	public void login(J2EEPrincipal user, String password) throws LoginException {
		checkPassword(user.getName(), password);
	}

	public J2EEPrincipal login(String userName, String password) throws LoginException {
		return login(userName, password, false);
	}

	/**
	 * A null password skips the check: this is the trusted login, and it also succeeds for a user
	 * not in the file. That user gets no roles. The weblogic.Name system property decides whether
	 * WebLogic or the factory's current server creates the principal.
	 */
	public J2EEPrincipal login(String userName, String password, boolean rememberMe) throws LoginException {
		if (password != null)
			checkPassword(userName, password);
		J2EEServer server = System.getProperty("weblogic.Name") != null ? new WLSJ2EEServer() : J2EEFactory.getCurrentServer();
		J2EEPrincipal principal = server.createJ2EEPrincipal(userName);
		principal.setSessionId("session-" + userName);
		principal.setIsTrusted(password == null);
		principal.setRoles(field(userName, 2));
		return principal;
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
	}

	public boolean isRememberMeEnabled(HttpServletRequest request) {
		return false;
	}

	public String getRememberMeId(HttpServletRequest request) {
		return null;
	}

	public void verifyRememberMeId(HttpServletRequest request, String rememberMeId) throws LoginException {
		throw new FailedLoginException("no remember-me logins");
	}

	public void cleanRememberMeCookie(HttpServletRequest request, HttpServletResponse response) {
	}
}
