/*
 * Exposes localized message strings as static fields: when the class loads, its static initializer
 * passes the class to NLS, which fills each public String field from the bundle entry whose key
 * matches the field name.
 */
package com.ibm.is.sappack.gen.oda.runtime.driver.impl;

import org.eclipse.osgi.util.NLS;

/**
 * NLS enabled Messages class
 * 
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; NLS looks up locale-specific variants from it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.is.sappack.gen.oda.runtime.driver.impl.messages"; //$NON-NLS-1$


	
	// non-NLS - to create a copyright
	static String copyright(){ return Copyright.IBM_COPYRIGHT_SHORT; }
	
	
	// messages:
	public static String Driver_0;
	public static String DataSetMetaData_0;
	public static String Connection_14;
	public static String Connection_17;
	public static String Connection_18;
	public static String Connection_19;
	public static String Connection_20;
	public static String Connection_21;
	public static String Connection_22;
	public static String Connection_23;
public static String Connection_24;
	public static String Connection_25;
	public static String Connection_26;
	public static String Connection_27;

	
	
	static {
		
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor means the class is used only through its static members.
	 */
	private Messages() {
	}

	
}
