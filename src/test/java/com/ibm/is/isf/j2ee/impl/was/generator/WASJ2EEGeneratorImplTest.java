/*
 * Generates deployment descriptors and web service archives, then checks them by parsing the XML
 * or reading jar entries. EJB and web binding descriptors and a text/JMS service's message-driven
 * bindings are generated for WebSphere. The same EJB is generated for WebLogic. Web service
 * archives come from the example program: run in a separate JVM for WebSphere, including a failing
 * run, and in process for WebLogic.
 */
package com.ibm.is.isf.j2ee.impl.was.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.ascential.asb.util.common.Property;
import com.ascential.asb.util.common.PropertyMap;
import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.example.Greeting;
import com.ibm.is.isf.j2ee.example.WebServiceArchivesExample;
import com.ibm.is.isf.j2ee.generator.DDXMLDVO;
import com.ibm.is.isf.j2ee.generator.EJBDDXMLDVO;
import com.ibm.is.isf.j2ee.generator.WEBDDXMLDVO;
import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.is.isf.j2ee.impl.wls.generator.WLSJ2EEGeneratorImpl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.jar.JarFile;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** Generate the deployment descriptors of an EJB, its web module and a text/JMS service, and a service's web service archives, for WebSphere and WebLogic. */
class WASJ2EEGeneratorImplTest {

