package com.ibm.is.isf.j2ee.impl.was.security;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.UserRegistry;

import java.io.File;
import javax.naming.InitialContext;
import org.junit.jupiter.api.Test;

/**
 * The OS user registry as the stand-in WebSphere server loads it from the security.xml of the profile was-os; its
 * password check goes through the native libisfpam to the PAM service isfpam. The pom's surefire execution "pam" runs it
 * in the example profile's folder, whose lib holds the library, with pam_wrapper serving the test's src/test/resources/pam.d.
 */
class WASExtendedCustomUserRegistryTest {

	@Test
	void passwordCheckedByPam() throws Exception {
		WASTestServer.nameSpace();
		// The profile root is the parent of the config folder that holds repository.cfg. It must
		// be set before the lookup below, which loads the registry from that profile.
		System.setProperty("user.install.root", new File(getClass().getResource("/was-os/config/repository.cfg").toURI()).getParentFile().getParent());
		UserRegistry registry = (UserRegistry) new InitialContext().lookup("UserRegistry");
		// This passes only when the native library and the PAM setup of the pam execution are in
		// place.
		assertEquals("dsadm", registry.checkPassword("dsadm", "secret"));
		assertThrows(PasswordCheckFailedException.class, () -> registry.checkPassword("dsadm", "guess"));
	}
}
