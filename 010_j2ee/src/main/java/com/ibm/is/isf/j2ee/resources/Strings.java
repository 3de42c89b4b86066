/*
 * Builds the module's error and info messages once, at class initialization, by looking up keys in
 * the "StringData" bundle and pairing each with a logger category from Constants. Callers use the
 * public static fields directly, and the private constructor means the only instance is the bundle
 * held here.
 */
package com.ibm.is.isf.j2ee.resources;

import com.ascential.asb.util.format.ErrorMessage;
import com.ascential.asb.util.format.InfoMessage;
import com.ascential.asb.util.format.ResourceAccessor;

public final class Strings extends ResourceAccessor {
    /**
     * Declared before the message fields because static initializers run top to bottom; each
     * getError or getInfo call below needs this bundle to be already built.
     */
    private static final Strings BUNDLE = new Strings("StringData");
	
	//  FAIL MESSAGES

    // Cache Errors
    public static final ErrorMessage E_NULL_CACHE_NAME = BUNDLE.getError("error.cache.nullCacheName", Constants.CACHE_LOG_CATEGORY);
    /**
     * Reading Constants.CACHE_LOG_CATEGORY triggers initialization of Constants if it has not run
     * yet, so the category value is loaded from its own bundle before this message is created.
     */
    public static final ErrorMessage E_FAIL_TO_CREATE_CACHE = BUNDLE.getError("error.cache.failToCreateCache", Constants.CACHE_LOG_CATEGORY);
    public static final ErrorMessage E_FAIL_TO_DELETE_CACHE = BUNDLE.getError("error.cache.failToDeleteCache", Constants.CACHE_LOG_CATEGORY);
    public static final ErrorMessage E_CACHE_MAXNODESREACHED = BUNDLE.getError("error.cache.maxNodesReached", Constants.CACHE_LOG_CATEGORY);

    // Security Errors
    public static final ErrorMessage E_FAIL_TO_FIND_USER = BUNDLE.getError("error.security.failToFindUser", Constants.SECURITY_LOG_CATEGORY);
    public static final ErrorMessage E_FAIL_TO_FIND_USER_UID = BUNDLE.getError("error.security.failToFindUserUid", Constants.SECURITY_LOG_CATEGORY);
    public static final ErrorMessage E_FAIL_TO_FIND_GROUP = BUNDLE.getError("error.security.failToFindGroup", Constants.SECURITY_LOG_CATEGORY);
    public static final ErrorMessage E_FAIL_TO_FIND_GROUP_UID = BUNDLE.getError("error.security.failToFindGroupUid", Constants.SECURITY_LOG_CATEGORY);
    public static final ErrorMessage E_INVALID_AUTHENTICATION_DATA = BUNDLE.getError("error.security.invalidAuthenticationData", Constants.SECURITY_LOG_CATEGORY);
    public static final ErrorMessage E_CANT_FIND_PROPERTY = BUNDLE.getError("error.security.cantFindProperty", Constants.SECURITY_LOG_CATEGORY);
    /**
     * Although the key concerns detecting the application server, this message is filed under the
     * security log category, so it appears in that logger's output.
     */
    public static final ErrorMessage E_CANT_DETECT_APPSERVER = BUNDLE.getError("error.cannot.detect.appserver", Constants.SECURITY_LOG_CATEGORY);

    //  INFO MESSAGES
    public static final InfoMessage I_FACTORY_CURRENT_APPSERVER = BUNDLE.getInfo("info.factory.current.appserver", Constants.FACTORY_LOG_CATEGORY);
    public static final InfoMessage I_FACTORY_CURRENT_CONFIGURATOR = BUNDLE.getInfo("info.factory.current.configurator", Constants.FACTORY_LOG_CATEGORY);
    public static final InfoMessage I_FACTORY_CURRENT_SERVER = BUNDLE.getInfo("info.factory.current.server", Constants.FACTORY_LOG_CATEGORY);
    public static final InfoMessage I_FACTORY_CURRENT_CLIENT = BUNDLE.getInfo("info.factory.current.client", Constants.FACTORY_LOG_CATEGORY);
    public static final InfoMessage I_FACTORY_CONFIGURATOR_INITIALIZED = BUNDLE.getInfo("info.factory.configurator.initialized", Constants.FACTORY_LOG_CATEGORY);
    
    // Private constructor
    private Strings(String bundleName) {
        super(bundleName);
    }
}
