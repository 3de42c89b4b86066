/*
 * Checks the JACC provider end to end against a policy file in a temporary directory. A policy
 * configuration factory records role, unchecked and excluded permissions for a module context ID,
 * and a role configuration factory maps users and groups to those roles. The roles are keyed by
 * the application name ("hello") yet decide access in the module context ("hello/web"). ASBPolicy
 * answers implies only after refresh, and only for the context set through PolicyContext, so the
 * tests commit first, then refresh, then set the context ID. Every test repoints the static
 * Constants.jaccProvider at its own file.
 */
package com.ibm.is.isf.j2ee.impl.was.security.jacc;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.ejs.models.base.bindings.applicationbnd.impl.GroupImpl;
import com.ibm.ejs.models.base.bindings.applicationbnd.impl.UserImpl;
import com.ibm.is.isf.j2ee.impl.common.security.J2EEPrincipalImpl;
import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.is.isf.j2ee.impl.was.resources.Constants;
import com.ibm.is.isf.j2ee.impl.was.security.jacc.ext.ASBRoleConfigurationFactory;
import com.ibm.wsspi.security.authorization.RoleConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.security.Principal;
import java.security.ProtectionDomain;
import java.util.List;
import javax.security.jacc.PolicyConfiguration;
import javax.security.jacc.PolicyContext;
import javax.security.jacc.WebResourcePermission;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The JACC provider as WebSphere drives it: policy and role configuration of an application, then checks. */
class ASBPolicyTest {

	/**
	 * Builds the protection domain that implies checks: no code source and no permissions, one
	 * J2EEPrincipalImpl with the user name and its groups. A call with no groups passes an empty
	 * array.
	 */
	private static ProtectionDomain as(String user, String... groups) {
		J2EEPrincipalImpl p = new J2EEPrincipalImpl(user);
		p.setGroups(groups);
		return new ProtectionDomain(null, null, null, new Principal[] { p });
	}

	@Test
	void policyGrantsByRoleMappingAndUncheckedAndExcludedLists(@TempDir File dir) throws Exception {
		WASTestServer.start();
		Constants.jaccProvider = new File(dir, "jacc.config").getPath(); // config/cells/<cell>/jacc.config of the profile
		ASBPolicyConfigFactory factory = new ASBPolicyConfigFactory();
		// Passing true opens the context cleared; what is added below counts only once commit
		// runs.
		PolicyConfiguration web = factory.getPolicyConfiguration("hello/web", true);
		web.addToRole("SuiteAdmin", new WebResourcePermission("/admin/*", "GET"));
		web.addToRole("SuiteUser", new WebResourcePermission("/work/*", "GET"));
		web.addToUncheckedPolicy(new WebResourcePermission("/public/*", (String) null));
		web.addToExcludedPolicy(new WebResourcePermission("/secret/*", (String) null));
		web.commit();
		// After commit the context is in service, and any further change is refused with
		// UnsupportedOperationException.
		assertTrue(factory.inService("hello/web"));
		assertThrows(UnsupportedOperationException.class, () -> web.addToRole("SuiteAdmin", new WebResourcePermission("/x", "GET")));

		RoleConfiguration roles = new ASBRoleConfigurationFactory().getRoleConfiguration("hello", false);
		UserImpl bob = new UserImpl();
		bob.setName("bob");
		roles.addUsersToRole("SuiteAdmin", List.of(bob));
		GroupImpl users = new GroupImpl();
		users.setName("users");
		roles.addGroupsToRole("SuiteUser", List.of(users));
		roles.commit();

		ASBPolicy policy = new ASBPolicy();
		policy.refresh();
		PolicyContext.setContextID("hello/web");
		// Worked cases: bob gets /admin by his user mapping to SuiteAdmin, and carol has no role
		// there. Carol reaches /work only through her "users" group, which maps to SuiteUser. The
		// unchecked /public grant needs no role at all.
		assertTrue(policy.implies(as("bob"), new WebResourcePermission("/admin/users", "GET")));
		assertFalse(policy.implies(as("carol"), new WebResourcePermission("/admin/users", "GET")));
		assertTrue(policy.implies(as("carol", "users"), new WebResourcePermission("/work/jobs", "GET")));
		assertTrue(policy.implies(as("carol"), new WebResourcePermission("/public/index.html", "GET")));
		// The excluded /secret permission is denied even to a user who holds a role.
		assertFalse(policy.implies(as("bob"), new WebResourcePermission("/secret/keys", "GET")));
	}

