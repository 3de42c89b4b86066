/*
 * Checks that `J2EECacheBinding.main` binds a `GenericDistributedMap` at asb/cache/Local when the
 * naming space lacks it. The WebLogic server's cache manager then uses that binding, and its node
 * limit is enforced. The test first removes the running server's binding and its parent contexts.
 * A finally block puts the original object back for the other tests in the JVM.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.is.isf.j2ee.cache.CacheConfiguration;
import com.ibm.is.isf.j2ee.cache.CacheLimitExceededException;
import com.ibm.is.isf.j2ee.cache.EvictionPolicy;
import com.ibm.is.isf.j2ee.cache.J2EECache;
import com.ibm.is.isf.j2ee.impl.was.WASTestServer;
import com.ibm.is.isf.j2ee.impl.wls.WLSJ2EEServer;

import javax.naming.InitialContext;
import org.junit.jupiter.api.Test;

/** The J2EECacheBinding main binds the generic cache that the WebLogic server's cache manager works on; its node limit holds. */
class J2EECacheBindingTest {

	@Test
	void mainBindsTheGenericCacheOfTheCacheManager() throws Exception {
		WASTestServer.start();
		InitialContext ctx = new InitialContext();
		// Kept so the finally block can restore it.
		Object serverCache = ctx.lookup("asb/cache/Local");
		ctx.unbind("asb/cache/Local");
		// Removes the inner context first, then the outer one, both left empty by the unbind
		// above.
		ctx.destroySubcontext("asb/cache");
		ctx.destroySubcontext("asb");
		try {
			J2EECacheBinding.main(new String[0]); // binds asb/cache/Local in a name space without it
			assertTrue(new InitialContext().lookup("asb/cache/Local") instanceof GenericDistributedMap);
			// The limit is three nodes: /a, /b and /c fill it, so a fourth node /d throws rather
			// than evicting under LRU.
			J2EECache cache = new WLSJ2EEServer().getCacheManager().createCache("tw", new CacheConfiguration(null, null, EvictionPolicy.LRU,
					new String[][] { { "MAX_NODES", "3" }, { "TIME_TO_LIVE", "0" } }));
			cache.put("/a", "k", "v");
			assertEquals("v", cache.get("/a", "k"));
			cache.put("/b", "k", "v");
			cache.put("/c", "k", "v");
			assertThrows(CacheLimitExceededException.class, () -> cache.put("/d", "k", "v"));
		} finally {
			// `rebind` replaces the map that `main` bound at this name.
			ctx.rebind("asb/cache/Local", serverCache);
		}
	}
}
