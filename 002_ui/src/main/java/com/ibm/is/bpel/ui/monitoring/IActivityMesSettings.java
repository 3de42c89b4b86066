/*
 * Contract for objects that describe an activity's monitoring settings as two strings: an element
 * kind and an event source name.
 */
package com.ibm.is.bpel.ui.monitoring;

public interface IActivityMesSettings {

	public static final String COPYRIGHT = ("\n\nLicensed Material - Property of Example Vendor\n" + "5724-I66\n" + //$NON-NLS-1$
	        "© Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$			
	        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n").intern(); //$NON-NLS-1$	

	/**
	 * The interface fixes no set of allowed values; callers get a plain string.
	 */
	public String getMesElementKind();

	public String getEventSourceName();

}
