/*
 * Abstract dialog page that holds the common inputs of a service details page, a name plus the
 * operation, authentication object and context, in protected fields that concrete subclasses read.
 */
package com.ibm.is.bpel.ui.metadata;

import java.io.Serializable;

import org.eclipse.jface.dialogs.DialogPage;

public abstract class ServiceDetailsPage extends DialogPage implements IServiceDetailsPage {
	
	public static final String COPYRIGHT = ("\n\nLicensed Material - Property of Example Vendor\n" + "5724-I66\n" + //$NON-NLS-1$
	        "© Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$			
	        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n").intern(); //$NON-NLS-1$	
	
	protected String fName;
	protected InfoServerOperation fInputObject;	
	protected Object fContext;
	protected Serializable fAuthentication;	
	
	
	public void setName(String name) {
		fName = name;		
	}	

	public String getName() {
		return fName;
	}	
	
	/**
	 * Call this before a subclass reads fInputObject, fContext or fAuthentication, which stay null
	 * until then. Calling it again replaces all three values.
	 */
	public void init(InfoServerOperation input, Serializable auth , Object context) {
		fInputObject = input;
		fContext = context;
		fAuthentication = auth;
	}
}
