/*
 * Starts WebLogic by calling weblogic.Server.main once for the class. Before that, the WebSphere
 * test name space is started and the weblogic system properties for server name, domain, version
 * and listen port are set. It then seeds the default authenticator with users weblogic and carol
 * and an Administrators group holding weblogic. All tests share one static WLSJ2EEServer and check
 * its queries, status events, deployer, MBean registry and directory. The status test writes the
 * ServerRuntime State attribute directly and waits up to five seconds for the stopping event.
 */
package com.ibm.is.isf.j2ee.impl.wls;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.J2EEFactoryTest;
import com.ibm.is.isf.j2ee.J2EEServerStatusListener;
import com.ibm.is.isf.j2ee.ServerStatus;
import com.ibm.is.isf.j2ee.ServerType;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployerException;
import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.is.isf.j2ee.impl.wls.util.WLSRuntimeProperties;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistryException;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server jobs on the stand-in WebLogic server, through WLSJ2EEServer. */
class WLSJ2EEServerTest {

	/**
	 * Shared by every test, so the status listener added in one test stays registered for the
	 * others.
	 */
	static WLSJ2EEServer server = new WLSJ2EEServer();
	static MBeanServer runtime;
	static ObjectName authenticator;

	@BeforeAll
	static void bootWebLogic() throws Exception {
		WASTestServer.start(); // the name space of the process
		System.setProperty("weblogic.Name", "AdminServer");
		System.setProperty("weblogic.Domain", "isdomain");
		System.setProperty("weblogic.DomainVersion", "10.3.6.0");
		System.setProperty("weblogic.ListenPort", "7003");
		weblogic.Server.main(new String[0]);
		runtime = WLSRuntimeProperties.getInstance().getMBeanServer();
		authenticator = WLSRuntimeProperties.getInstance().getDefaultAuthenticationProvider();
		invoke("createUser", "weblogic", "welcome1");
		invoke("createUser", "carol", "pw");
		invoke("createGroup", "Administrators");
		invoke("addMemberToGroup", "Administrators", "weblogic");
	}

	/**
	 * Invokes an operation on the default authentication provider MBean, passing a null signature.
	 */
	static Object invoke(String operation, Object... params) throws Exception {
		return runtime.invoke(authenticator, operation, params, null);
	}

	@Test
	void queryServerAndListenToItsStatus() throws Exception {
		CountDownLatch stopping = new CountDownLatch(1);
		server.addJ2EEServerStatusListener(new J2EEServerStatusListener() {
			public void serverRunning() {
			}

			public void serverStopping() {
				stopping.countDown();
			}
		});
		assertEquals(ServerType.WEBLOGIC, server.getServerType());
		assertEquals("AdminServer", server.getServerName());
		assertEquals("10.3.6.0", server.getServerVersion());
		assertEquals(ServerStatus.Started, server.getServerStatus());
		assertEquals("weblogic", server.getDefaultAdminId());
		// The provider URL is expected to use the t3 scheme on localhost with listen port 7003.
		assertEquals("t3://localhost:7003", server.getJNDIEnv().get(Context.PROVIDER_URL));
		ObjectName serverRuntime = new ObjectName("com.bea:Name=AdminServer,Type=ServerRuntime");
		// Setting State to SHUTTING_DOWN is expected to fire serverStopping and turn the status to
		// Other. RUNNING is written back afterwards so later tests see a started server.
		runtime.setAttribute(serverRuntime, new Attribute("State", "SHUTTING_DOWN"));
		assertTrue(stopping.await(5, TimeUnit.SECONDS));
		assertEquals(ServerStatus.Other, server.getServerStatus());
		runtime.setAttribute(serverRuntime, new Attribute("State", "RUNNING"));
	}

	@Test
	void deployAndUndeploy(@TempDir File dir) throws Exception {
		File ear = new File(dir, "hello.ear");
		assertTrue(ear.createNewFile());
		J2EEDeployer deployer = server.getDeployer();
		// The archive is created empty. deploy is expected to return the file name, which undeploy
		// then takes.
		assertEquals("hello.ear", deployer.deploy(ear.getPath()));
		deployer.undeploy("hello.ear");
		// Undeploying the same name a second time is expected to fail.
		assertThrows(J2EEDeployerException.class, () -> deployer.undeploy("hello.ear"));
	}

	@Test
	void registerAndInvokeMBean() throws Exception {
		J2EEObjectRegistry registry = server.getObjectRegistry();
		registry.register(new J2EEFactoryTest.Counter(), "wlsCounter");
		// Parameter types are passed as signature names, here the primitive int.
		assertEquals(2, registry.invoke("wlsCounter", "add", new Object[] { 2 }, new String[] { "int" }));
		registry.unregister("wlsCounter");
		// After unregister, invoking the name is expected to fail.
		assertThrows(J2EEObjectRegistryException.class, () -> registry.invoke("wlsCounter", "add", new Object[] { 2 }, new String[] { "int" }));
	}

	@Test
	void mBeanNeverRegisteredIsNotRegistered() throws Exception {
		assertFalse(server.getObjectRegistry().isRegistered("noSuchCounter"));
	}

	@Test
	void searchUsersAndGroups() throws Exception {
		J2EEDirectory directory = server.getJ2EEDirectory();
		assertEquals("myrealm", directory.getRealm());
		assertEquals(List.of("carol", "weblogic"), directory.getUsers("*", 10));
		assertEquals(List.of("Administrators"), directory.getGroupsForUser("weblogic"));
		assertEquals(List.of("weblogic"), directory.getUsersForGroup("Administrators", 10));
		// Unlike the WebSphere directory, which throws for unknown names, this directory is
		// expected to return null.
		assertNull(directory.getGroupsForUser("nobody"));
		assertNull(directory.getUsersForGroup("nogroup", 10));
	}
}
