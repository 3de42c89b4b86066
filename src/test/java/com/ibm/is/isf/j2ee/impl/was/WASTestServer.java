package com.ibm.is.isf.j2ee.impl.was;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

import java.io.File;

/** Makes the test JVM the stand-in WebSphere server cell01/node01/server1 of the profile src/test/resources/was. */
public final class WASTestServer {

	static {
		try {
			File profile = new File(WASTestServer.class.getResource("/was/config/repository.cfg").toURI()).getParentFile().getParentFile();
			System.setProperty("user.install.root", profile.getPath());
		} catch (java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
		System.setProperty("was.cell.name", "cell01");
		System.setProperty("was.node.name", "node01");
		System.setProperty("was.server.name", "server1");
	}

	private WASTestServer() {
	}

	public static AdminService start() {
		return AdminServiceFactory.getAdminService();
	}
}