	/**
	 * Parses the descriptor's XML text, encoded as UTF-8, and returns its root element.
	 */
	private static Element parse(DDXMLDVO dd) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(dd.getDDXML().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	private static Element first(Element root, String tag) {
		// The first descendant with that tag, in document order, or null when there is none.
		return (Element) root.getElementsByTagName(tag).item(0);
	}

	@Test
	void generateDeploymentDescriptors(@TempDir File dir) throws Exception {
		WASTestServer.start();
		EJBDDXMLDVO ejb = new EJBDDXMLDVO();
		ejb.setId("1");
		ejb.setEjbName("Hello");
		ejb.setEjbRefName("ejb/HelloRef");
		ejb.setJndiName("ejb/Hello");
		ejb.setImplJndiName("ejb/HelloImpl");
		ejb.setTempDir(dir);
		DDXMLDVO[] was = J2EEFactory.getCurrentServer().getJ2EEGenerator().generateEJBDDXML(List.of(ejb), EJBDDXMLDVO.EJB_TYPE);
		assertEquals("META-INF/ibm-ejb-jar-bnd.xmi", was[0].getDDName());
		assertEquals("ejb/Hello", first(parse(was[0]), "ejbBindings").getAttribute("jndiName"));
		assertEquals("META-INF/ejb-jar.xml#Hello", first(parse(was[1]), "enterpriseBean").getAttribute("href"));

		WEBDDXMLDVO web = new WEBDDXMLDVO();
		web.setId("2");
		web.setName("Hello");
		web.setJndiName("ejb/Hello");
		web.setTempDir(dir);
		DDXMLDVO[] webDDs = new WASJ2EEGeneratorImpl().generateWebDDXML(List.of(web), 1);
		assertEquals("WEB-INF/ibm-web-bnd.xmi", webDDs[0].getDDName());
		assertEquals("ejb/Hello", first(parse(webDDs[0]), "ejbRefBindings").getAttribute("jndiName"));

		// a text/JMS service: one message-driven bean per operation, its targets split into queues and topics
		PropertyMap order = new PropertyMap("order")
				.add("source", new PropertyMap("source").add("ActivationSpecJndiName", new Property("as/Orders")).add("DestinationName", new Property("jms/Orders")))
				.add("target", new PropertyMap("target").add("DestinationMode", new Property("Queue")).add("DestinationName", new Property("jms/Replies")).add("ConnectionFactoryName", new Property("jms/CF")))
				.add("target", new PropertyMap("target").add("DestinationMode", new Property("Topic")).add("DestinationName", new Property("jms/Events")).add("ConnectionFactoryName", new Property("jms/CF")));
		// One operation, "order". Its two targets share one connection factory and split into a
		// queue and a topic. The generated bean is named Hello_order, with one resource reference
		// binding and two message destination reference bindings.
		ejb.setPropertyMap(new PropertyMap("service").add("operations", new PropertyMap("operations").add("order", order)));
		Element mdb = first(parse(new WASJ2EEGeneratorImpl().generateEJBDDXML(List.of(ejb), EJBDDXMLDVO.EJB_TEXT_TYPE)[0]), "ejbBindings");
		assertEquals("as/Orders", mdb.getAttribute("activationSpecJndiName"));
		assertEquals("META-INF/ejb-jar.xml#Hello_order", first(mdb, "enterpriseBean").getAttribute("href"));
		assertEquals(1, mdb.getElementsByTagName("resRefBindings").getLength());
		assertEquals(2, mdb.getElementsByTagName("messageDestinationRefBindings").getLength());

		DDXMLDVO[] wls = new WLSJ2EEGeneratorImpl().generateEJBDDXML(List.of(ejb), EJBDDXMLDVO.EJB_TYPE);
		// The second `jndi-name` element holds the bean's JNDI name. Generation for WebLogic also
		// writes weblogic-application.xml into the DVO's temp folder.
		assertEquals("ejb/Hello", parse(wls[0]).getElementsByTagName("jndi-name").item(1).getTextContent());
		assertTrue(new File(dir, "weblogic-application.xml").isFile());
	}

	private static String entry(File archive, String name) throws Exception {
		// Reads a whole jar entry as UTF-8 text.
		try (JarFile jar = new JarFile(archive)) {
			return new String(jar.getInputStream(jar.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Runs the example in a JVM of its own from the profile's root folder, as the README does. */
	private static Process example(File out, boolean axis) throws Exception {
		// Runs with the test's own Java and class path. Its arguments are the target server, the
		// folder or jar holding `Greeting`, the class name, the service name and the output
		// folder. Standard error is merged, so the captured output holds any exception text.
		ProcessBuilder java = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				WebServiceArchivesExample.class.getName(), "was", new File(Greeting.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
				Greeting.class.getName(), "GreetingService", out.getPath()).directory(new File("examples/j2ee/was")).redirectErrorStream(true);
		// The failing run points `AXIS_CLASSPATH` at the output folder, and the test then expects
		// the WSDL generation to fail.
		if (!axis)
			java.environment().put("AXIS_CLASSPATH", out.getPath());
		return java.start();
	}

	@Test
	void generateWebServiceArchivesOnWebSphere(@TempDir File dir) throws Exception {
		Process run = example(dir, true);
		// The output is read to the end before `waitFor`, so the child cannot block on a full
		// pipe; it also serves as the assertion message.
		String output = new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, run.waitFor(), output);
		// the EJB module holds the WSDL of Java2WSDL and the server side of WSDL2Java, compiled
		File ejbJar = new File(dir, "lib/soapejb.jar");
		Element wsdl = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(entry(ejbJar, "META-INF/wsdl/GreetingService.wsdl").getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		assertEquals("urn:GreetingService", wsdl.getAttribute("targetNamespace"));
		assertEquals("GreetingServiceSoapHttpPort", ((Element) wsdl.getElementsByTagName("wsdl:port").item(0)).getAttribute("name"));
		try (JarFile jar = new JarFile(ejbJar)) {
			assertNotNull(jar.getEntry("com/ibm/is/isf/j2ee/example/GreetingServiceSoapHttpPortSoapBindingImpl.class"));
		}
		// The EAR is built under tmp/, and its web module's context root is the service name plus
		// "App".
		assertTrue(entry(new File(dir, "tmp/GreetingServiceApp.ear"), "META-INF/application.xml").contains("<context-root>GreetingServiceApp</context-root>"));

		// a failing tool
		run = example(dir, false);
		output = new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertNotEquals(0, run.waitFor());
		assertTrue(output.contains("J2EEGeneratorException: The WSDL generation failed"), output);
	}

	@Test
	void generateWebServiceArchivesOnWebLogic(@TempDir File dir) throws Exception {
		WebServiceArchivesExample.main(new String[] { "wls", new File(Greeting.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
				Greeting.class.getName(), "GreetingService", dir.getPath() });
		assertTrue(entry(new File(dir, "lib/soaprouter.war"), "WEB-INF/jws/com/ibm/is/isf/j2ee/example/GreetingServiceJws.java")
				.contains("public java.lang.String greet(java.lang.String p0, int p1) throws Exception"));
		Element module = first(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir, "src/application.xml")).getDocumentElement(), "web");
		assertEquals("soaprouter.war", first(module, "web-uri").getTextContent());
		assertEquals("GreetingServiceApp", first(module, "context-root").getTextContent());
	}
}
