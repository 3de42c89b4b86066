package com.ibm.is.isf.j2ee.example;

import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.J2EEServer;
import com.ibm.is.isf.j2ee.cache.J2EECache;
import com.ibm.is.isf.j2ee.cache.J2EECacheManager;

import java.util.List;

/**
 * Gets the current J2EE server from the J2EEFactory (isf.j2ee.properties selects WebSphere), prints its
 * name, version, status and user registry, puts a value into a cache and gets it back,
 * puts values into two children of a node and lists the node's children. Run it in a
 * WebSphere server process: the stand-in one is named by the system properties was.cell.name,
 * was.node.name and was.server.name, its installation and profile by was.install.root and
 * user.install.root, its name space by java.naming.factory.initial.
 */
public class J2EEServerExample {

	public static void main(String[] args) throws Exception {
		J2EEServer server = J2EEFactory.getCurrentServer();
		System.out.println("server:        " + server.getClass().getName());
		System.out.println("name:          " + server.getServerName());
		System.out.println("version:       " + server.getServerVersion());
		System.out.println("status:        " + server.getServerStatus());
		System.out.println("user registry: " + server.getConfiguredUserRegistry());

		J2EECacheManager caches = server.getCacheManager();
		J2EECache cache = caches.createCache("example");
		cache.put("/greetings", "hello", "world");
		System.out.println("cache example: /greetings hello = " + caches.getCache("example").get("/greetings", "hello"));
		cache.put("/eu/fr", "hello", "bonjour");
		cache.put("/eu/de", "hello", "hallo");
		System.out.println("cache example: children of /eu " + List.of(cache.getChildrenNames("/eu")));
		caches.deleteCache("example");
		System.out.println("cache example deleted: " + !caches.existsCache("example"));
	}
}
