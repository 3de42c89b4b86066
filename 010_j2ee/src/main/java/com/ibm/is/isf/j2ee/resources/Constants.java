/*
 * Exposes fixed JNDI cache names and logger category names as public static constants, the
 * categories read once from the "ConstantData" bundle at class initialization; Strings tags its
 * messages with them.
 */
package com.ibm.is.isf.j2ee.resources;

import com.ascential.asb.util.format.ResourceAccessor;

public class Constants extends ResourceAccessor{
    /**
     * Static fields initialize in textual order, so this bundle must stay above every field that
     * calls BUNDLE.getValue; moved below them, it would still be null and initialization would
     * fail with a NullPointerException.
     */
    private static final Constants BUNDLE = new Constants("ConstantData");

    //  Constants
    // J2EE Cache constants
    public static final String JNDINAME_LOCALCACHE = "asb/cache/Local";
    public static final String JNDINAME_REPLICATEDCACHE = "asb/cache/Replicated";                    
    
    // Loggers
    public static final String FACTORY_LOG_CATEGORY = BUNDLE.getValue("factory.logging.category");
    public static final String SERVER_LOG_CATEGORY = BUNDLE.getValue("server.logging.category");
    public static final String CLIENT_LOG_CATEGORY = BUNDLE.getValue("client.logging.category");
    public static final String CACHE_LOG_CATEGORY = BUNDLE.getValue("cache.logging.category");
    public static final String SECURITY_LOG_CATEGORY = BUNDLE.getValue("security.logging.category");
    public static final String DEPLOYER_LOG_CATEGORY = BUNDLE.getValue("deployer.logging.category");
    public static final String GENERATOR_LOG_CATEGORY = BUNDLE.getValue("generator.logging.category");
    public static final String REGISTRY_LOG_CATEGORY = BUNDLE.getValue("registry.logging.category");
    public static final String CONFIG_LOG_CATEGORY = BUNDLE.getValue("config.logging.category");
    
    public Constants(String bundle) {
        super(bundle);
    }
}
