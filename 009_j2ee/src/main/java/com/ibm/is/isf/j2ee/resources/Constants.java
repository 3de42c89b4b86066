/*
 * Exposes configuration values from the ConstantData resource bundle as static final strings. The
 * two JNDI names are fixed literals, and every other field is read once, at class initialization,
 * through one shared ResourceAccessor instance. Strings passes the logging categories defined here
 * when it builds its messages, and the PAM entries come in two groups: default values and property
 * names.
 */
package com.ibm.is.isf.j2ee.resources;

import com.ascential.asb.util.format.ResourceAccessor;

//------------------------------------------------------------------------------
/**
 * The <code>Constants</code> object provides easy access to the J2EE constants
 * data file.
 */
//------------------------------------------------------------------------------
public class Constants
  extends ResourceAccessor {
    //----------------------------------------------------------------------------
    private static final Constants BUNDLE = new Constants("ConstantData");

  //----------------------------------------------------------------------------
  public Constants(String bundleName) {
    // Passes the bundle name to ResourceAccessor, so getValue calls on this instance resolve keys
    // against that bundle; BUNDLE is created with the name ConstantData.
    super(bundleName);
  }

  /* common J2EE constants */
  
  public static final String JNDINAME_LOCALCACHE = "asb/cache/Local";
  /**
   * Both JNDI names are compile-time literals rather than bundle lookups, so they do not depend on
   * BUNDLE and are inlined into the classes that reference them.
   */
  public static final String JNDINAME_REPLICATEDCACHE = "asb/cache/Replicated";

  /**
   * Static fields initialize in textual order, so BUNDLE must stay declared above this and every
   * following getValue call; if it were moved below them, it would still be null here and class
   * initialization would fail with a NullPointerException.
   */
  public static final String FACTORY_LOG_CATEGORY =
    BUNDLE.getValue("factory.logging.category");

  public static final String SERVER_LOG_CATEGORY =
    BUNDLE.getValue("server.logging.category");
  
  public static final String CLIENT_LOG_CATEGORY =
    BUNDLE.getValue("client.logging.category");

  public static final String CACHE_LOG_CATEGORY =
    BUNDLE.getValue("cache.logging.category");
 
  public static final String SECURITY_LOG_CATEGORY =
    BUNDLE.getValue("security.logging.category");
    
  public static final String SECURITY_JACC_LOG_CATEGORY =
    BUNDLE.getValue("security.jacc.logging.category");

  public static final String SECURITY_JACC_EXT_LOG_CATEGORY =
    BUNDLE.getValue("security.jacc.ext.logging.category");
 
  public static final String DEPLOYER_LOG_CATEGORY =
    BUNDLE.getValue("deployer.logging.category");

  public static final String GENERATOR_LOG_CATEGORY =
    BUNDLE.getValue("generator.logging.category");
 
  public static final String REGISTRY_LOG_CATEGORY =
    BUNDLE.getValue("registry.logging.category");
  
  public static final String CONFIG_LOG_CATEGORY =
    BUNDLE.getValue("config.logging.category");
  
  // default values for pam factory
  public static final String PAM_DEFAULT_MODULE_NAME_VALUE =
          BUNDLE.getValue("pam.default.module.name.value");
  /**
   * Each PAM entry is looked up by its own bundle key; the DEFAULT group above holds values, while
   * the PROPERTY group further down holds property names, as their keys indicate.
   */
  public static final String PAM_DEFAULT_USER_FILE_VALUE =
          BUNDLE.getValue("pam.default.user.file.value");
  public static final String PAM_DEFAULT_GROUP_FILE_VALUE =
          BUNDLE.getValue("pam.default.group.file.value");
  public static final String PAM_DEFAULT_AUTHENTICATION_CLASS_VALUE =
          BUNDLE.getValue("pam.default.authentication.class.value");
  public static final String PAM_DEFAULT_REGISTRYINFO_CLASS_VALUE =
          BUNDLE.getValue("pam.default.registryinfo.class.value");
  
  // config properties for pam factory
  public static final String PAM_PROPERTY_MODULE_NAME =
          BUNDLE.getValue("pam.property.module.name");
  public static final String PAM_PROPERTY_USER_FILE =
          BUNDLE.getValue("pam.property.user.file");
  public static final String PAM_PROPERTY_GROUP_FILE =
          BUNDLE.getValue("pam.property.group.file");
  public static final String PAM_PROPERTY_RELATIVE_LIBRARY_PATH =
          BUNDLE.getValue("pam.default.library.path");
  public static final String PAM_PROPERTY_AUTHENTICATION_CLASS =
          BUNDLE.getValue("pam.property.authentication.class");
  public static final String PAM_PROPERTY_REGISTRYINFO_CLASS =
          BUNDLE.getValue("pam.property.registryinfo.class");
}
