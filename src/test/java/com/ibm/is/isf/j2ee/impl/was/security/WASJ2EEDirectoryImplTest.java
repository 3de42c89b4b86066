/*
 * Checks the J2EE directory of the current server when it is the first thing a process touches.
 * The name space is set up, then the directory is fetched from the factory and queried for its
 * realm, for users by pattern with a limit, and for users by a J2EEUser pattern. It also checks
 * group membership in both directions and the not-found exceptions for an unknown user or group.
 */
package com.ibm.is.isf.j2ee.impl.was.security;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.is.isf.j2ee.security.GroupNotFoundException;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;
import com.ibm.is.isf.j2ee.security.J2EEUser;
import com.ibm.is.isf.j2ee.security.UserNotFoundException;

import java.util.List;
import org.junit.jupiter.api.Test;

/** The directory search on WebSphere: the directory as the first call of a server process, which its name space starts. */
class WASJ2EEDirectoryImplTest {

	@Test
	void searchUsersAndGroupsAsTheFirstCall() throws Exception {
		WASTestServer.nameSpace();
		J2EEDirectory directory = J2EEFactory.getCurrentServer().getJ2EEDirectory();
		assertEquals("ASBRealm", directory.getRealm());
		assertEquals(List.of("alice", "bob"), directory.getUsers("*", 10));
		// A limit of 1 cuts the two matches of "*" down to the first one, alice.
		assertEquals(List.of("alice"), directory.getUsers("*", 1));
		assertEquals("bob", ((J2EEUser) directory.getUsers(new J2EEUser("b*"), 10).get(0)).getPrincipalId());
		assertEquals(List.of("admins", "users"), directory.getGroupsForUser("alice"));
		assertEquals(List.of("alice"), directory.getUsersForGroup("admins", 10));
		// Unknown names are expected to throw rather than return null or an empty list.
		assertThrows(UserNotFoundException.class, () -> directory.getGroupsForUser("nobody"));
		assertThrows(GroupNotFoundException.class, () -> directory.getUsersForGroup("nogroup", 10));
	}
}
