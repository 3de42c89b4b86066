/*
 * Exercises `J2EEFactory`'s server, client, cache manager and object registry against the test
 * WebSphere server that `WASTestServer` starts once for the class. Each test gets what it needs
 * from `J2EEFactory.getCurrentServer()` or `getCurrentClient()`. The `AdminService` handle lets a
 * test change server state from outside the API under test.
 */
package com.ibm.is.isf.j2ee;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.cache.CacheListener;
import com.ibm.is.isf.j2ee.cache.J2EECache;
import com.ibm.is.isf.j2ee.cache.J2EECacheManager;
import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry;
import com.ibm.websphere.management.AdminService;

import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.management.Attribute;
import javax.naming.Context;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The server jobs through J2EEFactory with the stand-in WebSphere selected by isf.j2ee.properties. */
public class J2EEFactoryTest {

	/**
	 * Used to change server attributes directly, such as the state that triggers status events.
	 */
	static AdminService admin;

	@BeforeAll
	static void startServer() {
		admin = WASTestServer.start();
	}

	@Test
	void queryServerAndListenToItsStatus() throws Exception {
		J2EEServer server = J2EEFactory.getCurrentServer();
		CountDownLatch running = new CountDownLatch(1);
		server.addJ2EEServerStatusListener(new J2EEServerStatusListener() {
			public void serverRunning() {
				running.countDown();
			}

			public void serverStopping() {
			}
		});
		admin.setAttribute(admin.getLocalServer(), new Attribute("state", "STARTED"));
		assertTrue(running.await(5, TimeUnit.SECONDS));
		assertEquals(ServerType.WEBSPHERE, server.getServerType());
		// The name joins cell, node and server with backslashes, matching the system properties
		// `WASTestServer` sets.
		assertEquals("cell01\\node01\\server1", server.getServerName());
		assertEquals("6.1.0.17", server.getServerVersion());
		assertEquals(ServerStatus.Started, server.getServerStatus());
		assertEquals(UserRegistryType.Internal, server.getConfiguredUserRegistry());
		assertEquals("isadmin", server.getDefaultAdminId());
		assertFalse(server.isClustered());
		assertEquals("corbaloc:iiop:localhost:2809", server.getJNDIEnv().get(Context.PROVIDER_URL));
	}

	@Test
	void clientLogsInThroughTheServersLoginConfigurationAndRunsAs() throws Exception {
		J2EEClient client = J2EEFactory.getCurrentClient();
		client.initRuntime(J2EEFactory.getCurrentServer().getJNDIEnv());
		LoginContext login = new LoginContext(client.getJAASConfigName(), client.getCallbackHandler("alice", "secret", null));
		login.login();
		assertEquals(List.of("alice"), login.getSubject().getPrincipals().stream().map(Principal::getName).toList());
		client.setCurrentSubject(login.getSubject());
		assertEquals("done", client.runAs(login.getSubject(), (PrivilegedAction) () -> "done"));
		assertThrows(J2EEClientException.class, () -> client.runAs(login.getSubject(), (PrivilegedAction) null));
		LoginContext wrong = new LoginContext(client.getJAASConfigName(), client.getCallbackHandler("alice", "guess", null));
		assertThrows(LoginException.class, wrong::login);
	}

	@Test
	void cacheRoundTripWithNodeEvents() throws Exception {
		J2EECacheManager manager = J2EEFactory.getCurrentServer().getCacheManager();
		J2EECache cache = manager.createCache("sessions");
		List<String> events = new ArrayList<>();
		cache.addListener(new CacheListener() {
			public void nodeAdded(String fqn) {
				events.add("added " + fqn);
			}

			public void nodeRemoved(String fqn) {
				events.add("removed " + fqn);
			}

			public void nodeEvicted(String fqn) {
				events.add("evicted " + fqn);
			}
		});
		cache.put("/users", "alice", "admin");
		assertEquals("admin", manager.getCache("sessions").get("/users", "alice"));
		assertEquals(Map.of("alice", "admin"), cache.get("/users"));
		assertTrue(List.of(manager.listCacheNames()).contains("sessions"));
		cache.remove("/users");
		assertNull(cache.get("/users", "alice"));
		assertEquals(List.of("added /users", "removed /users"), events);
		cache.put("/eu/fr", "k", "v");
		cache.put("/eu/de", "k", "v");
		assertArrayEquals(new String[] { "de", "fr" }, cache.getChildrenNames("/eu"));
		manager.deleteCache("sessions");
		assertFalse(manager.existsCache("sessions"));
	}

	/**
	 * Standard MBean naming: the interface is the implementing class's name plus "MBean", which
	 * JMX needs in order to expose `Counter`'s getter, setter and operation.
	 */
	public interface CounterMBean {
		int getCount();

		void setCount(int count);

		int add(int n);
	}

	public static class Counter implements CounterMBean {
		private int count;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public int add(int n) {
			// Compound assignment yields the new total, so `add(5)` on a new counter returns 5.
			return count += n;
		}
	}

	@Test
	void registerAndInvokeMBean() throws Exception {
		J2EEObjectRegistry registry = J2EEFactory.getCurrentServer().getObjectRegistry();
		registry.register(new Counter(), "counter");
		assertTrue(registry.isRegistered("counter"));
		assertEquals(5, registry.invoke("counter", "add", new Object[] { 5 }, new String[] { "int" }));
		assertEquals(5, ((CounterMBean) registry.get(CounterMBean.class, "counter")).getCount());
		assertArrayEquals(new String[] { "counter" }, registry.queryNames(Counter.class.getName()));
		registry.unregister("counter");
		assertFalse(registry.isRegistered("counter"));
	}

	@Test
	void setAttributeThroughTheMBeanProxy() throws Exception {
		J2EEObjectRegistry registry = J2EEFactory.getCurrentServer().getObjectRegistry();
		registry.register(new Counter(), "settableCounter");
		CounterMBean counter = (CounterMBean) registry.get(CounterMBean.class, "settableCounter");
		counter.setCount(7);
		assertEquals(7, counter.getCount());
		registry.unregister("settableCounter");
	}
}
