/*
 * Configures the test WebSphere server through `J2EEFactory`'s configurator, built from admin,
 * install and database properties. It then reads the result back through the server's
 * `ConfigService`, separately from the configurator. The checks cover security, the user registry,
 * JACC, trust association, data sources, the object cache, JAAS, the JVM, a registry switch and
 * application export.
 */
package com.ibm.is.isf.j2ee.impl.was.config;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.UserRegistryType;
import com.ibm.is.isf.j2ee.config.J2EEConfigurator;
import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;

import java.io.File;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import javax.management.ObjectName;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Configure the stand-in WebSphere for the suite through its admin client. */
class WASJ2EEConfiguratorTest {

	@Test
	void configureWebSphereForTheSuite(@TempDir File dir) throws Exception {
		// `start` also returns the admin service, whose config service reads back what the
		// configurator wrote.
		ConfigService config = WASTestServer.start().getConfigService();
		Properties props = new Properties();
		props.setProperty("was.admin.host", "localhost");
		props.setProperty("was.admin.username", "isadmin");
		props.setProperty("was.admin.password", "adminpw");
		// Copied from the system property `WASTestServer` set, so the configurator works on the
		// same profile the server runs from.
		props.setProperty("user.install.root", System.getProperty("user.install.root"));
		props.setProperty("install.home", "/opt/IBM/InformationServer");
		props.setProperty("db.type", "db2");
		props.setProperty("db.user", "xmeta");
		props.setProperty("db.password", "xmetapw");
		J2EEConfigurator configurator = J2EEFactory.getCurrentConfigurator(props);
		configurator.configure();
		// The counts checked below (three data sources, one object cache instance, one login
		// module) show that this second call replaces entries rather than adding duplicates.
		configurator.configure(); // replaces what it made before

		Session s = new Session();
		ObjectName security = config.resolve(s, "Security")[0];
		assertEquals(Boolean.TRUE, config.getAttribute(s, security, "enabled"));
		ObjectName registry = (ObjectName) config.getAttribute(s, security, "activeUserRegistry");
		assertEquals(WASJ2EEConfigurator.ISF_USER_REGISTRY_CLASS, config.getAttribute(s, registry, "customRegistryClassName"));
		ObjectName jacc = config.resolve(s, "JACCAuthorizationProvider")[0];
		assertEquals("com.ibm.is.isf.j2ee.impl.was.security.jacc.ASBPolicy", config.getAttribute(s, jacc, "j2eePolicyImplClassName"));
		ObjectName tai = (ObjectName) ((java.util.List<?>) config.getAttribute(s, config.resolve(s, "TrustAssociation")[0], "interceptors")).get(0);
		assertEquals(WASJ2EEConfigurator.TAI_CLASS, config.getAttribute(s, tai, "interceptorClassName"));
		Set<Object> dataSources = new TreeSet<>();
		for (ObjectName ds : config.resolve(s, "DataSource"))
			dataSources.add(config.getAttribute(s, ds, "jndiName"));
		// The set check would hide duplicate JNDI names; the length check that follows catches
		// them.
		assertEquals(Set.of("jdbc/ASBDataSource", "jdbc/ASBDataSourceXA", "jdbc/JReportDataSource"), dataSources);
		assertEquals(3, config.resolve(s, "DataSource").length);
		assertEquals(1, config.resolve(s, "ObjectCacheInstance").length);
		ObjectName defaultLogin = (ObjectName) ((java.util.List<?>) config.getAttribute(s, config.resolve(s, "JAASConfiguration")[0], "entries")).get(0);
		assertEquals(1, ((java.util.List<?>) config.getAttribute(s, defaultLogin, "loginModules")).size());
		ObjectName jvm = config.resolve(s, "JavaVirtualMachine")[0];
		assertEquals(1024, config.getAttribute(s, jvm, "maximumHeapSize"));
		assertEquals("-Djava.awt.headless=true", config.getAttribute(s, jvm, "genericJvmArguments"));

		// "local" selects the local OS registry and "isf" the internal one. The test ends on
		// internal, the registry `J2EEFactoryTest` expects.
		configurator.configureUserRegistry("local");
		assertEquals(UserRegistryType.localOS, J2EEFactory.getCurrentServer().getConfiguredUserRegistry());
		configurator.configureUserRegistry("isf");
		assertEquals(UserRegistryType.Internal, J2EEFactory.getCurrentServer().getConfiguredUserRegistry());

		// Export writes one archive per deployed application, named after it. The EAR is
		// undeployed afterwards so later tests do not find it.
		configurator.getDeployer().deploy(WASTestServer.ear(dir, "suite.ear").getPath());
		File exports = new File(dir, "exports");
		exports.mkdir();
		assertArrayEquals(new String[] { "suite.ear" }, configurator.exportApplications(exports.getPath()));
		assertTrue(new File(exports, "suite.ear").isFile());
		configurator.getDeployer().undeploy("suite.ear");
	}
}
