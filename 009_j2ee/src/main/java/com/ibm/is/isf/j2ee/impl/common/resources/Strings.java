/*
 * Holds the J2EE service's NLS error messages. A single Strings accessor is bound to the
 * "StringData" bundle, and each constant is built from it by getError with a message key and the
 * log category its errors are filed under. The constants are static finals set during class
 * initialization in source order, so BUNDLE must stay declared above them or getError would be
 * called on a null reference.
 */
package com.ibm.is.isf.j2ee.impl.common.resources;

import com.ascential.asb.util.format.ErrorMessage;
import com.ascential.asb.util.format.ResourceAccessor;

/**
 *  Accesses predefined (NLS-enabled) strings for the J2EE Service implementation. 
 */
public class Strings extends ResourceAccessor
{

	/**
	 * The resource bundle accessor.
	 */
	private static final Strings BUNDLE = new Strings( "StringData" );

	/**
	 * Error message raised when a callback is not recognized by the authentication service.
	 */
	public static final ErrorMessage E_UNRECOGNIZED_CALLBACK = BUNDLE.getError("error.security.unrecognizedCallback", com.ibm.is.isf.j2ee.resources.Constants.SECURITY_LOG_CATEGORY);

	// registry-related strings      
	public static final ErrorMessage E_UNCOMPLIANT_MBEAN_NAME = BUNDLE.getError("error.registry.uncompliantMBeanName", com.ibm.is.isf.j2ee.resources.Constants.REGISTRY_LOG_CATEGORY);
	/**
	 * The registry constants all share REGISTRY_LOG_CATEGORY and differ only in the key looked up
	 * in the StringData bundle. To add a registry message, add a key to the bundle and a constant
	 * here.
	 */
	public static final ErrorMessage E_MBEAN_ALREADY_EXISTS = BUNDLE.getError("error.registry.mbeanAlreadyExists", com.ibm.is.isf.j2ee.resources.Constants.REGISTRY_LOG_CATEGORY);
	public static final ErrorMessage E_MBEAN_REGISTRATION_ERROR = BUNDLE.getError("error.registry.mbeanRegistrationError", com.ibm.is.isf.j2ee.resources.Constants.REGISTRY_LOG_CATEGORY);
	public static final ErrorMessage E_MBEAN_UNREGISTRATION_ERROR = BUNDLE.getError("error.registry.mbeanUnregistrationError", com.ibm.is.isf.j2ee.resources.Constants.REGISTRY_LOG_CATEGORY);
	public static final ErrorMessage E_MBEAN_NOT_FOUND = BUNDLE.getError("error.registry.mbeanNotFound", com.ibm.is.isf.j2ee.resources.Constants.REGISTRY_LOG_CATEGORY);

	/**
	 * Also a registry-category error, distinct from the per-MBean failures above.
	 */
	public static final ErrorMessage E_NULL_MBEAN_SERVER = BUNDLE.getError("error.registry.nullMBeanServer", com.ibm.is.isf.j2ee.resources.Constants.REGISTRY_LOG_CATEGORY);
	public static final ErrorMessage E_MBEAN_ATTRIBUTE_NOT_FOUND = BUNDLE.getError("error.registry.mbeanAttributeNotFound", com.ibm.is.isf.j2ee.resources.Constants.REGISTRY_LOG_CATEGORY);

	/**
	 * The key uses the same "error.registry." prefix as the other registry messages, so bundle
	 * entries stay grouped by area.
	 */
	public static final ErrorMessage E_MBEAN_INVALID_ATTRIBUTE_VALUE = BUNDLE.getError("error.registry.mbeanInvalidAttributeValue", com.ibm.is.isf.j2ee.resources.Constants.REGISTRY_LOG_CATEGORY);

	// configuration-related strings      
	public static final ErrorMessage E_CREATE_ADMIN_CLIENT = BUNDLE.getError("error.config.createAdminClient", com.ibm.is.isf.j2ee.resources.Constants.CONFIG_LOG_CATEGORY);

	// deployer-related strings
	public static final ErrorMessage E_DEPLOYMENT_FAILED = BUNDLE.getError("error.deployer.deploy", com.ibm.is.isf.j2ee.resources.Constants.DEPLOYER_LOG_CATEGORY);
	/**
	 * Deploy and undeploy failures share DEPLOYER_LOG_CATEGORY and differ only in their bundle
	 * key.
	 */
	public static final ErrorMessage E_UNDEPLOYMENT_FAILED = BUNDLE.getError("error.deployer.undeploy", com.ibm.is.isf.j2ee.resources.Constants.DEPLOYER_LOG_CATEGORY);

	// generator-related strings 
	public static final ErrorMessage E_GENERATOR_DESTTYPE_FAILED = BUNDLE.getError("error.generator.DestinationType", com.ibm.is.isf.j2ee.resources.Constants.GENERATOR_LOG_CATEGORY);

	/**
	 * Initializes the resource accessor.
	 * 
	 * @param bundleName The name of the resource bundle.
	 * 
	 * @see ResourceAccessor
	 */
	public Strings( String bundleName )
	{
		// Bundle lookup is left to ResourceAccessor. The constructor is public, so other code can
		// open another bundle through this class, while the constants above always use StringData.
		super ( bundleName );
	}

}
