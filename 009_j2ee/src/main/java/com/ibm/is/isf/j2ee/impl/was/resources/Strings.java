/*
 * Declares the WebSphere implementation's log messages as constants, each built at class load by
 * looking up a key in the StringData bundle. Error, warning and debug messages carry a log
 * category imported from the general j2ee constants, while info messages take only a key. Callers
 * use the static fields directly.
 */
package com.ibm.is.isf.j2ee.impl.was.resources;

import static com.ibm.is.isf.j2ee.resources.Constants.CONFIG_LOG_CATEGORY;
import static com.ibm.is.isf.j2ee.resources.Constants.DEPLOYER_LOG_CATEGORY;
import static com.ibm.is.isf.j2ee.resources.Constants.GENERATOR_LOG_CATEGORY;
import static com.ibm.is.isf.j2ee.resources.Constants.SECURITY_LOG_CATEGORY;

import com.ascential.asb.util.format.DebugMessage;
import com.ascential.asb.util.format.ErrorMessage;
import com.ascential.asb.util.format.InfoMessage;
import com.ascential.asb.util.format.ResourceAccessor;
import com.ascential.asb.util.format.WarnMessage;

/**
 * ResourceAccessor for Strings associated with the was j2ee implementation.
 * 
 */
public class Strings extends ResourceAccessor
{
	/**
	 * Must stay above the message fields, because static initializers run in textual order and
	 * every field below calls BUNDLE; declared later, it would still be null when they run.
	 */
	private static final Strings BUNDLE = new Strings( "StringData" );

	/**
	 * JACC errors go to the security category, as do the privileged-action errors further down.
	 */
	public static final ErrorMessage E_JACC_COMMITDELETED        = BUNDLE.getError( "error.jacc.commitDeleted",  SECURITY_LOG_CATEGORY );
	public static final ErrorMessage E_JACC_NOTOPEN              = BUNDLE.getError( "error.jacc.notOpen",        SECURITY_LOG_CATEGORY );
	
	/**
	 * Cluster lookup failures are logged under the configuration category.
	 */
	public static final ErrorMessage E_WAS_GET_CLUSTER_NAME      = BUNDLE.getError( "error.was.getClusterName",   CONFIG_LOG_CATEGORY );
    public static final ErrorMessage E_WAS_GET_CLUSTER_MEMBERS   = BUNDLE.getError( "error.was.getClusterMembers",CONFIG_LOG_CATEGORY );

    public static final ErrorMessage E_WSDLGENERATION_FAILED     = BUNDLE.getError( "error.wsdlGenerationFailed",GENERATOR_LOG_CATEGORY );
    
    public static final ErrorMessage E_WAS_DMGR_NOT_AVAILABLE    = BUNDLE.getError( "error.was.dmgrNotAvailable",DEPLOYER_LOG_CATEGORY );
    public static final ErrorMessage E_DEPLOYER_INIT_FAILED      = BUNDLE.getError( "error.deployerInitFailed",  DEPLOYER_LOG_CATEGORY );

    public static final ErrorMessage E_NULL_PRIVILEGED_ACTION    = BUNDLE.getError( "error.j2eeclient.nullPrivilegedAction",  SECURITY_LOG_CATEGORY );
    public static final ErrorMessage E_NULL_PRIVILEGED_EX_ACTION = BUNDLE.getError( "error.j2eeclient.nullPrivilegedExAction",  SECURITY_LOG_CATEGORY );
    
	public static final WarnMessage W_DEPLOYER_NOTIFICATION       = BUNDLE.getWarn( "warn.deployer.notification",       DEPLOYER_LOG_CATEGORY );
	
	/**
	 * Logged under the security category, even though it concerns obtaining an HTTP session.
	 */
	public static final WarnMessage W_GET_HTTPSESSOIN_EXCEPTION   = BUNDLE.getWarn( "warn.get.httpSession.exception",  SECURITY_LOG_CATEGORY );
    
    /**
     * Info messages are obtained without a category argument, unlike the error, warning and debug
     * messages.
     */
    public static final InfoMessage I_DEPLOYER_NOTIFICATION      = BUNDLE.getInfo( "info.deployer.notification" );
    public static final InfoMessage I_APPLICATION_DEPLOYED       = BUNDLE.getInfo( "info.app.deployed" );
    public static final InfoMessage I_APPLICATION_STARTED        = BUNDLE.getInfo( "info.app.started" );
    public static final InfoMessage I_APPLICATION_DISTRIBUTION_DONE = BUNDLE.getInfo( "info.app.distribution.done" );
    public static final InfoMessage I_APPLICATION_DISTRIBUTION_UNKNOWN = BUNDLE.getInfo( "info.app.distribution.unknown" );
    public static final InfoMessage I_APPLICATION_DISTRIBUTION_FAILED = BUNDLE.getInfo( "info.app.distribution.failed" );
	
	/**
	 * Covers deployer notifications at debug level, matching the warning and info messages for the
	 * same event above.
	 */
	public static final DebugMessage D_DEPLOYER_NOTIFICATION     = BUNDLE.getDebug( "debug.deployer.notification",     DEPLOYER_LOG_CATEGORY );

	/** {@inheritDoc}
	 */
	public Strings( String s )
	{
        super( s );
    }
}
