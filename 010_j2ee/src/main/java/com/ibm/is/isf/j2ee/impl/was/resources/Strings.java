package com.ibm.is.isf.j2ee.impl.was.resources;

import com.ascential.asb.util.format.DebugMessage;
import com.ascential.asb.util.format.ErrorMessage;
import com.ascential.asb.util.format.InfoMessage;
import com.ascential.asb.util.format.ResourceAccessor;
import com.ascential.asb.util.format.WarnMessage;
import com.ibm.is.isf.j2ee.resources.Constants;

/**
 * Provides access to localized messages.
 */
public class Strings extends ResourceAccessor {
  /**
   * The StringData bundle contains the localized strings used by the WebSphere implementation.
   */
  private static final Strings BUNDLE = new Strings("StringData");


  /**
   * Constructor.
   *
   * @param bundleName root name of the bundle to access
   */
  public Strings(String bundleName) {
    super(bundleName);
  }


  /**
   * Error: JACC commit on a deleted configuration.
   */
  public static final ErrorMessage E_JACC_COMMITDELETED = BUNDLE.getError(
    "error.jacc.commitDeleted", Constants.SECURITY_LOG_CATEGORY);

  /**
   * Error: JACC configuration was not open.
   */
  public static final ErrorMessage E_JACC_NOTOPEN = BUNDLE.getError(
    "error.jacc.notOpen", Constants.SECURITY_LOG_CATEGORY);
  
  /**
   * Error: Cluster name lookup failed.
   */
  public static final ErrorMessage E_WAS_GET_CLUSTER_NAME = BUNDLE.getError(
    "error.was.getClusterName", Constants.CONFIG_LOG_CATEGORY);

  /**
   * Error: Cluster members lookup failed.
   */
  public static final ErrorMessage E_WAS_GET_CLUSTER_MEMBERS = BUNDLE.getError(
    "error.was.getClusterMembers", Constants.CONFIG_LOG_CATEGORY);

 
  /**
   * Error: WSDL generation failed.
   */
  public static final ErrorMessage E_WSDLGENERATION_FAILED = BUNDLE.getError(
    "error.wsdlGenerationFailed", Constants.GENERATOR_LOG_CATEGORY);

  /**
   * Error: WAS Dmgr not available.
   */
  public static final ErrorMessage E_WAS_DMGR_NOT_AVAILABLE = BUNDLE.getError(
    "error.was.dmgrNotAvailable", Constants.DEPLOYER_LOG_CATEGORY);

  
  
  /**
   * Error: deployer initialization failed.
   */
  public static final ErrorMessage E_DEPLOYER_INIT_FAILED = BUNDLE.getError(
    "error.deployerInitFailed", Constants.DEPLOYER_LOG_CATEGORY);
  

  /**
   * Error: null privileged action
   */
  public static final ErrorMessage E_NULL_PRIVILEGED_ACTION = BUNDLE.getError(
    "error.j2eeclient.nullPrivilegedAction", Constants.SECURITY_LOG_CATEGORY);


  /**
   * Error: null privileged exception action
   */
  public static final ErrorMessage E_NULL_PRIVILEGED_EX_ACTION = BUNDLE.getError(
    "error.j2eeclient.nullPrivilegedExAction", Constants.SECURITY_LOG_CATEGORY);

  

 
  /**
   * Warn: deployer notification event.
   */
  public static final WarnMessage W_DEPLOYER_NOTIFICATION = BUNDLE.getWarn(
    "warn.deployer.notification", Constants.DEPLOYER_LOG_CATEGORY);


  
  /**
   * Info: deployer notification event.
   */
  public static final InfoMessage I_DEPLOYER_NOTIFICATION = BUNDLE.getInfo(
    "info.deployer.notification");

  /**
   * Info: application deployed event.
   */
  public static final InfoMessage I_APPLICATION_DEPLOYED = BUNDLE.getInfo(
    "info.app.deployed");  

  /**
   * Info: application started event.
   */
  public static final InfoMessage I_APPLICATION_STARTED = BUNDLE.getInfo(
    "info.app.started");  

  /**
   * Info: application distribution complete.
   */
  public static final InfoMessage I_APPLICATION_DISTRIBUTION_DONE = BUNDLE.getInfo(
    "info.app.distribution.done");  
  
  /**
   * Info: application distribution unknown state.
   */
  public static final InfoMessage I_APPLICATION_DISTRIBUTION_UNKNOWN = BUNDLE.getInfo(
    "info.app.distribution.unknown");  
  
  /**
   * Info: application distribution failed.
   */
  public static final InfoMessage I_APPLICATION_DISTRIBUTION_FAILED = BUNDLE.getInfo(
    "info.app.distribution.failed");  
  
 
  /**
   * Debug: deployer notification event.
   */
  public static final DebugMessage D_DEPLOYER_NOTIFICATION= BUNDLE.getDebug(
    "debug.deployer.notification", Constants.DEPLOYER_LOG_CATEGORY);

}
