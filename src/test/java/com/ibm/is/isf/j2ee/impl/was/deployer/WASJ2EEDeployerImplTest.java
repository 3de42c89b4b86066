package com.ibm.is.isf.j2ee.impl.was.deployer;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployerException;
import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.websphere.management.application.AppManagement;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J4: deploy and undeploy an EAR on the stand-in WebSphere. */
class WASJ2EEDeployerImplTest {

	@Test
	void deployAndUndeployEar(@TempDir File dir) throws Exception {
		AppManagement apps = WASTestServer.start().getAppManagement();
		File ear = WASTestServer.ear(dir, "hello.ear");
		J2EEDeployer deployer = J2EEFactory.getCurrentServer().getDeployer();
		assertEquals("hello.ear", deployer.deploy(ear.getPath()));
		assertTrue(apps.isRunning("hello.ear"));
		assertTrue(ear.exists());
		deployer.undeploy("hello.ear");
		assertFalse(apps.checkIfAppExists("hello.ear", null, null));
		assertThrows(J2EEDeployerException.class, () -> deployer.undeploy("hello.ear"));
	}
}