	@Test
	void reopeningWithRemoveEmptiesThePolicy(@TempDir File dir) throws Exception {
		WASTestServer.start();
		Constants.jaccProvider = new File(dir, "jacc.config").getPath();
		// The same permission object is added again later, so the second half re-adds exactly the
		// grant that was cleared.
		WebResourcePermission old = new WebResourcePermission("/old/*", (String) null);
		ASBPolicyConfigFactory factory = new ASBPolicyConfigFactory();
		PolicyConfiguration web = factory.getPolicyConfiguration("app/web", true);
		web.addToUncheckedPolicy(old);
		web.commit();
		ASBPolicy policy = new ASBPolicy();
		policy.refresh();
		PolicyContext.setContextID("app/web");
		assertTrue(policy.implies(as("bob"), new WebResourcePermission("/old/page", "GET")));
		// Reopening with true and committing at once leaves the context empty, so the earlier
		// unchecked grant is gone after refresh.
		factory.getPolicyConfiguration("app/web", true).commit();
		policy.refresh();
		assertFalse(policy.implies(as("bob"), new WebResourcePermission("/old/page", "GET")));

		// False reopens without clearing; the grant is added back and committed.
		web = factory.getPolicyConfiguration("app/web", false);
		web.addToUncheckedPolicy(old);
		web.commit();
		// A new factory instance still empties the context, so clearing does not depend on state
		// held by the earlier factory.
		new ASBPolicyConfigFactory().getPolicyConfiguration("app/web", true).commit(); // as after a restart
		policy.refresh();
		assertFalse(policy.implies(as("bob"), new WebResourcePermission("/old/page", "GET")));
	}

	@Test
	void anUnreadablePolicyFileIsNotOverwritten(@TempDir File dir) throws Exception {
		File file = new File(dir, "jacc.config");
		Files.writeString(file.toPath(), "not a policy");
		Constants.jaccProvider = file.getPath();
		// Opening and committing against text that is not a policy must throw, and the next check
		// proves the file keeps its exact original content.
		assertThrows(RuntimeException.class, () -> new ASBPolicyConfigFactory().getPolicyConfiguration("app/web", false).commit());
		assertEquals("not a policy", Files.readString(file.toPath()));
	}

	@Test
	void removingUsersAndGroupsFromARoleKeepsTheOthers(@TempDir File dir) throws Exception {
		WASTestServer.start();
		Constants.jaccProvider = new File(dir, "jacc.config").getPath();
		PolicyConfiguration web = new ASBPolicyConfigFactory().getPolicyConfiguration("team/web", true);
		web.addToRole("SuiteAdmin", new WebResourcePermission("/admin/*", "GET"));
		web.commit();
		RoleConfiguration roles = new ASBRoleConfigurationFactory().getRoleConfiguration("team", false);
		UserImpl alice = new UserImpl();
		alice.setName("alice");
		UserImpl bob = new UserImpl();
		bob.setName("bob");
		roles.addUsersToRole("SuiteAdmin", List.of(alice, bob));
		GroupImpl admins = new GroupImpl();
		admins.setName("admins");
		GroupImpl users = new GroupImpl();
		users.setName("users");
		roles.addGroupsToRole("SuiteAdmin", List.of(admins, users));
		// Both removals happen before the single commit; each takes out only the named member,
		// leaving alice and the admins group in SuiteAdmin.
		roles.removeUsersFromRole("SuiteAdmin", List.of(bob));
		roles.removeGroupsFromRole("SuiteAdmin", List.of(users));
		roles.commit();

		ASBPolicy policy = new ASBPolicy();
		policy.refresh();
		PolicyContext.setContextID("team/web");
		assertTrue(policy.implies(as("alice"), new WebResourcePermission("/admin/users", "GET")));
		assertFalse(policy.implies(as("bob"), new WebResourcePermission("/admin/users", "GET")));
		assertTrue(policy.implies(as("carol", "admins"), new WebResourcePermission("/admin/users", "GET")));
		assertFalse(policy.implies(as("carol", "users"), new WebResourcePermission("/admin/users", "GET")));
	}
}
