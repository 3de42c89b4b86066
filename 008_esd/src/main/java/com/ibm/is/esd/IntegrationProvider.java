package com.ibm.is.esd;

import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.isd.integration.client.Integration;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This is a singleton class that holds a instance to the Integration service.
 * <p>
 * It delegates the creation of the Integration stub to ISMetaDataLookup.
 */
public class IntegrationProvider {

	   public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
                                                   "5724-I66\n" + //$NON-NLS-1$
                                                   "© Copyright IBM Corporation 2008 - All Rights Reserved.\n" + //$NON-NLS-1$
                                                   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                                   "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" //$NON-NLS-1$
                                                   .intern();

	private static IntegrationProvider fInst = null;
	private static Integration fIntegrationService = null;
	
	private IntegrationProvider(String host, int port, IProgressMonitor pm) throws ISMetaDataLookup.MetaDataLookupFailedException
	{
		fIntegrationService = ISMetaDataLookup.createIntegrationService(host, port, pm);		
	}
	
	/**
	 * Creates an instance of the singleton.
	 * 
	 * @param host
	 * @param port
	 * @param pm
	 * @return
	 */
	public static synchronized IntegrationProvider createInstance(String host, int port, IProgressMonitor pm) throws ISMetaDataLookup.MetaDataLookupFailedException
	{
	    fInst = new IntegrationProvider(host, port, pm);
		return fInst;
	}

	/**
	 * Returns a previously created instance or null.
	 */
	public static synchronized IntegrationProvider getInstance()
	{
	   return fInst;
	}
	
	/**
	 * Returns the Integration stub.
	 * @return
	 */
	public Integration getIntegrationService() 
	{
		return fIntegrationService;
	}	
}
