/*
 * Builds the error and info message objects used for caching, security, PAM and factory reporting.
 * Each one pairs a key in the StringData resource bundle with a logging category taken from
 * Constants. All messages are created once, during class initialization, through a single private
 * BUNDLE instance: getError yields ErrorMessage objects and getInfo yields InfoMessage objects.
 * The private constructor keeps that instance the only one, and first use of this class forces
 * Constants to initialize, since the categories come from it.
 */
package com.ibm.is.isf.j2ee.resources;

import com.ascential.asb.util.format.ErrorMessage;
import com.ascential.asb.util.format.InfoMessage;
import com.ascential.asb.util.format.ResourceAccessor;

//------------------------------------------------------------------------------
/**
 * The <code>Strings</code> object provides easy access to the J2EE string
 * variables data file.
 */
//------------------------------------------------------------------------------
public final class Strings
  extends ResourceAccessor {
	
    //----------------------------------------------------------------------------
    private static final Strings BUNDLE = new Strings("StringData");

  //----------------------------------------------------------------------------
  private Strings(String bundleName) {  
    // Hands the bundle name to ResourceAccessor, so getError and getInfo on BUNDLE resolve their
    // keys in StringData.
    super(bundleName);
  }

  //----------------------------------------------------------------------------
  /* Error Messages */
  
  /* Caching */
  public static final ErrorMessage E_NULL_CACHE_NAME =
    BUNDLE.getError("error.cache.nullCacheName", Constants.CACHE_LOG_CATEGORY);
  /**
   * The first read of Constants.CACHE_LOG_CATEGORY starts initialization of Constants if it has
   * not already run, so each category string is fetched from ConstantData before a message uses
   * it. As in Constants, BUNDLE must stay declared above these fields, or it would still be null
   * when they initialize.
   */
  public static final ErrorMessage E_FAIL_TO_CREATE_CACHE =
    BUNDLE.getError("error.cache.failToCreateCache", Constants.CACHE_LOG_CATEGORY);
  public static final ErrorMessage E_FAIL_TO_DELETE_CACHE =
    BUNDLE.getError("error.cache.failToDeleteCache", Constants.CACHE_LOG_CATEGORY);
  public static final ErrorMessage E_CACHE_MAXNODESREACHED =
    BUNDLE.getError("error.cache.maxNodesReached", Constants.CACHE_LOG_CATEGORY);

  /* Security */
  public static final ErrorMessage E_FAIL_TO_FIND_USER =
    BUNDLE.getError("error.security.failToFindUser", Constants.SECURITY_LOG_CATEGORY);
  /**
   * Every security lookup, including the app-server detection failure, logs under
   * SECURITY_LOG_CATEGORY rather than a category of its own.
   */
  public static final ErrorMessage E_FAIL_TO_FIND_USER_UID =
    BUNDLE.getError("error.security.failToFindUserUid", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_FAIL_TO_FIND_GROUP =
    BUNDLE.getError("error.security.failToFindGroup", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_FAIL_TO_FIND_GROUP_UID =
    BUNDLE.getError("error.security.failToFindGroupUid", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_INVALID_AUTHENTICATION_DATA =
    BUNDLE.getError("error.security.invalidAuthenticationData", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_CANT_FIND_PROPERTY =
    BUNDLE.getError("error.security.cantFindProperty", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_CANT_DETECT_APPSERVER =
          BUNDLE.getError("error.cannot.detect.appserver", Constants.SECURITY_LOG_CATEGORY);
  
  // errors thrown from pam factory
  public static final ErrorMessage E_PAM_EXCEPTION_UNKNOWN =
	BUNDLE.getError("error.pam.exception.unknown", Constants.SECURITY_LOG_CATEGORY);
  /**
   * PAM factory errors also use SECURITY_LOG_CATEGORY; Constants defines the JACC categories as
   * well, but none of these messages use them.
   */
  public static final ErrorMessage E_PAM_EXCEPTION_FILENOTFOUND =
	BUNDLE.getError("error.pam.exception.fileNotFound", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_IO_READ =
	BUNDLE.getError("error.pam.exception.io.read", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_IO_CLOSE =
	BUNDLE.getError("error.pam.exception.io.close", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_CLASSNOTFOUND =
	BUNDLE.getError("error.pam.exception.classnotfound", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_METHODNOTFOUND =
	BUNDLE.getError("error.pam.exception.methodnotfound", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_NUMBERFORMAT =
	BUNDLE.getError("error.pam.exception.numberformat", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_UNKNOWNHOST =
	BUNDLE.getError("error.pam.exception.unknownhost", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_FAILEDLOGIN =
	BUNDLE.getError("error.pam.exception.failedlogin", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_INTERNAL =
	BUNDLE.getError("error.pam.exception.internal", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_LIBRARY_NOT_FOUND =
	BUNDLE.getError("error.pam.exception.librarynotfound", Constants.SECURITY_LOG_CATEGORY);
  public static final ErrorMessage E_PAM_EXCEPTION_SYNCHRONIZE =
	BUNDLE.getError("error.pam.exception.synchronize", Constants.SECURITY_LOG_CATEGORY);
  
  /* Info Messages   */

  /* Factory */
  public static final InfoMessage I_FACTORY_CURRENT_APPSERVER = 
    BUNDLE.getInfo("info.factory.current.appserver", Constants.FACTORY_LOG_CATEGORY);
  /**
   * Info messages are built with getInfo instead of getError, and all of them log under
   * FACTORY_LOG_CATEGORY, the only category here besides caching and security.
   */
  public static final InfoMessage I_FACTORY_CURRENT_CONFIGURATOR = 
    BUNDLE.getInfo("info.factory.current.configurator", Constants.FACTORY_LOG_CATEGORY);
  public static final InfoMessage I_FACTORY_CURRENT_SERVER = 
    BUNDLE.getInfo("info.factory.current.server", Constants.FACTORY_LOG_CATEGORY);
  public static final InfoMessage I_FACTORY_CURRENT_CLIENT = 
    BUNDLE.getInfo("info.factory.current.client", Constants.FACTORY_LOG_CATEGORY);
  /**
   * This is the last static field, so its lookup ends class initialization; any message added
   * after it still works as long as it depends only on BUNDLE and Constants.
   */
  public static final InfoMessage I_FACTORY_CONFIGURATOR_INITIALIZED =
    BUNDLE.getInfo("info.factory.configurator.initialized", Constants.FACTORY_LOG_CATEGORY);
}
