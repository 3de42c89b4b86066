package com.ibm.is.isf.j2ee.impl.was;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Makes the test JVM the stand-in WebSphere server cell01/node01/server1 of the installation and profile src/test/resources/was. */
public final class WASTestServer {

	static {
		try {
			// The profile root is two folders above repository.cfg, that is, the was folder; both
			// install roots point there.
			File profile = new File(WASTestServer.class.getResource("/was/config/repository.cfg").toURI()).getParentFile().getParentFile();
			System.setProperty("user.install.root", profile.getPath());
			System.setProperty("was.install.root", profile.getPath());
		} catch (java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		// These make the server name cell01\node01\server1 that the factory tests expect.
		System.setProperty("was.cell.name", "cell01");
		System.setProperty("was.node.name", "node01");
		System.setProperty("was.server.name", "server1");
	}

	private WASTestServer() {
	}

	/** Names the process' name space (set each time: other tests of the JVM set their own); its first use starts the server. */
	public static void nameSpace() {
		System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
	}

	/** The server, with the process' name space. */
	public static AdminService start() {
		nameSpace();
		return AdminServiceFactory.getAdminService();
	}

	/** An enterprise archive with one web module. */
	public static File ear(File dir, String name) throws java.io.IOException {
		File ear = new File(dir, name);
		// try-with-resources closes the archive, so it is complete when the file is returned.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(ear))) {
			zip.putNextEntry(new ZipEntry("META-INF/application.xml"));
			zip.write("<application><module><web><web-uri>hello.war</web-uri></web></module></application>".getBytes(StandardCharsets.UTF_8));
		}
		return ear;
	}
}
