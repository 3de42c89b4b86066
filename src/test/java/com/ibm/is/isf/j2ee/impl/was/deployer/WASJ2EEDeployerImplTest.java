/*
 * Deploys archives through the current server's deployer and checks the outcome through
 * WebSphere's own admin interfaces, independently of the deployer.
 */
package com.ibm.is.isf.j2ee.impl.was.deployer;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployerException;
import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.configservice.ConfigService;

import java.io.File;
import javax.management.ObjectName;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Deploy and undeploy an EAR, and deploy a resource adapter, on the stand-in WebSphere. */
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

	@Test
	void deployResourceAdapterWithItsConnectionFactory(@TempDir File dir) throws Exception {
		ConfigService config = WASTestServer.start().getConfigService();
		File rar = new File(dir, "agent.rar");
		assertTrue(rar.createNewFile());
		J2EEDeployer deployer = J2EEFactory.getCurrentServer().getDeployer();
		assertEquals("agent.rar", deployer.deploy(rar.getPath()));
		// Deploying the same adapter twice returns its name both times and still leaves one
		// adapter, as the resolve count shows.
		assertEquals("agent.rar", deployer.deploy(rar.getPath()));
		// agent.sar was never created; for it deploy returns an empty string rather than throwing.
		assertEquals("", deployer.deploy(new File(dir, "agent.sar").getPath()));
		Session s = new Session();
		assertEquals(1, config.resolve(s, "J2CResourceAdapter=agent.rar").length);
		// The adapter gets a connection factory with a fixed JNDI name, and its pool allows 100
		// connections.
		ObjectName factory = config.resolve(s, "J2CResourceAdapter=agent.rar:J2CConnectionFactory")[0];
		assertEquals("ASBAgentConnectionFactory", config.getAttribute(s, factory, "jndiName"));
		assertEquals(100, config.getAttribute(s, config.resolve(s, factory, "ConnectionPool")[0], "maxConnections"));
	}
}
